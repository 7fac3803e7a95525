package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Analytics stand-in for TalkingData's game analytics: logs the charge events it is given.
 */
public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Log.d("TalkingData", "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType
				+ " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		Log.d("TalkingData", "onChargeSuccess " + orderId);
	}
}
