package org.syvirex.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.syvirex.lib.AppPlayNatives;

/**
 * Stand-in for the engine's side of AppPlayNatives: records each call in Engine.
 */
@Implements(AppPlayNatives.class)
public class ShadowAppPlayNatives {
	@Implementation
	public static void nativeGetIps(String domain, String ips) {
		Engine.record("nativeGetIps", domain, ips);
	}

	@Implementation
	public static void nativeShowUpdateFrame(String content, int code, int version, int forceUpdate) {
		Engine.record("nativeShowUpdateFrame", content, code, version, forceUpdate);
	}
}
