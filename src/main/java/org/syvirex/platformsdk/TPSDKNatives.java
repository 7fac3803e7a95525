/*
 * Native hooks through which Java reports login and payment results.
 */
package org.syvirex.platformsdk;

public class TPSDKNatives {
	public static  native void OnLoginResult(int result,String uid,String token,String flag);
	public static  native void OnPayResult(int result,String req,String msg);

}
