/*
 * Static test settings are shared by every instance and survive destroy, which clears only the
 * user. Call setConfig before init, and init before logout, whose listener logout uses; init
 * reports signed out until login has signed someone in.
 */
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

/**
 * Sign-in and billing stand-in for the 4399 operate centre. Init reports finished; login and
 * switchAccount sign in only the account a test set with setAccount, else report failure;
 * recharge answers unpaid unless a test set it paid; shouldQuitGame answers quit unless a test
 * set it to stay.
 */
public class OperateCenter {
	public interface OnInitGloabListener {
		void onInitFinished(boolean isLogin, User user);

		void onUserAccountLogout(boolean isExplicit, int resultCode);

		void onSwitchUserAccountFinished(User user);
	}

	public interface OnLoginFinishedListener {
		void onLoginFinished(boolean isSuccess, int resultCode, User user);
	}

	public interface OnQuitGameListener {
		void onQuitGame(boolean shouldQuit);
	}

	public interface OnRechargeFinishedListener {
		void onRechargeFinished(boolean isSuccess, int resultCode, String msg);
	}

	private static OperateCenter sInstance;
	private static User sAccount;
	private static boolean sRechargePaid = false;
	private static boolean sQuit = true;

	private OperateCenterConfig mConfig;
	private OnInitGloabListener mInitListener;
	private User mUser;

	public static OperateCenter getInstance() {
		if (sInstance == null) {
			sInstance = new OperateCenter();
		}
		return sInstance;
	}

	public static void setAccount(User account) {
		sAccount = account;
	}

	public static void setRechargePaid(boolean paid) {
		sRechargePaid = paid;
	}

	public static void setQuit(boolean quit) {
		sQuit = quit;
	}

	public void setConfig(OperateCenterConfig config) {
		mConfig = config;
	}

	public void init(Context context, OnInitGloabListener listener) {
		Log.d("OperateCenter", "init gameKey=" + mConfig.gameKey);
		mInitListener = listener;
		listener.onInitFinished(isLogin(), mUser);
	}

	public void login(Context context, OnLoginFinishedListener listener) {
		mUser = sAccount;
		Log.d("OperateCenter", "login " + (mUser != null ? mUser.getUid() : "failed"));
		listener.onLoginFinished(mUser != null, mUser != null ? 0 : 1, mUser);
	}

	public void switchAccount(Context context, OnLoginFinishedListener listener) {
		login(context, listener);
	}

	public boolean isLogin() {
		return mUser != null;
	}

	public void logout() {
		Log.d("OperateCenter", "logout");
		mUser = null;
		mInitListener.onUserAccountLogout(true, 0);
	}

	public void recharge(Context context, int price, String orderId, String productName,
			OnRechargeFinishedListener listener) {
		Log.d("OperateCenter", "recharge " + price + " " + orderId + " " + productName);
		listener.onRechargeFinished(sRechargePaid, sRechargePaid ? 0 : 1, sRechargePaid ? "paid" : "unpaid");
	}

	public void shouldQuitGame(Context context, OnQuitGameListener listener) {
		listener.onQuitGame(sQuit);
	}

	public void destroy() {
		Log.d("OperateCenter", "destroy");
		mUser = null;
	}
}
