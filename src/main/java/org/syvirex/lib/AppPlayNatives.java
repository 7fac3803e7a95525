/*
 * JNI entry points through which lookup answers and update frames reach native code.
 */
package org.syvirex.lib;

public class AppPlayNatives {
	public static native void nativeGetIps(String domain, String ips);
	public static native void nativeShowUpdateFrame(String content, int code, int version, int forceUpdate);
}
