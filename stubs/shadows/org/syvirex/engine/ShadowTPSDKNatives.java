package org.syvirex.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.syvirex.platformsdk.TPSDKNatives;

/**
 * Stand-in for the engine's side of TPSDKNatives: records each call in Engine.
 */
@Implements(TPSDKNatives.class)
public class ShadowTPSDKNatives {
	@Implementation
	public static void OnLoginResult(int result, String uid, String token, String flag) {
		Engine.record("OnLoginResult", result, uid, token, flag);
	}

	@Implementation
	public static void OnPayResult(int result, String req, String msg) {
		Engine.record("OnPayResult", result, req, msg);
	}
}
