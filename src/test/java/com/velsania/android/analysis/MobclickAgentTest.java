/*
 * Robolectric tests of MobclickAgent against StubServer. The agent records events and page visits
 * in the SQLite tables event and page, which the tests read through the user helper. A new session
 * zips the statistics into info.zip under the app's files directory, uploads it, and deletes the
 * local copy once the upload succeeds. The server keeps each upload, base64-encoded, in its
 * store's stats_uploads list; uploads() polls for it and entry() pulls one text file out of it.
 * Tests that need timed sessions instrument the agent's package so that
 * ShadowSystemClock.advanceBy moves the clock the agent reads.
 */
package com.velsania.android.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.Base64;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import com.velsania.android.analysis.helper.user;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MobclickAgentTest {

	@Test
	public void openingANewsItemRecordsItsEvent() throws Exception {
		StubServer server = StubServer.start();
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			server.settle();
			// The first page of the news view pager holds a PullToRefreshView whose inner ListView
			// shows the news.
			ListView list = ((PullToRefreshView) ((ViewGroup) main.findViewById(R.id.news_viewpager)).getChildAt(0)
					.findViewById(R.id.pull_to_refresh)).getRefreshableView();
			list.performItemClick(list.getChildAt(2), 2, 0); // the first news row, below the two headers
			// The id of the opened item, taken from the intent the click started, is what the
			// event must carry.
			String opened = shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("newsId");

			Cursor events = new user(main).getReadableDatabase().rawQuery("select name, json from event", null);
			assertTrue(events.moveToNext());
			assertEquals("news", events.getString(0));
			assertEquals(opened, new JSONObject(events.getString(1)).getString("news"));
			// Exactly one row: the click records the news event once.
			assertFalse(events.moveToNext());
		} finally {
			server.stop();
		}
	}

	// MobclickAgent reads System.currentTimeMillis(); instrumenting its package makes that Robolectric's clock.
	@Test
	@Config(instrumentedPackages = "com.velsania.android.analysis")
	public void aNewSessionAfterMoreThanTwoMinutesUploadsTheEventsAndTheZipIsDeletedOnZero() throws Exception {
		// The first resume opens a session and triggers an upload. After a pause, a 119 s gap
		// resumes the same session, so both events belong to it. A 121 s gap then opens a second
		// session, whose upload carries those events under the first session's id while its own
		// signin has a new id. Together these put the session cut-off between 119 and 121 seconds.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getFilesDir(), "velsaniaAnalysis/enorthnews-android/info.zip");
		StubServer server = StubServer.start();
		try {
			MobclickAgent.onResume(context);
			JSONObject upload = uploads(server, 1, zip).getJSONObject(0);
			JSONObject first = new JSONObject(entry(upload, "signin.txt"));
			assertEquals("portal", first.getString("channel"));
			assertEquals("1", new JSONObject(entry(upload, "info.txt")).getString("versionCode"));
			MobclickAgent.onPause(context);
			ShadowSystemClock.advanceBy(Duration.ofSeconds(119));
			MobclickAgent.onResume(context); // within the gap: the same session
			MobclickAgent.onEvent(context, "news", "{\"news\":\"7\"}");
			MobclickAgent.onEvent(context, "news", "not json");
			MobclickAgent.onPause(context);
			ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
			MobclickAgent.onResume(context);

			JSONObject second = uploads(server, 2, zip).getJSONObject(1);
			// uploads() only returns early once the zip is gone, so this fails if its 20 s of
			// polling ran out first.
			assertFalse(zip.exists());
			assertNotEquals(first.getString("sessionId"), new JSONObject(entry(second, "signin.txt")).getString("sessionId"));
			String[] events = entry(second, "event.txt").split("\n");
			assertEquals(2, events.length);
			assertEquals(first.getString("sessionId"), new JSONObject(events[0]).getString("sessionId"));
			assertEquals("7", new JSONObject(events[0]).getJSONObject("json").getString("news"));
			// An argument that is not JSON is stored as an empty object.
			assertEquals(0, new JSONObject(events[1]).getJSONObject("json").length());
		} finally {
			server.stop();
		}
	}

	@Test
	@Config(instrumentedPackages = "com.velsania.android.analysis")
	public void statisticsOfAFailedUploadGoWithTheNextAndNoneLieOnSharedStorage() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getFilesDir(), "velsaniaAnalysis/enorthnews-android/info.zip");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1"); // a closed port: the upload fails
		MobclickAgent.onResume(context);
		// Polls for up to 400 × 50 ms = 20 s for the session's zip to be written.
		for (int i = 0; i < 400 && !zip.exists(); i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500); // the refused upload
		MobclickAgent.onPause(context);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(121));
		StubServer server = StubServer.start();
		try {
			MobclickAgent.onResume(context);
			JSONObject upload = uploads(server, 1, zip).getJSONObject(0);
			// Two signin lines: one for the failed session and one for the new session.
			assertEquals(2, entry(upload, "signin.txt").split("\n").length);
			// Nothing is written under external storage, even though it reports mounted.
			assertFalse(new File(Environment.getExternalStorageDirectory(), "velsaniaAnalysis").exists());
		} finally {
			server.stop();
		}
	}

	@Test
	@Config(instrumentedPackages = "com.velsania.android.analysis")
	public void eachVisitOfAPageKeepsItsOwnEnd() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		for (int visit = 0; visit < 2; visit++) {
			MobclickAgent.onPageStart(context, "news");
			ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
			MobclickAgent.onPageEnd(context, "news");
			ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		}
		// Each visit lasts 5 s, with 5 s between visits; if the second end had overwritten the
		// first row's stop, that row would read 15000.
		Cursor visits = new user(context).getReadableDatabase().rawQuery("select stop - start from page order by id", null);
		assertTrue(visits.moveToNext());
		assertEquals(5000, visits.getLong(0));
		assertTrue(visits.moveToNext());
		assertEquals(5000, visits.getLong(0));
	}

	@Test
	public void pagesOpenedWhileTheUploadRunsAreAllKept() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		File zip = new File(context.getFilesDir(), "velsaniaAnalysis/enorthnews-android/info.zip");
		StubServer server = StubServer.start();
		try {
			MobclickAgent.onResume(context); // a new session: its upload starts a second later
			// No package is instrumented in this test, so the loop runs on real time: three
			// seconds of page starts, overlapping the upload.
			int opened = 0;
			for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; opened++) {
				MobclickAgent.onPageStart(context, "news");
			}
			String sent = entry(uploads(server, 1, zip).getJSONObject(0), "page.txt");
			Cursor kept = new user(context).getReadableDatabase().rawQuery("select count(*) from page", null);
			kept.moveToNext();
			// Every start must be either still in the page table or sent in page.txt, with a
			// missing entry counting as zero, so none may be lost while the upload runs.
			assertEquals(opened, kept.getInt(0) + (sent == null ? 0 : sent.split("\n").length));
		} finally {
			server.stop();
		}
	}

	/** Waits for the upload thread: the server holds count zips and the app has deleted its copy. */
	private static JSONArray uploads(StubServer server, int count, File zip) throws Exception {
		// Keeps waiting while the server holds fewer than count uploads or the zip still exists,
		// for at most 400 × 50 ms = 20 s; the callers' assertions catch a timeout.
		for (int i = 0; i < 400 && (server.store().list("stats_uploads").length() < count || zip.exists()); i++) {
			Thread.sleep(50);
		}
		return server.store().list("stats_uploads");
	}

	private static String entry(JSONObject upload, String name) throws Exception {
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(upload.getString("zip"))));
		for (ZipEntry e; (e = in.getNextEntry()) != null;) {
			if (e.getName().equals(name)) {
				// The \A delimiter makes next() return all remaining input, and the ZipInputStream
				// ends that input at the end of this entry.
				return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			}
		}
		// No entry with that name gives null.
		return null;
	}
}
