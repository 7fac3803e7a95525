package com.google.zxing.client.android;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.syvirex.lib.CommonNatives;

/**
 * Replacement for the barcode scanner's screen: opens the camera, decodes its preview frames with
 * zxing's QR reader, and hands the first code found to the game.
 */
public class CaptureActivity extends Activity implements Camera.PreviewCallback {
	private Camera camera;

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			Log.d("CaptureActivity", "scanned " + text);
			CommonNatives.OnCameraQRScanned(0, text);
			finish();
		} catch (ReaderException e) {
			// No code in this frame: keep scanning.
		}
	}
}
