package org.syvirex.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * Reads the application's meta-data from the manifest.
 */
public class AppPlayMetaData {

	/**
	 * Returns the value as a String, or null when it is absent; a number such as apiid's 2, which
	 * aapt stores as an int, comes back as its digits.
	 */
	public static String GetMetaData(Context context, String name) {
		// Also null when the manifest has no meta-data at all or the package lookup fails.
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Object value = appInfo.metaData != null ? appInfo.metaData.get(name) : null;
			if (value != null) {
				return String.valueOf(value);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}
}
