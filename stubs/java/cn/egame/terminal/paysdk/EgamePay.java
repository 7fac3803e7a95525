package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Billing stand-in for China Telecom's Egame pay SDK: every payment answers unpaid (failed) unless
 * a test sets the answer with setResult.
 */
public class EgamePay {
	public static final int PAID = 1;
	public static final int FAILED = 2;
	public static final int CANCELLED = 3;
	private static int sResult = FAILED;

	public static void setResult(int result) {
		sResult = result;
	}

	public static void init(Activity activity) {
		Log.d("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.d("EgamePay", "pay " + params);
		if (sResult == PAID) {
			listener.paySuccess(params);
		} else if (sResult == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
