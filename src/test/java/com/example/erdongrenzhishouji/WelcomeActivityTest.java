/*
 * Checks WelcomeActivity's timed progress, its hand-off to MainActivity and its once-only weekly
 * reminder alarm, then fires that alarm to check AlarmReceiver's notification. Time passes in real
 * sleeps, with the main looper idled after each so posted work runs as on a device.
 */
package com.example.erdongrenzhishouji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void splashShowsProgressThenOpensMainScreen() throws Exception {
		long start = System.currentTimeMillis();
		// create() alone, so that the first tick is read before the next one comes
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).create().get();
		assertTrue((welcome.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ProgressBar bar = welcome.findViewById(R.id.progressBar1);
		List<Integer> shown = new ArrayList<>();
		// Stops when the screen finishes or after 8 s, so a screen that never closes fails on the
		// asserts below instead of hanging the run.
		while (!welcome.isFinishing() && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			// A value is recorded only when it differs from the last one seen (0 before any), so
			// each tick is logged once however often it is polled.
			if (bar.getProgress() != (shown.isEmpty() ? 0 : shown.get(shown.size() - 1))) {
				shown.add(bar.getProgress());
			}
		}
		// 90 and 100 are set by the same tick, so only 100 is seen after 80
		assertEquals(Arrays.asList(50, 60, 70, 80, 100), shown);
		// The hand-off must come no sooner than 3.2 s after creation.
		assertTrue(System.currentTimeMillis() - start >= 3200);
		assertEquals(MainActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstLaunchOnlyRegistersWeeklyReminder() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		List<ScheduledAlarm> alarms = shadowOf(am).getScheduledAlarms();
		// The first launch must schedule exactly one repeating RTC_WAKEUP alarm every seven days,
		// aimed at AlarmReceiver.
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// After cancelling, a second launch must schedule nothing, so only the first launch
		// registers the alarm and records tuisong.
		assertEquals("zhucheguo", app.getSharedPreferences("huangying", 0).getString("tuisong", ""));
		am.cancel(alarm.operation);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());

		// Sending the saved PendingIntent delivers the broadcast to AlarmReceiver, which must post
		// one notification whose tap opens WelcomeActivity.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(WelcomeActivity.class.getName(),
				shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
