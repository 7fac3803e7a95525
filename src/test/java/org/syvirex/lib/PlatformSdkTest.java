/*
 * Checks the platform SDK adapter that the activity's start installs. It covers login at init,
 * logout and account switching, and payment routed by the SIM operator or by the pay type
 * argument. It also checks the operator code mapping, the product lookup tables and exit. Each
 * test sets the SDK classes' answers through static setters after AppCase resets them, then reads
 * outcomes from Engine.calls and the per-SDK log tags.
 */
package org.syvirex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import com.unicom.dcLoader.Utils;

import java.util.Arrays;

import org.junit.Test;
import org.syvirex.engine.Engine;
import org.syvirex.platformsdk.TMobileSDK;
import org.syvirex.platformsdk.TPSDK;

public class PlatformSdkTest extends AppCase {

	static TMobileSDK sdk() {
		// startMain places a TMobileSDK in the static slot, so this cast holds once a test has
		// started the activity.
		return (TMobileSDK) TPSDK.sThePlatformSDK;
	}

	static void sim(Context activity, String operator) {
		// The shadow's SIM operator is what getMNO reads on its next call.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	@Test
	public void initLogsInTheAccount() throws Exception {
		OperateCenter.setAccount(new User("u1", "Ann", "s1"));
		startMain();
		// An account present at start is logged in during init, reported with status 1 and the
		// account's fields in the order shown, and isTPLogin becomes true.
		assertEquals(Arrays.asList("OnLoginResult[1, u1, s1, Ann]"), Engine.calls);
		assertTrue(sdk().isTPLogin);
	}

	@Test
	public void logoutAndSwitchAccount() throws Exception {
		startMain();
		assertTrue(Engine.calls.isEmpty());
		assertFalse(sdk().isTPLogin);
		// Logging out while not logged in must not reach the centre's logout.
		sdk().Logout();
		assertFalse(logs("OperateCenter").contains("logout"));

		OperateCenter.setAccount(new User("u1", "Ann", "s1"));
		sdk().Login();
		sdk().Logout();
		assertFalse(sdk().isTPLogin);
		assertFalse(OperateCenter.getInstance().isLogin());

		OperateCenter.setAccount(new User("u2", "Bob", "s2"));
		// Switching with another account present reports a fresh login. Switching when the centre
		// has no account leaves isTPLogin false.
		sdk().Swtich();
		assertEquals("OnLoginResult[1, u2, s2, Bob]", Engine.calls.get(Engine.calls.size() - 1));
		sdk().Login();
		OperateCenter.setAccount(null);
		sdk().Swtich();
		assertFalse(sdk().isTPLogin);
	}

	@Test
	public void unicomPaysThroughWoPay() throws Exception {
		AppPlayBaseActivity activity = startMain();
		sim(activity, "46001");
		// Operator code 46001 makes getMNO 2. The three calls meet Utils result codes 2, 3 and 1
		// in turn, which must give pay results 2, 0 and 1. Only the last result carries product
		// 14.
		sdk().Pay("10 coins", 1.0f, "14", 0, 42);
		Utils.setResultCode(3);
		sdk().Pay("10 coins", 1.0f, "14", 0, 42);
		Utils.setResultCode(1);
		sdk().Pay("10 coins", 1.0f, "14", 0, 42);
		// GetPayIndex("14", 2) is 3, logged as paycode 003. The order argument 42 is left-padded
		// with zeros to 24 digits.
		assertEquals("payOnline paycode=003 orderid=000000000000000000000042", logs("Unipay").get(0));
		assertEquals(Arrays.asList("OnPayResult[2, 0, 0]", "OnPayResult[0, 0, 0]", "OnPayResult[1, 14, 0]"), Engine.calls);
		// The analytics log carries the charge request under the SDK's static OrderId and a later
		// success entry under the same id.
		assertEquals("onChargeRequest " + TMobileSDK.OrderId + " 10 coins 1.0 CNY 10.0 联通短信支付",
				logs("TalkingData").get(3));
		assertEquals("onChargeSuccess " + TMobileSDK.OrderId, logs("TalkingData").get(2));
	}

	@Test
	public void telecomPaysThroughEgame() throws Exception {
		AppPlayBaseActivity activity = startMain();
		sim(activity, "46003");
		// Operator code 46003 makes getMNO 3. The EgamePay answers FAILED, CANCELLED and PAID must
		// give pay results 2, 0 and 1.
		sdk().Pay("55 coins", 6.0f, "15", 0, 7);
		EgamePay.setResult(EgamePay.CANCELLED);
		sdk().Pay("55 coins", 6.0f, "15", 0, 7);
		EgamePay.setResult(EgamePay.PAID);
		sdk().Pay("55 coins", 6.0f, "15", 0, 7);
		// Both key orders are accepted because the logged parameters print in no fixed order;
		// price 6.0 is logged as 6.
		assertTrue(logs("EgamePay").get(1).matches("pay \\{(toolsPrice=6, cpParams=7|cpParams=7, toolsPrice=6)}"));
		assertEquals(Arrays.asList("OnPayResult[2, 0, 0]", "OnPayResult[0, 0, 0]", "OnPayResult[1, 15, 0]"), Engine.calls);
		assertTrue(logs("TalkingData").get(0).endsWith(" 55 coins 6.0 CNY 55.0 电信短信支付"));
	}

	@Test
	public void pay4399NeedsALogin() throws Exception {
		startMain();
		// Pay type 1 goes through the operate centre. Without an account, two failed logins are
		// logged and result 0 is reported.
		sdk().Pay("280 coins", 28.4f, "16", 1, 9);
		assertEquals(Arrays.asList("OnPayResult[0, 0, 0]"), Engine.calls);
		assertEquals(Arrays.asList("login failed", "login failed"), logs("OperateCenter").subList(1, 3));

		OperateCenter.setAccount(new User("u1", "Ann", "s1"));
		sdk().Login();
		Engine.calls.clear();
		sdk().Pay("280 coins", 28.4f, "16", 1, 9);
		OperateCenter.setRechargePaid(true);
		sdk().Pay("280 coins", 28.4f, "16", 1, 9);
		// The recharge is logged with 28.4 shown as 28 and the order argument 9.
		assertTrue(logs("OperateCenter").contains("recharge 28 9 280迷你币"));
		assertEquals(Arrays.asList("OnPayResult[0, 0, 0]", "OnPayResult[1, 16, 0]"), Engine.calls);
	}

	@Test
	public void operatorsAndProductTables() throws Exception {
		AppPlayBaseActivity activity = startMain();
		// Each operator code is paired with its expected getMNO value; a code outside the lists
		// and the empty string both give 0.
		String[] operators = { "46000", "46002", "46007", "46001", "46006", "46003", "46005", "46011", "310260", "" };
		int[] mnos = { 1, 1, 1, 2, 2, 3, 3, 3, 0, 0 };
		for (int i = 0; i < operators.length; i++) {
			sim(activity, operators[i]);
			assertEquals(operators[i], mnos[i], activity.getMNO());
		}
		// A product id and an operator index pick a table entry: product 12 gives 1 under index 1
		// and 8 under index 3.
		assertEquals(1, TMobileSDK.GetPayIndex("12", 1));
		assertEquals(8, TMobileSDK.GetPayIndex("12", 3));
		assertEquals(3, TMobileSDK.GetPayIndex("14", 2));
		assertEquals(10, TMobileSDK.GetPayIndex("15", 3));
		assertEquals(5, TMobileSDK.GetPayIndex("16", 2));
		assertEquals(9, TMobileSDK.GetPayIndex("13", 3));
		assertEquals(2, TMobileSDK.GetPayIndex("17", 0));
		assertEquals(2000, TMobileSDK.GetPayMiniCoinNum("13"));
		assertEquals(580, TMobileSDK.GetPayMiniCoinNum("17"));
		// An unknown product id yields 0 coins.
		assertEquals(0, TMobileSDK.GetPayMiniCoinNum("99"));
	}

	@Test
	public void exitQuitsOnlyWhenTheCentreSaysSo() throws Exception {
		AppPlayBaseActivity activity = startMain();
		OperateCenter.setQuit(false);
		// The activity finishes only when the centre's quit answer is true, and then the centre
		// logs destroy.
		sdk().OnExist();
		assertFalse(activity.isFinishing());
		OperateCenter.setQuit(true);
		sdk().OnExist();
		assertTrue(activity.isFinishing());
		assertTrue(logs("OperateCenter").contains("destroy"));
	}
}
