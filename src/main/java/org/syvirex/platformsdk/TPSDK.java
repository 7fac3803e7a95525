/*
 * Abstract contract for a platform SDK: init, login, logout, exit, account switch and payment,
 * plus static slots for the active SDK and its Activity.
 */
package org.syvirex.platformsdk;

import android.app.Activity;

/*
 * 对接sdk的接口说明
 */

public abstract class TPSDK {
	//---------------接口信息-----------------	
	public static TPSDK sThePlatformSDK = null;
	public static Activity sTheActivtiy = null;
	
	public  abstract void Init();
		
	//登陆
	public abstract void Login();
    
    //登出　
	public abstract void Logout();
	
	//退出游戏
    public abstract void OnExist();
    
    //切换账号
    public abstract void Swtich();
	
	//交易接口
	public  abstract void Pay(String strProductName, float price,String strProductId, int nPayType, int orderid);
	
	public TPSDK(Activity act){
		sTheActivtiy = act;
	}
}
