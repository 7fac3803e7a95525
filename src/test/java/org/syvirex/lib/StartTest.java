/*
 * Checks that a tap on the splash finishes it within 1.5 seconds with an intent that resolves to
 * AppPlayBaseActivity. Starting the main activity from that intent must then install a TMobileSDK
 * and set the data dir; both are nulled first so their values must come from this start.
 */
package org.syvirex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.zentelio.miniworld.M4399ScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvirex.platformsdk.TMobileSDK;
import org.syvirex.platformsdk.TPSDK;

public class StartTest extends AppCase {
	@Test
	public void tapOnTheSplashLeadsToTheMainActivity() throws Exception {
		M4399ScreenActivity splash = Robolectric.buildActivity(M4399ScreenActivity.class).setup().get();
		long start = System.currentTimeMillis();
		// An ACTION_DOWN at 0,0 stands as the tap.
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		await(() -> splash.isFinishing());
		assertTrue(System.currentTimeMillis() - start < 1500);
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppPlayBaseActivity.class.getName(),
				splash.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

		TPSDK.sThePlatformSDK = null;
		GameBaseActivity.msPackageDataDir = null;
		startMain(intent);
		assertTrue(TPSDK.sThePlatformSDK instanceof TMobileSDK);
		assertNotNull(GameBaseActivity.msPackageDataDir);
	}
}
