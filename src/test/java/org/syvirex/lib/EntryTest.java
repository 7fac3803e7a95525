/*
 * Exercises the activity's small entry points after a normal start. These cover host lookups
 * reported to the engine, FTP upload of a directory to a FakeFtpServer, share, browser and SMS
 * intents, the meta-data api id, package checks, screen dpi, UUIDs, permission and the contact
 * list merged from two registered providers. Outcomes are read from Engine.calls, the intents the
 * shadow activity recorded, or the fake server's file system.
 */
package org.syvirex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.syvirex.engine.Engine;

public class EntryTest extends AppCase {

	/**
	 * Clears the call log so the first recorded call is this lookup's answer, then waits for that
	 * call to appear.
	 */
	static String lookup(String domain) throws Exception {
		Engine.calls.clear();
		AppPlayBaseActivity.GetIps(domain);
		await(() -> !Engine.calls.isEmpty());
		return Engine.calls.get(0);
	}

	@Test
	public void getIpsAnswersTheAddress() throws Exception {
		startMain();
		// The answer comes as nativeGetIps[domain, ips], and localhost resolves to 127.0.0.1.
		assertEquals("nativeGetIps[localhost, 127.0.0.1]", lookup("localhost"));
	}

	@Test
	public void getIpsPicksOneOfSeveralAndAnswersEmptyOrNull() throws Exception {
		startMain();
		// A name with several addresses is answered with one of them, here .2 or .3. An unresolved
		// name gives an empty ips string, and a null domain gives null for both arguments.
		assertTrue(lookup("multi.test").matches("nativeGetIps\\[multi.test, 127.0.0.[23]]"));
		assertEquals("nativeGetIps[nowhere.test, ]", lookup("nowhere.test"));
		assertEquals("nativeGetIps[null, null]", lookup(null));
	}

	@Test
	public void uploadStoresEachFileUnderRemotePath() throws Exception {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new DirectoryEntry("/home"));
		FakeFtpServer ftpServer = new FakeFtpServer();
		// Port 0 lets the fake server pick a free control port, which is read back when logging
		// in.
		ftpServer.setServerControlPort(0);
		ftpServer.setFileSystem(files);
		// The account's home is /home, so uploads are looked up under /home/remotePath.
		ftpServer.addUserAccount(new UserAccount("player", "secret", "/home"));
		ftpServer.start();
		File dir = startMain().getCacheDir();
		write(new File(dir, "log1.txt"), "first");
		// A LOST.DIR directory in the uploaded folder must not appear on the server.
		new File(dir, "LOST.DIR").mkdir();

		FTPUtils ftp = FTPUtils.getInstance();
		assertTrue(ftp.initFTPSetting("127.0.0.1", ftpServer.getServerControlPort(), "player", "secret"));
		assertTrue(ftp.uploadFile(dir.getPath()));
		write(new File(dir, "log2.txt"), "second");
		// A second upload of the same folder after adding log2.txt must succeed, and both remote
		// files must hold their own text.
		assertTrue(ftp.uploadFile(dir.getPath()));
		assertEquals("[first, second]", Arrays.asList(content(files, "log1.txt"), content(files, "log2.txt")).toString());
		assertFalse(files.exists("/home/remotePath/LOST.DIR"));
		((FileEntry) files.getEntry("/home/remotePath/log1.txt")).setPermissionsFromString("r--r--r--");
		assertFalse(ftp.uploadFile(dir.getPath()));
		// A wrong password makes initFTPSetting return false.
		assertFalse(ftp.initFTPSetting("127.0.0.1", ftpServer.getServerControlPort(), "player", "wrong"));
		ftpServer.stop();
	}

	static String content(UnixFakeFileSystem files, String name) throws Exception {
		// Decodes with the platform default charset; the test texts are ASCII.
		return new String(((FileEntry) files.getEntry("/home/remotePath/" + name)).createInputStream().readAllBytes());
	}

	@Test
	public void shareSendsTheImageOrTheUrl() throws Exception {
		AppPlayBaseActivity activity = startMain();
		// With both an image path and a url, the chooser wraps the image send; the inner intent is
		// read from the chooser's EXTRA_INTENT.
		GameBaseActivity.StartOnlineShare("/sdcard/shot.png", "http://game.example/s");
		Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, image.getAction());
		assertEquals("image/*", image.getType());
		assertEquals(Uri.parse("file:///sdcard/shot.png"), image.getParcelableExtra(Intent.EXTRA_STREAM));

		// An empty image path falls back to sharing the url as text/plain.
		GameBaseActivity.StartOnlineShare("", "http://game.example/s");
		Intent url = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", url.getType());
		assertEquals("http://game.example/s", url.getStringExtra(Intent.EXTRA_TEXT));

		// With both arguments empty, no activity is started.
		GameBaseActivity.StartOnlineShare("", "");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void smallEntries() throws Exception {
		AppPlayBaseActivity activity = startMain();
		GameBaseActivity.BrowserShowWebpage("http://game.example/news");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://game.example/news", browser.getDataString());

		// Expects true and a SENDTO compose intent with smsto:number as data and the text under
		// sms_body.
		assertTrue(GameBaseActivity.SendTextMessage("10086", "hi"));
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10086", sms.getDataString());
		assertEquals("hi", sms.getStringExtra("sms_body"));

		// The test manifest's apiid meta-data is read back as 2.
		assertEquals(2, GameBaseActivity._GetGameApiId());
		assertTrue(GameBaseActivity.IsAppExist(activity.getPackageName()));
		assertFalse(GameBaseActivity.IsAppExist("com.example.absent"));
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// The expected dpi is the mean of the two axes: (400 + 404) / 2 = 402.
		metrics.xdpi = 400;
		metrics.ydpi = 404;
		assertEquals(402f, GameBaseActivity.GetScreenDpi(), 0f);
		String uuid = GameBaseActivity.GenerateUUID();
		// Round-tripping through UUID.fromString checks the canonical form; a second call must
		// give a different value.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		assertNotEquals(uuid, GameBaseActivity.GenerateUUID());
		assertTrue(GameBaseActivity.CheckHasPermission(1));
	}

	@Test
	public void contactsMergePhoneAndSimWithoutEmptiesOrDuplicates() throws Exception {
		startMain();
		// Phone rows whose number is empty are expected to be dropped.
		Rows phone = provide(ContactsContract.AUTHORITY, Phone.DISPLAY_NAME, Phone.NUMBER);
		phone.cursor.addRow(new Object[] { "Ann", "111" });
		phone.cursor.addRow(new Object[] { "Bob", "" });
		phone.cursor.addRow(new Object[] { "Cid", "333" });
		// SIM rows come from the icc authority with name and number columns; a row with a null
		// number is expected to be dropped.
		Rows sim = provide("icc", "name", "number");
		sim.cursor.addRow(new Object[] { "Ann", "111" });
		sim.cursor.addRow(new Object[] { "Ann", "112" });
		sim.cursor.addRow(new Object[] { "Dee", null });
		// Six rows give 3. The empty and null numbers go, and so does the SIM copy of an identical
		// phone row, while the same name with another number stays. Phone rows come before SIM
		// rows.
		assertEquals(3, GameBaseActivity.QueryContactPersons());
		assertEquals(Arrays.asList("Ann 111", "Cid 333", "Ann 112"), Arrays.asList(
				GameBaseActivity.GetContactPersonName(0) + " " + GameBaseActivity.GetContactPersonPhone(0),
				GameBaseActivity.GetContactPersonName(1) + " " + GameBaseActivity.GetContactPersonPhone(1),
				GameBaseActivity.GetContactPersonName(2) + " " + GameBaseActivity.GetContactPersonPhone(2)));
	}
}
