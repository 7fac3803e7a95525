package org.syvirex.lib;

import android.content.Context;
import android.util.Log;

/**
 * Hands each frame of the update check to the game, which answers an update frame with
 * AppPlayBaseActivity.StartUpdateaa.
 */
public class UpdateManager extends UpdateManagerBase {
	public UpdateManager(Context context) {
		super(context);
	}

	/**
	 * One call per frame; a same-version check can make three in a row: notice, brief, params.
	 */
	@Override
	void onShowUpdateFrame(String content, int code, int version, int forceUpdate) {
		Log.d("appplay.lib", "onShowUpdateFrame code:" + code + " version:" + version);
		AppPlayNatives.nativeShowUpdateFrame(content, code, version, forceUpdate);
	}
}
