package org.syvirex.device;

import android.os.Environment;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the device's storage, over Robolectric's own: as on a phone, a public directory
 * lies under the external storage root, and asking for its path does not create it.
 */
@Implements(Environment.class)
public class ShadowDeviceEnvironment extends ShadowEnvironment {
	@Implementation
	protected static File getExternalStoragePublicDirectory(String type) {
		return new File(Environment.getExternalStorageDirectory(), type);
	}
}
