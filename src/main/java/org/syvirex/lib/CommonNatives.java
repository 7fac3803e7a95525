/*
 * Native entry points for QR-scan results, picked images and share parameters, each keyed by a
 * request id.
 */
package org.syvirex.lib;

public class CommonNatives {
	public static native void OnCameraQRScanned(int requestId, String result);
	public static native void OnImagePicked(int requestId);
    public static native String GetShareParams(int requestId);
}
