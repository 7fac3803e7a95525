package org.syvirex.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.syvirex.platformsdk.TMobileSDK;
import org.syvirex.platformsdk.TPSDK;

/**
 * The main game activity: picks the data dir, starts the platform SDK, the update check and the
 * host lookup.
 */
public class AppPlayBaseActivity extends GameBaseActivity {
	/**
	 * Both fields hold the instances of the last onCreate and stay null until one runs, so the
	 * static entry points below need an activity created first.
	 */
	static UpdateManager mUpdateManager;
	static AppPlayDns mAppPlayDns;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("appplay.ap", "AppPlayBaseActivity onCreate");
		// Runs before the SDK and the update check, which start from the data dir it sets
		// (StartTest expects msPackageDataDir set after onCreate).
		DoSetPackageName();
		TPSDK.sThePlatformSDK = new TMobileSDK(this);
		TPSDK.sThePlatformSDK.Init();
		mUpdateManager = new UpdateManager(this);
		mUpdateManager.checkUpdate();
		mAppPlayDns = new AppPlayDns(this);
		mAppPlayDns.InitHttpDns();
	}

	// The game answers an update frame with this.
	public static void StartUpdateaa() {
		// The manager's update opens a dialog, so it is posted to the UI thread whatever thread
		// calls this.
		sBaseActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUpdateManager.StartUpdateaa();
			}
		});
	}

	public static void GetIps(String domain) {
		// The answer comes back later through AppPlayNatives.nativeGetIps: one address, an empty
		// string when none resolve, null for a null domain.
		mAppPlayDns.GetIps(domain);
	}

	/**
	 * The SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 any other.
	 */
	public int getMNO() {
		// A null or unknown operator matches none of the codes and gives 0.
		String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return 1;
		} else if ("46001".equals(operator) || "46006".equals(operator)) {
			return 2;
		} else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return 3;
		}
		return 0;
	}

	/**
	 * finish() alone leaves the process and its static state alive; killing it ends both, and
	 * nothing after this line runs.
	 */
	public void MyExit() {
		finish();
		Process.killProcess(Process.myPid());
	}
}
