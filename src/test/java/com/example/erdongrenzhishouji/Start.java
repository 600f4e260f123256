/*
 * Launches whatever activity the package's launcher intent names, prints its view tree, waits
 * until it finishes on its own, then builds and prints the activity it started. Each view gets one
 * line with its class, id name, text, progress, image and background resource, and children are
 * indented two spaces deeper.
 */
package com.example.erdongrenzhishouji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app from its launcher activity and prints the screen it shows: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		print(splash);
		// Real sleeps with the main looper idled after each let the launcher activity's timed work
		// run; the loop waits for as long as that activity stays open.
		while (!splash.isFinishing()) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
				next).setup().get());
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		// android.R.id.content holds the layout given to setContentView, so only the app's own
		// views are printed.
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ProgressBar) {
			line.append(" progress ").append(((ProgressBar) view).getProgress());
		}
		// Only an image view that has a drawable gets an image name.
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			line.append(" image ").append(name(view, shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId()));
		}
		if (view.getBackground() != null) {
			line.append(" background ").append(name(view, shadowOf(view.getBackground()).getCreatedFromResId()));
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	static String name(View view, int res) {
		// -1 means the drawable was made from no resource, as with a plain colour, so there is no
		// entry name to look up.
		return res == -1 ? "(colour)" : view.getResources().getResourceEntryName(res);
	}
}
