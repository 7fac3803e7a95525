/*
 * Connects the game's platform interface to an account center (OperateCenter) and to three billing
 * channels. Init sets up EgamePay and OperateCenter, and when OperateCenter finishes initialising
 * it calls Login. Login and account-switch results are passed to native code through
 * TPSDKNatives.OnLoginResult. Pay stores the product id and a timestamp order id in static fields,
 * then routes the payment by nPayType and carrier code: SMS billing through WoPay or EgamePay, or
 * an OperateCenter recharge. Each channel's callback reports the outcome through
 * TPSDKNatives.OnPayResult, and on success reports the static OrderId to TDGAVirtualCurrency.
 */
package org.syvirex.platformsdk;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.syvirex.lib.AppPlayBaseActivity;

public class TMobileSDK extends TPSDK {
	/**
	 * Shared OperateCenter instance assigned in Init; every other method dereferences it, so Init
	 * must run before any of them.
	 */
	public static OperateCenter 		mOpeCenter		= null;
	/**
	 * Product id of the latest Pay call, which success callbacks send to native code; a second Pay
	 * before the first callback changes what gets reported.
	 */
	public static String			mProductId = "0";
	/**
	 * Order id for TDGAVirtualCurrency only, replaced with the current millisecond time on each
	 * Pay; it is separate from the integer order id given to the billing SDKs.
	 */
	public static String			OrderId = "";
    /**
     * Set by a successful Login callback and cleared on logout or a failed switch; Logout checks
     * it before calling OperateCenter.
     */
    public Boolean		 isTPLogin = false;
	
	public TMobileSDK(Activity act)
	{
		super(act);
	}

	@Override
	public void Init(){
		Log.d("appplay.lib", "TMobileSDKInit");
		EgamePay.init(sTheActivtiy);
		mOpeCenter = OperateCenter.getInstance();
		
		 OperateCenterConfig opeConfig = new OperateCenterConfig.Builder(sTheActivtiy)
	     .setGameKey("115552") //gamekey值
	     .setDebugEnabled(false) //关闭调试模式
	     .setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) //设置横竖屏
	     //设置浮动框logo样式
	     .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_FOUR)
	     //设置浮动框停靠的位置
	     .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
	     .build();
		 mOpeCenter.setConfig(opeConfig);
       // onInitFinished calls Login whatever isLogin value it receives.
       mOpeCenter.init(sTheActivtiy, new OperateCenter.OnInitGloabListener() {	 
       			@Override
       			public void onUserAccountLogout(boolean isExplicit,
       					int resultCode) {
       				// Only the flag is cleared; native code gets no notice of the logout.
       				isTPLogin = false;
       			}
       			
       			@Override
       			public void onSwitchUserAccountFinished(User user) {
       			}
       			
   				// 初始化完成回调
				@Override
				public void onInitFinished(boolean isLogin, User user) {
					Login();
				}

       		});
	}

	@Override
	public void Login(){
        Log.d("appplay.lib", "4399Login");
		mOpeCenter.login(sTheActivtiy, new OperateCenter.OnLoginFinishedListener(){
			@Override
			public void onLoginFinished(boolean isSuccess,
					int resultCode, User userInfo) {
                Log.d("appplay.lib", "4399Login resultCode:"+resultCode );
				// A failed login is only logged; native code gets no OnLoginResult call.
				if (isSuccess){
                    Log.d("appplay.lib", "4399Login Success");
                    isTPLogin = true;
					// The user's state goes into the native token parameter and the name into the
					// flag parameter.
					TPSDKNatives.OnLoginResult(1, userInfo.getUid(), userInfo.getState(), userInfo.getName());
				}				
			}			
		});
	}
	
	@Override
	public void Logout()
	{
        Log.d("appplay.lib", "4399Logout");
        // Skips the OperateCenter logout when no successful login was recorded.
        if (isTPLogin){
		    mOpeCenter.logout();
        }
        
	}

    @Override
    public void OnExist()
    {
        // OperateCenter is destroyed and the activity finished only when the quit prompt is
        // confirmed; on cancel the game keeps running.
        mOpeCenter.shouldQuitGame(sTheActivtiy, new OperateCenter.OnQuitGameListener(){
            	@Override
        		public void onQuitGame(boolean shouldQuit) {
            		if (shouldQuit){
            			Log.d("appplay.lib", "4399OnExist__Success");
            			mOpeCenter.destroy();
            			sTheActivtiy.finish();
            		}else{
            			Log.d("appplay.lib", "4399OnExist__Cancel");
            		}
            	}
            });
    }
        
    /**
     * 退出游戏
     */
    private void gameExit() {
        mOpeCenter.destroy();
        ((AppPlayBaseActivity)sTheActivtiy).MyExit();
    }
    
		/**
		 * Picks the billing index from the product id and carrier code. The default set before the
		 * switch equals case 14, so unlisted ids such as 13 get 2, 3 or 9. Example: "15" gives 3,
		 * 4 with code 2, 10 with code 3. A non-numeric id throws NumberFormatException.
		 */
		public static int GetPayIndex(String strPayId, int MNO){
			int res = 2;
			if (MNO == 2){
				res = 3;
			}else if(MNO == 3){
				res = 9;
			}
			int i_Id = Integer.parseInt(strPayId);
			switch (i_Id){
				case 12:	res = 1;
								if (MNO == 3){
									res = 8;
								}
								break;
				case 14:	res = 2;
								if (MNO == 2){
									res = 3;
								}else if(MNO == 3){
									res = 9;
								}
								break;
				case 15:	res = 3;	
								if (MNO == 2){
									res = 4;
								}else if(MNO == 3){
									res = 10;
								}
								break;
				case 16:	res = 4;
								if (MNO == 2){
									res = 5;
								}else if(MNO == 3){
									res = 11;
								}
								break;
			}
		return res;
	}
		
		/**
		 * Coin amount for a product id, e.g. "15" gives 55; unlisted ids give 0, and a non-numeric
		 * id throws NumberFormatException.
		 */
		public static int GetPayMiniCoinNum(String strPayId){
			int res = 0;
			int i_Id = Integer.parseInt(strPayId);
			switch (i_Id){
				case 12:
					res = 200;
					break;
				case 13:
					res = 2000;
					break;
				case 14:
					res = 10;
					break;
				case 15:
					res = 55;
					break;
				case 16:
					res = 280;
					break;
					case 17:
					res = 580;
					break;
			}
		return res;
	}


	@Override
	public void Pay(String strProductName, float price, String strProductId, int nPayType, int OrderId)
	{
		// Stored before dispatch so the asynchronous callbacks can report it.
		mProductId = strProductId;
		String paymentType = "";
		TMobileSDK.OrderId = ""+System.currentTimeMillis();
		int MiniCoinAmount = TMobileSDK.GetPayMiniCoinNum(strProductId);
		// Type 0 is carrier SMS billing; a carrier code other than 2 or 3 starts no payment, but
		// the charge request below is still recorded with an empty payment type.
		if (nPayType == 0) {
			int MNO = ((AppPlayBaseActivity)sTheActivtiy).getMNO();
			int nIndex = TMobileSDK.GetPayIndex(strProductId, MNO);
				if (MNO == 2){ 
					paymentType = "联通短信支付";
					WoPay(nIndex,OrderId);
				}
				else if ( MNO == 3){ 
					paymentType = "电信短信支付";
					EgamePay(price, OrderId);
				}
		}
		else if (nPayType == 1){
			paymentType = "sdk_4399支付";
			// Math.round rounds half up, e.g. 5.5 becomes 6, whereas EgamePay truncates.
			int Price = Math.round(price);
			mProductId = strProductId;
			String ProductName = (MiniCoinAmount+"迷你币");
			pay4399(Price,ProductName,OrderId);
		}
		Log.d("appplay.lib", "onChargeRequest");
		// Recorded for every Pay call, whether or not a channel was started; success callbacks
		// later report the same OrderId.
		TDGAVirtualCurrency.onChargeRequest(TMobileSDK.OrderId, strProductName, price, "CNY", MiniCoinAmount, paymentType);
	}
	
	
	//----------------------Wo---------------------------
	public void WoPay(int iIndex,int orderId)
	{			
		String paycode = getBillingIndex(iIndex);
		String payOrderId = String.valueOf(orderId);
		// Left-pads to 24 characters with spaces, then turns each space into "0", e.g. 123 becomes
		// 21 zeros followed by "123".
		payOrderId = String.format("%24s", payOrderId).replaceAll("\\s", "0");
		
		Utils.getInstances().payOnline(
							sTheActivtiy, // 上下文
							paycode, // 计费代码
							"0",
							payOrderId,
							new Utils.UnipayPayResultListener() {
								// 返回码: 1 成功, 2 失败, 3 取消
								public void PayResult(String orderid,
										int resultCode, int flag1, String rdeInfo) {
										// Code 1 reports success with the stored product id; 2
										// maps to native 2; cancel (3) and any other code map to
										// native 0.
										switch (resultCode) {
										case 1:																		
											Log.d("appplay.lib", "WO___PaySuccess");
											TPSDKNatives.OnPayResult(1, mProductId, "0");
											Log.d("appplay.lib", "onChargeSuccess");
											TDGAVirtualCurrency.onChargeSuccess(TMobileSDK.OrderId);
											break;
										case 2:													
											Log.d("appplay.lib", "WO___Payfail");
											TPSDKNatives.OnPayResult(2, "0", "0");
											break;
										case 3:
											Log.d("appplay.lib", "WO___Paycancel");
											TPSDKNatives.OnPayResult(0, "0", "0");
											break;
										default:
											Log.d("appplay.lib", "WO___Paydefault");
											TPSDKNatives.OnPayResult(0, "0", "0");
											break;
										}

									}
								});
	}
	
	
	private String getBillingIndex(int iIndex) {
		String indexContent = null;
		// Builds the billing code from the index, e.g. 4 gives "004" and 10 gives "010".
		if (iIndex < 9) {
			indexContent = "00" + iIndex;
			} else {
				indexContent = "0" + iIndex;
			}
		return indexContent;
	}
	
	//----------------------------Egame-------------------------------
	public void EgamePay(float price,int orderId)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// The cast truncates toward zero, e.g. 5.9 becomes 5.
		int toolsPrice = (int)price;
		params.put("toolsPrice", String.valueOf(toolsPrice));
		// The caller's integer order id travels to EgamePay as cpParams.
		params.put("cpParams", String.valueOf(orderId));
		Log.d("appplay.lib", "EgamePay Order:"+orderId+"   Price:"+String.valueOf(toolsPrice));
		EgamePay.pay(sTheActivtiy, params, new EgamePayListener(){
	
			@Override
			public void paySuccess(Map<String, String> params) {
				// 支付成功
				Log.d("appplay.lib", "EgamePay__Success");
				TPSDKNatives.OnPayResult(1, mProductId, "0");
				Log.d("appplay.lib", "onChargeSuccess");
				TDGAVirtualCurrency.onChargeSuccess(TMobileSDK.OrderId);
			}
			
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// 支付失败
				Log.d("appplay.lib", "EgamePay__Failed:"+errorInt);
				TPSDKNatives.OnPayResult(2, "0", "0");
			}	
		
			@Override
			public void payCancel(Map<String, String> params) {
				// 用户取消购买
				Log.d("appplay.lib", "EgamePay__Cancel");
				TPSDKNatives.OnPayResult(0, "0", "0");
			}
		});
	}
	
	
	
    public void pay4399(int price,String ProductName,int Orderid) {
    	// When not logged in, reports 0 to native code and starts Login instead of paying, so the
    	// caller must request the payment again.
    	if(!mOpeCenter.isLogin()){ 
    		Log.d("appplay.lib", "Pay: OnPay not login");
 			TPSDKNatives.OnPayResult(0, "0", "0");
 			Login();
         	return;
        }else{
        	mOpeCenter.recharge(sTheActivtiy,price,Orderid+"",ProductName,new OperateCenter.OnRechargeFinishedListener() {
				
				@Override
				public void onRechargeFinished(boolean isSuccess, int resultCode,
						String msg) {
					Log.d("appplay.lib", "4399 onCharge resultCode:"+resultCode);
					// Every failure reports 0, the same code used for cancel elsewhere.
					if (isSuccess) {
						TPSDKNatives.OnPayResult(1, mProductId, "0");
						Log.d("appplay.lib", "onChargeSuccess");
						TDGAVirtualCurrency.onChargeSuccess(TMobileSDK.OrderId);
					}else{
						Log.d("appplay.lib", "Pay: OnPayResult false");
						TPSDKNatives.OnPayResult(0, "0", "0");
					}
				}
			});
        }
    }

		@Override
		public void Swtich() {
				Log.d("appplay.lib", "4399 switchAccount");
				mOpeCenter.switchAccount(sTheActivtiy, new OperateCenter.OnLoginFinishedListener() {
				
				@Override
				public void onLoginFinished(boolean isSuccess, int resultCode,
						User userInfo) {
					// A success is reported to native code just as Login reports it.
					if (isSuccess) {
						TPSDKNatives.OnLoginResult(1, userInfo.getUid(), userInfo.getState(), userInfo.getName());
					}else{
						isTPLogin = false;
					}
					
				}
			});
			}

}
