/*
 * Posts a notification showing the app name and the tixing string each time the broadcast arrives;
 * tapping it opens WelcomeActivity and clears it.
 */
package com.example.erdongrenzhishouji;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the weekly alarm that WelcomeActivity registers and puts up the reminder; tapping it
 * opens the app.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent inet = new Intent(context, WelcomeActivity.class);
		// Request code 0 and no flags, so every delivery gets the same PendingIntent for
		// WelcomeActivity.
		PendingIntent pi = PendingIntent.getActivity(context, 0, inet, 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.tubiao)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.tixing))
				.setContentIntent(pi)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// With the fixed id 1, a later reminder replaces an earlier one still showing instead of
		// adding a second.
		nm.notify(1, notification);
	}
}
