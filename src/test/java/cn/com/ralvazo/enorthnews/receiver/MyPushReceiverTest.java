/*
 * Tests the push service that the main activity starts, which polls the stub server and posts a
 * notification for each notice. Setup starts the app, builds the service from the intent the main
 * activity started, and runs one poll by moving the main looper clock on by 10 seconds. The tests
 * check that each notice is shown once across polls. They check that repeated starts leave a
 * single polling thread, that polling stops once the service is destroyed, and that a service
 * started offline polls once the network is back. The last test checks that tapping a notification
 * opens its news article.
 */
package cn.com.ralvazo.enorthnews.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.NewsDetailActivity;

import com.velsania.android.service.PushService;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyPushReceiverTest {
	private StubServer server;
	private Application app;
	/**
	 * Kept so that a test can start the service again, and so that teardown can destroy whichever
	 * service is current.
	 */
	private ServiceController<PushService> service;

	/** Starts the app; the push service it asks for runs, and one 10 s poll passes on the looper clock. */
	@Before
	public void startAndPoll() throws Exception {
		server = StubServer.start();
		app = RuntimeEnvironment.getApplication();
		// Gives the device a fixed ANDROID_ID for the app to read while it runs.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		// The service is built from the exact intent the main activity started, then created and
		// started with flags 0 and start id 1.
		service = Robolectric.buildService(PushService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
		poll();
	}

	@After
	public void stop() {
		service.destroy();
		server.stop();
	}

	private void poll() throws InterruptedException {
		// Ten seconds of looper time is one poll interval, and the server is settled so that
		// poll's request is answered before any assertion.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		server.settle();
	}

	private List<Notification> shown() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private Notification titled(String title) {
		for (Notification n : shown()) {
			// Only the title extra is compared, and the first match is returned. Null means no
			// notification has that title.
			if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
				return n;
			}
		}
		return null;
	}

	@Test
	public void eachNoticeOfOneReplyBecomesANotificationAndEachIsSentOnce() throws Exception {
		// The first poll's reply carries two notices, titled 1 and 5, and each becomes its own
		// notification.
		assertEquals(2, shown().size());
		assertNotNull(titled("头条新闻1"));
		assertNotNull(titled("头条新闻5"));
		server.store().list("push_notices").put(new JSONObject().put("noticeid", "503").put("title", "头条新闻6")
				.put("content", "头条第6条摘要").put("customcontent", new JSONObject().put("newsid", "3006")));
		poll();
		// After the new notice the total is 3, not 4, so the two earlier notices were not posted
		// again.
		assertEquals(3, shown().size());
		assertNotNull(titled("头条新闻6"));
	}

	/** The push service's polling threads now alive. */
	private static int pollers() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// A thread counts only if its name is exactly "PushService" and it is still alive.
			n += "PushService".equals(t.getName()) && t.isAlive() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void oneThreadPollsHoweverOftenTheServiceStartsItStopsWithTheServiceAndAnOfflineStartPollsOnceOnline() throws Exception {
		service.startCommand(0, 2); // MainActivity starts it again each time it is created
		// Starting the service a second time still leaves one polling thread.
		assertEquals(1, pollers());
		service.destroy();
		server.store().list("push_notices").put(new JSONObject().put("noticeid", "503").put("title", "头条新闻6")
				.put("content", "头条第6条摘要").put("customcontent", new JSONObject().put("newsid", "3006")));
		poll();
		// The notice added after destroy is never shown, so polling ended with the service.
		assertNull(titled("头条新闻6"));

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// The new service is created and started while no network is active, and the network is
		// restored before the next poll.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		service = Robolectric.buildService(PushService.class, new Intent(app, PushService.class)).create().startCommand(0, 1);
		shadowOf(connectivity).setActiveNetworkInfo(online);
		poll();
		assertNotNull(titled("头条新闻6"));
	}

	@Test
	public void tappingANoticeOpensItsNews() throws Exception {
		titled("头条新闻1").contentIntent.send(); // the first of the reply: its intent outlives the second
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
		server.settle();
		WebView page = (WebView) detail.findViewById(R.id.news_xiangxi_webview);
		// The news page is loaded as data with a base URL, and the notice's title appears in it as
		// an h3 heading.
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>头条新闻1</h3>"));
	}
}
