/*
 * Drives the image picker and the QR scanner through recorded intents and simulated activity
 * results. A gallery pick, a camera shot, a cancel, an unanswered provider and a crop each end, or
 * do not end, in an OnImagePicked call with a code. A successful pick must leave a PNG at the
 * target path. A media provider registered before every test resolves picked Uris to file paths
 * through its DATA column. The scanner test feeds preview frames to the shadow camera, first plain
 * gray and then carrying a drawn QR code.
 */
package org.syvirex.lib;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.syvirex.engine.Engine;

public class PickerTest extends AppCase {
	/**
	 * The Uri returned as the picked item; the media provider answers its query with whatever DATA
	 * row the test adds.
	 */
	static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");
	Rows media;

	static File image(File file, int color) throws Exception {
		// The bitmap is 6 wide, so a width check tells this source apart from the 5-wide camera
		// thumbnail.
		Bitmap bitmap = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The source is JPEG, so a PNG signature at the target shows the image was re-encoded.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		}
		return file;
	}

	static void assertPng(String path, int width) throws Exception {
		// ISO-8859-1 maps each byte to one char, so the 0x89 lead byte compares exactly with the
		// PNG signature.
		assertEquals("\u0089PNG", new String(Files.readAllBytes(new File(path).toPath()), 0, 4, ISO_8859_1));
		assertEquals(width, BitmapFactory.decodeFile(path).getWidth());
	}

	@Before
	public void registerMedia() {
		media = provide("media", MediaStore.Images.Media.DATA);
	}

	@Test
	public void albumPickBecomesPng() throws Exception {
		AppPlayBaseActivity activity = startMain();
		media.cursor.addRow(new Object[] { image(new File(activity.getCacheDir(), "p.jpg"), Color.RED).getPath() });
		String target = new File(activity.getCacheDir(), "head.png").getPath();
		GameBaseActivity.ShowImagePicker(target, 1, false, 0, 0);
		Intent pick = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		// The picked Uri resolves through the media row to the red JPEG, and code 0 is reported.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PICTURE));
		assertEquals(Arrays.asList("OnImagePicked[0]"), Engine.calls);
		assertPng(target, 6);
	}

	@Test
	public void cameraPickBecomesPng() throws Exception {
		AppPlayBaseActivity activity = startMain();
		String target = new File(activity.getCacheDir(), "head.png").getPath();
		// Source 2 starts ACTION_IMAGE_CAPTURE, and by then the app has already asked the media
		// provider to scan tempImage.jpg on external storage.
		GameBaseActivity.ShowImagePicker(target, 2, false, 0, 0);
		Intent capture = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "tempImage.jpg").getPath(), media.scanned);
		// A bitmap in the data extra is used directly, so the PNG comes out 5 wide.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)));
		assertEquals(Arrays.asList("OnImagePicked[0]"), Engine.calls);
		assertPng(target, 5);

		GameBaseActivity.ShowImagePicker(target, 2, false, 0, 0);
		capture = shadowOf(activity).getNextStartedActivity();
		// Without result data, the photo file at the scanned path is expected to be read instead;
		// here it is a 6-wide JPEG.
		image(new File(media.scanned), Color.GREEN);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("OnImagePicked[0]", "OnImagePicked[0]"), Engine.calls);
		assertPng(target, 6);
	}

	@Test
	public void cropCancelAndProviderFailure() throws Exception {
		AppPlayBaseActivity activity = startMain();
		String target = new File(activity.getCacheDir(), "head.png").getPath();
		GameBaseActivity.ShowImagePicker(target, 1, false, 0, 0);
		// A cancelled pick reports nothing to the engine.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertTrue(Engine.calls.isEmpty());

		GameBaseActivity.ShowImagePicker(target, 1, false, 0, 0);
		// An authority with no registered provider gives OnImagePicked[-4001].
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nobody/1")));
		assertEquals(Arrays.asList("OnImagePicked[-4001]"), Engine.calls);

		Engine.calls.clear();
		// Crop is on with 4 and 3. After the pick, a CROP intent on the same Uri must follow with
		// aspect 4:3 and output 4 by 3.
		GameBaseActivity.ShowImagePicker(target, 1, true, 4, 3);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(PICTURE));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(PICTURE, crop.getData());
		assertEquals(Arrays.asList(4, 3, 4, 3), Arrays.asList(crop.getIntExtra("aspectX", 0),
				crop.getIntExtra("aspectY", 0), crop.getIntExtra("outputX", 0), crop.getIntExtra("outputY", 0)));
		// The crop result is taken from EXTRA_OUTPUT; the test writes a 6-wide JPEG there, and
		// that file becomes the PNG.
		Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		image(new File(output.getPath()), Color.BLUE);
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
		assertEquals(Arrays.asList("OnImagePicked[0]"), Engine.calls);
		assertPng(target, 6);
	}

	@Test
	public void scannerReportsTheQrCode() throws Exception {
		AppPlayBaseActivity activity = startMain();
		GameBaseActivity.ShowCameraQRScanner();
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		// The scanner's private camera field is read by reflection so frames can be pushed through
		// its shadow.
		Camera camera = ReflectionHelpers.getField(scanner, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A 4:2:0 YUV frame has width times height luma bytes plus half as many chroma bytes; a
		// 640x480 preview would need 307200 + 153600 = 460800.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// A uniform frame holds no code, so no call is made and the scanner stays open.
		Arrays.fill(frame, (byte) 200);
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(Engine.calls.isEmpty());
		assertFalse(scanner.isFinishing());

		// The code is square, as tall as the preview, and drawn into the top-left of the luma
		// plane with dark modules 0 and light ones 200.
		BitMatrix code = new QRCodeWriter().encode("miniworld://room/42", BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.height; x++) {
				// Row y starts at y * width, so only the first height columns of each row change.
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 200;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		// A decoded frame reports status 0 with the text and finishes the scanner.
		assertEquals(Arrays.asList("OnCameraQRScanned[0, miniworld://room/42]"), Engine.calls);
		assertTrue(scanner.isFinishing());
	}
}
