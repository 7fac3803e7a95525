package com.zentelio.miniworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run by the README's start command: the launcher's splash runs out, then the activity
 * that the package manager resolves for the splash's intent starts; the log goes to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Resolving the splash's intent through the package manager follows the manifest rather than a
	 * fixed class.
	 */
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		Activity splash = Robolectric.buildActivity(M4399ScreenActivity.class).setup().get();
		Intent intent = null;
		// Polls every 50 ms with no limit: the run hangs if the splash never starts an activity.
		while (intent == null) {
			Thread.sleep(50);
			intent = shadowOf(splash).getNextStartedActivity();
		}
		String main = splash.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Robolectric.buildActivity(Class.forName(main).asSubclass(Activity.class), intent).setup();
		Thread.sleep(3000); // lets the update check answer
		// Runs what the update check posted to the main thread during the sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
