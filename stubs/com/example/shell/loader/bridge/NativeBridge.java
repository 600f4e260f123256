// Stand-in for the app shell's native loader, which is not rebuilt here: dispatch does nothing,
// so WelcomeActivity.attachBaseContext runs on.
package com.example.shell.loader.bridge;

import android.content.Context;

public class NativeBridge {

	public static void dispatch(Context context, Object data, int code) {
	}
}
