/*
 * Runs the update check against AppCase's local server. The version XML at a channel path decides
 * which frames reach the engine. A started update downloads the package to external storage,
 * compares its signature with the app's and opens the installer. Other tests cover cancelling a
 * download, broken XML and the overseas path. They also cover moving old internal data to external
 * storage and the states in which such a move is planned. Package info, storage state and free
 * space are set through Robolectric shadows.
 */
package org.syvirex.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentelio.miniworld.common.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.syvirex.engine.Engine;

public class UpdateTest extends AppCase {
	/**
	 * The path the default start requests; with apiid set to 300 the check asks for /version.xml
	 * instead.
	 */
	static final String VERSION_4399 = "/version/version_4399.xml";

	static byte[] apk(int size) {
		byte[] apk = new byte[size];
		// Seeding Random with the size gives the same bytes for the same size.
		new Random(size).nextBytes(apk);
		return apk;
	}

	@Test
	public void newerVersionGivesTheUpdateFrame() throws Exception {
		// versioncode 2 is above the version the same-version test treats as current (1), so one
		// frame is expected: content, code 1, version 2, forceupdate 0.
		served.put(VERSION_4399, xml("versioncode", "2", "updateContent", "new blocks", "forceupdate", "0"));
		startMain();
		assertEquals(Arrays.asList("nativeShowUpdateFrame[new blocks, 1, 2, 0]"), Engine.calls);
	}

	/** Signs the app and the package that lands at download/game.apk, the latter with its own signature. */
	static File signed(String signature) {
		File file = new File(Environment.getExternalStorageDirectory(), "download/game.apk");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo archive = new PackageInfo();
		archive.packageName = RuntimeEnvironment.getApplication().getPackageName();
		// The archive at the download path gets the given signature, and the installed package
		// gets 0a0b; only a match leads to installing.
		archive.signatures = new Signature[] { new Signature(signature) };
		pm.getInternalMutablePackageInfo(archive.packageName).signatures = new Signature[] { new Signature("0a0b") };
		// setPackageArchiveInfo makes archive parsing of this path return the info built here.
		pm.setPackageArchiveInfo(file.getPath(), archive);
		return file;
	}

	@Test
	public void forcedUpdateDownloadsAndInstallsWithoutCancel() throws Exception {
		byte[] apk = apk(50000);
		served.put("/files/game.apk", apk);
		// The url's host is irrelevant because the proxy sends the request to the local server,
		// which matches only /files/game.apk. The name v2/game.apk still lands as
		// download/game.apk.
		served.put(VERSION_4399, xml("versioncode", "2", "name", "v2/game.apk", "url", "http://files.example/files/game.apk",
				"updateContent", "u", "forceupdate", "1"));
		// External storage is marked mounted before the start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File file = signed("0a0b");
		AppPlayBaseActivity activity = startMain();
		AppPlayBaseActivity.StartUpdateaa();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// A forced update hides the dialog's cancel button.
		assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
		Intent[] install = new Intent[1];
		// Polls, idling the looper, until the installer intent has been started.
		await(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals(Uri.fromFile(file), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		// The progress text must end at 100% and the dialog must be dismissed.
		assertEquals("100%", ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void packageOfAnotherSignerIsNotInstalled() throws Exception {
		served.put("/game.apk", apk(3000));
		served.put(VERSION_4399, xml("versioncode", "2", "name", "game.apk", "url", "http://files.example/game.apk"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Signature 0c0d differs from the installed 0a0b, so all 3000 bytes arrive but no
		// installer is started.
		File file = signed("0c0d");
		AppPlayBaseActivity activity = startMain();
		AppPlayBaseActivity.StartUpdateaa();
		await(() -> !ShadowAlertDialog.getLatestDialog().isShowing());
		// One more idle runs any posted work before asserting that nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3000, file.length());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelStopsTheDownload() throws Exception {
		served.put("/game.apk", apk(2000000));
		served.put(VERSION_4399, xml("versioncode", "2", "name", "game.apk", "url", "http://files.example/game.apk"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppPlayBaseActivity activity = startMain();
		// With no permits, the server stalls every body after its first half, here 1000000 of
		// 2000000 bytes.
		gate = new Semaphore(0);
		// Opens the notice dialog directly; its positive button starts the download.
		AppPlayBaseActivity.mUpdateManager.showNoticeDialog();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		File file = new File(Environment.getExternalStorageDirectory(), "download/game.apk");
		// Waits until the first half has reached the file, so the cancel hits a running download.
		await(() -> file.length() > 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// One permit releases the stalled half. The sleep and idle give any continuing download
		// time to show, yet the file must stay short and no install may start.
		gate.release(1);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(file.length() < 2000000);
	}

	@Test
	public void sameVersionGivesNoticeBriefAndParamsFrames() throws Exception {
		// versioncode 1 brings no update frame; instead the notice, brief and Params entries give
		// frames with codes 2, 4 and 3, and notice code 3 sits in the version slot.
		served.put(VERSION_4399, xml("versioncode", "1", "noticeCode", "3", "noticeContent", "maintenance",
				"briefSwitch", "1", "noticeBrief", "brief", "Params", "k=v"));
		startMain();
		assertEquals(Arrays.asList("nativeShowUpdateFrame[maintenance, 2, 3, 0]", "nativeShowUpdateFrame[brief, 4, 0, 0]",
				"nativeShowUpdateFrame[k=v, 3, 0, 0]"), Engine.calls);
	}

	@Test
	public void brokenXmlGivesNoFrame() throws Exception {
		// A truncated document fails to parse, and no frame is sent.
		served.put(VERSION_4399, "<update><versioncode>2".getBytes());
		startMain();
		assertTrue(Engine.calls.isEmpty());
	}

	@Test
	public void overseasChannelAsksItsOwnServer() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData.putString("apiid", "300");
		served.put("/version.xml", xml("versioncode", "1", "noticeCode", "0", "Params", "overseas"));
		startMain();
		assertEquals(Arrays.asList("nativeShowUpdateFrame[overseas, 3, 0, 0]"), Engine.calls);
	}

	@Test
	public void oldDataMovesToExternalStorage() throws Exception {
		File internal = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
		write(new File(internal, "data/world/w1.dat"), "world");
		write(new File(internal, "iworld.cfg"), "cfg");
		// 100000 free blocks give the move room; the later test shows 1000 blocks is not enough to
		// plan one.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// The proxy points at a closed port, so the check gets no answer and sends no frame.
		unreachable();
		startMain();
		File external = Environment.getExternalStoragePublicDirectory("miniplay/" + GameBaseActivity.msPackageName);
		// State 2 after the move, while the data dir for this run stays internal.
		assertEquals(2, UpdateManagerBase.GetDataTransferState());
		assertEquals("world", read(new File(external, "data/world/w1.dat")));
		assertEquals("cfg", read(new File(external, "iworld.cfg")));
		// The old data dir survives as data_backup, and no unsuccessful-transfer marker is left
		// outside.
		assertEquals("world", read(new File(internal, "data_backup/world/w1.dat")));
		assertFalse(new File(internal, "data").exists());
		assertFalse(new File(external, UpdateManagerBase.unsuccessfulMarkFileName).exists());
		assertEquals(internal.getAbsolutePath(), GameBaseActivity.msPackageDataDir);
		assertTrue(Engine.calls.isEmpty());
	}

	@Test
	public void dataDirIsPlannedOnlyForANewDestinationWithRoom() throws Exception {
		// Only created, not started, so DoSetPackageName can be called repeatedly under chosen
		// conditions.
		GameBaseActivity activity = Robolectric.buildActivity(GameBaseActivity.class).create().get();
		File internal = new File(activity.getApplicationInfo().dataDir);
		File external = Environment.getExternalStoragePublicDirectory("miniplay/" + activity.getPackageName());
		// With transferState 0 and no internal data dir, the external dir is chosen outright.
		UpdateManagerBase.transferState = 0;
		activity.DoSetPackageName();
		assertEquals(external.getAbsolutePath(), GameBaseActivity.msPackageDataDir);

		// Once an internal data dir exists, the internal dir is kept and no transfer is planned
		// here.
		new File(internal, "data").mkdirs();
		activity.DoSetPackageName();
		assertEquals(internal.getAbsolutePath(), GameBaseActivity.msPackageDataDir);
		assertEquals(0, UpdateManagerBase.GetDataTransferState());

		// A leftover marker from a failed move with only 1000 free blocks: the external dir is
		// removed and the state stays 0.
		write(new File(external, UpdateManagerBase.unsuccessfulMarkFileName), "");
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		activity.DoSetPackageName();
		assertFalse(external.exists());
		assertEquals(0, UpdateManagerBase.GetDataTransferState());

		// With 100000 free blocks, a transfer is planned: state 1, with the external dir as
		// destination.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		activity.DoSetPackageName();
		assertEquals(1, UpdateManagerBase.GetDataTransferState());
		assertEquals(external.getAbsolutePath(), UpdateManagerBase.transferDstDir);
	}
}
