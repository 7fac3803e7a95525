/*
 * Base for the Robolectric tests. Before each test it clears the engine call log and the served
 * bodies, and resets the SDK classes' answers through their static setters. It also points the
 * JVM-wide http proxy properties at one shared local HttpServer, so an update-check request lands
 * there whatever host it names. startMain builds AppPlayBaseActivity and then polls, idling the
 * main looper, until the update check moves transferState off 1. Helpers build XML bodies, read
 * and write files, collect log messages by tag and register content providers that answer from a
 * MatrixCursor.
 */
package org.syvirex.lib;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.m4399.operate.OperateCenter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.unicom.dcLoader.Utils;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.syvirex.engine.Engine;

/** What the tests share: the device's answers reset, a local update server behind the HTTP proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	/**
	 * Maps a request path to its response body; a ConcurrentHashMap because the server's handler
	 * reads it off the test thread.
	 */
	static final Map<String, byte[]> served = new ConcurrentHashMap<String, byte[]>();
	static HttpServer server;
	/**
	 * Holds back the second half of each served body; a test swaps in Semaphore(0) to stall
	 * downloads midway.
	 */
	static Semaphore gate;

	@Before
	public void resetDevice() throws Exception {
		// Each SDK class returns to its default answer: no account, an unpaid recharge, quitting
		// allowed, Utils result code 2 and EgamePay FAILED.
		Engine.calls.clear();
		served.clear();
		OperateCenter.setAccount(null);
		OperateCenter.setRechargePaid(false);
		OperateCenter.setQuit(true);
		Utils.setResultCode(2);
		EgamePay.setResult(EgamePay.FAILED);
		// The server is static and created once per JVM; later tests reuse it and only re-point
		// the proxy.
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back through getAddress.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", AppCase::serve);
			server.start();
		}
		// A fresh gate with unlimited permits each time, so a test that replaced or drained it
		// cannot stall the next one.
		gate = new Semaphore(Integer.MAX_VALUE);
		// The proxy properties are global, and unreachable() may have changed them in an earlier
		// test.
		proxyTo(server.getAddress().getPort());
	}

	/** Serves the first half of a body, then the rest once the gate lets it through. */
	static void serve(HttpExchange exchange) throws IOException {
		byte[] body = served.get(exchange.getRequestURI().getPath());
		// A length of -1 means no body, so an unknown path answers a bare 404.
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			// Writing and flushing half lets a test see a partly written file before the gate
			// opens; a 3000-byte body goes as 1500 then 1500, and a 3001-byte body as 1500 then
			// 1501.
			exchange.getResponseBody().write(body, 0, body.length / 2);
			exchange.getResponseBody().flush();
			// This handler waits here only when the gate has no permit free; with the default
			// MAX_VALUE permits it goes straight on.
			gate.acquireUninterruptibly();
			exchange.getResponseBody().write(body, body.length / 2, body.length - body.length / 2);
		}
		exchange.close();
	}

	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/**
	 * Binds an ephemeral port and closes it at once, then proxies to that just-released port so
	 * requests cannot reach the local server.
	 */
	static void unreachable() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		proxyTo(closed.getLocalPort());
	}

	/** Starts the main activity and waits for the end of its update check, which sets the transfer state. */
	static AppPlayBaseActivity startMain() throws Exception {
		return startMain(null);
	}

	static AppPlayBaseActivity startMain(Intent intent) throws Exception {
		// The static transfer fields are reset so the wait below ends only when this start's check
		// moves transferState off 1.
		UpdateManagerBase.transferSrcDir = null;
		UpdateManagerBase.transferState = 1;
		AppPlayBaseActivity activity = Robolectric.buildActivity(AppPlayBaseActivity.class, intent).setup().get();
		await(() -> UpdateManagerBase.transferState != 1);
		return activity;
	}

	/**
	 * Polls at most 500 times, 20 ms apart, which is about 10 seconds, and fails with "timed out"
	 * past that. It idles the main looper each round so work posted there runs.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Arguments pair up as tag then text: xml("a", "1") gives <update><a>1</a></update>. Texts are
	 * not escaped, and an odd count throws ArrayIndexOutOfBoundsException.
	 */
	static byte[] xml(String... tagsAndTexts) {
		StringBuilder xml = new StringBuilder("<update>");
		for (int i = 0; i < tagsAndTexts.length; i += 2) {
			xml.append('<').append(tagsAndTexts[i]).append('>').append(tagsAndTexts[i + 1])
					.append("</").append(tagsAndTexts[i]).append('>');
		}
		return xml.append("</update>").toString().getBytes(UTF_8);
	}

	static File write(File file, String text) throws Exception {
		// Missing parent directories are created first, so nested paths such as data/world/w1.dat
		// can be written.
		file.getParentFile().mkdirs();
		return Files.write(file.toPath(), text.getBytes(UTF_8)).toFile();
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), UTF_8);
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Only message texts are kept, in the order ShadowLog holds them, so tests can index into
		// them or search them.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** Registers a system provider that answers with the given columns' rows, as the device would. */
	static Rows provide(String authority, String... columns) {
		Rows rows = new Rows(columns);
		ProviderInfo info = new ProviderInfo();
		info.authority = authority;
		// attachInfo gives the provider its context and authority before the shadow resolver
		// routes that authority to it.
		rows.attachInfo(RuntimeEnvironment.getApplication(), info);
		ShadowContentResolver.registerProviderInternal(authority, rows);
		return rows;
	}

	/**
	 * Every query returns the one MatrixCursor, ignoring the uri, projection, selection and order;
	 * tests add rows after registering.
	 */
	static class Rows extends ContentProvider {
		final MatrixCursor cursor;
		/**
		 * The path passed to the last call; PickerTest reads it as the file the app asked to have
		 * scanned.
		 */
		String scanned;

		Rows(String... columns) {
			cursor = new MatrixCursor(columns);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return cursor;
		}

		/** The media scanner's answer: the new row of a scanned file. */
		@Override
		public Bundle call(String authority, String method, String path, Bundle extras) {
			scanned = path;
			Bundle row = new Bundle();
			// Every call answers with the same fixed media Uri under EXTRA_STREAM, whatever path
			// was given.
			row.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/8"));
			return row;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * The write operations change nothing and report no Uri or rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
