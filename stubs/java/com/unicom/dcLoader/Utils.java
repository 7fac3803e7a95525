package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

/**
 * Billing stand-in for China Unicom's WoPay SDK: every payment answers unpaid (2 failed) unless a
 * test sets the answer with setResultCode.
 */
public class Utils {
	private static Utils sInstance;
	private static int sResultCode = 2;

	public interface UnipayPayResultListener {
		// resultCode: 1 paid, 2 failed, 3 cancelled
		void PayResult(String orderid, int resultCode, int flag1, String rdeInfo);
	}

	public static Utils getInstances() {
		if (sInstance == null) {
			sInstance = new Utils();
		}
		return sInstance;
	}

	public static void setResultCode(int resultCode) {
		sResultCode = resultCode;
	}

	public void payOnline(Context context, String payCode, String vacCode, String orderId,
			UnipayPayResultListener listener) {
		Log.d("Unipay", "payOnline paycode=" + payCode + " orderid=" + orderId);
		listener.PayResult(orderId, sResultCode, 0, "");
	}
}
