package org.syvirex.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

/**
 * Shares an image file or a url through the system's share sheet.
 */
public class OnlineShare {
	Activity mActivity;

	public OnlineShare(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Only logs; there is nothing to set up before a share.
	 */
	public void ShareInit() {
		Log.d("appplay.lib", "ShareInit");
	}

	public void ShareImage(String imgpath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgpath)));
		// A null chooser title leaves the system's own heading.
		mActivity.startActivity(Intent.createChooser(intent, null));
	}

	public void ShareUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		mActivity.startActivity(Intent.createChooser(intent, null));
	}
}
