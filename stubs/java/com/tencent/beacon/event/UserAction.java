package com.tencent.beacon.event;

import android.content.Context;
import android.util.Log;

/**
 * Analytics stand-in for Tencent's Beacon: logs that it was started.
 */
public class UserAction {
	public static void initUserAction(Context context) {
		Log.d("Beacon", "initUserAction " + context.getPackageName());
	}
}
