package org.syvirex.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.syvirex.lib.CommonNatives;

/**
 * Stand-in for the engine's side of CommonNatives: records each call in Engine.
 */
@Implements(CommonNatives.class)
public class ShadowCommonNatives {
	@Implementation
	public static void OnCameraQRScanned(int requestId, String result) {
		Engine.record("OnCameraQRScanned", requestId, result);
	}

	@Implementation
	public static void OnImagePicked(int requestId) {
		Engine.record("OnImagePicked", requestId);
	}
}
