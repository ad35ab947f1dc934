/*
 * Robolectric tests of MainActivity's news tab against a StubServer. They cover the channel tabs,
 * the first channel's banner and rows, paging, pull-to-refresh from the banner, recreation, the
 * channel editor's answer, the offline cache, link banners and error codes. start() reuses a
 * server a test started or starts one, builds MainActivity and settles; firstPage() and list()
 * find the ViewPager's first page and its list. subscribeFirstOtherChannel() runs the editor round
 * trip and delivers its result by hand. Some tests point the http proxy system properties at a
 * closed port so that requests fail.
 */
package cn.com.ralvazo.enorthnews.news;

import static cn.com.ralvazo.enorthnews.Screens.drag;
import static cn.com.ralvazo.enorthnews.Screens.scrollToEnd;
import static cn.com.ralvazo.enorthnews.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class News_FragmentTest {
	private StubServer server;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void newsTabShowsTheChannelsAsTabsAndTheFirstChannelsBannerAndRows() throws Exception {
		MainActivity main = start();
		assertEquals("[头条, 本地, 区县, 体育, 财经]", texts(main.findViewById(R.id.scrollingtabs)).toString());
		List<String> page = texts(firstPage(main));
		assertTrue(page.toString(), page.containsAll(Arrays.asList("海河夜景", "1/3", "头条新闻1", "头条第1条摘要")));
		// Ten news on the first page, plus the three pull, banner and footer entries.
		assertEquals(10, list(main).getAdapter().getCount() - 3);
	}

	@Test
	public void pullUpAppendsTheNextPageAndStopsAtTheEnd() throws Exception {
		ListView list = list(start());
		// Reaching the end loads the next page, which adds two rows and makes 12.
		scrollToEnd(list);
		server.settle();
		assertEquals(12, list.getAdapter().getCount() - 3); // less the pull and banner headers and the footer
		scrollToEnd(list);
		server.settle();
		// The third scroll finds no more pages and the footer says so; the count stays 12 after
		// settling.
		scrollToEnd(list);
		assertTrue(texts(list).contains("没有更多了"));
		server.settle();
		assertEquals(12, list.getAdapter().getCount() - 3);
	}

	@Test
	public void aFingersDragInSmallStepsFromTheBannerRefreshesTheListAtItsTopAndScrollsItUp() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as after a finger's tap: no list row is selected
		MainActivity main = start();
		ListView list = list(main);
		View banner = firstPage(main).findViewById(R.id.banner_gellery);
		// Renamed in the store so the refreshed list shows the new title.
		server.store().find("news", "title", "头条新闻1").put("title", "刷新后的头条");
		// A downward drag from the banner must reach the list's pull-to-refresh rather than the
		// banner.
		drag(main, banner, 160);
		server.settle();
		assertTrue(texts(list).contains("刷新后的头条"));
		// An upward drag of 120 then scrolls the list, so it can scroll back up, while the
		// ViewPager stays on page 0.
		drag(main, banner, -120);
		assertTrue(list.canScrollList(-1));
		assertEquals(0, ((ViewPager) main.findViewById(R.id.news_viewpager)).getCurrentItem());
	}

	@Test
	public void anEmptyRefreshKeepsTheShownRowsWorking() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as after a finger's tap: no list row is selected
		MainActivity main = start();
		ListView list = list(main);
		JSONArray news = server.store().list("news");
		for (int i = news.length() - 1; i >= 0; i--) {
			// Walks backward so removals don't skip entries; removing every news with tagid
			// 1000000 leaves the refresh nothing to return.
			if ("1000000".equals(news.getJSONObject(i).getString("tagid"))) {
				news.remove(i);
			}
		}
		drag(main, firstPage(main).findViewById(R.id.banner_gellery), 160);
		server.settle();
		// Positions 0 and 1 are the pull and banner headers, so 3 is the second news, 3002, which
		// still opens after the empty refresh.
		list.performItemClick(null, 3, 3);
		assertEquals("3002", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));
		// Paging still ends with the footer's no-more text after the empty refresh.
		scrollToEnd(list);
		server.settle();
		scrollToEnd(list);
		assertTrue(texts(list).contains("没有更多了"));
	}

	@Test
	public void aRowWhosePictureIsAPlainAddressShowsWithoutIt() throws Exception {
		server = StubServer.start();
		// imgs is set to one plain address, and the row must still show.
		server.store().find("news", "title", "头条新闻1").put("imgs", "http://img.news.example/news/3001-0.jpg");
		assertTrue(texts(list(start())).contains("头条新闻1"));
	}

	@Test
	public void aRecreatedNewsTabShowsItsChannelsBannerAndRowsAgain() throws Exception {
		server = StubServer.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		server.settle();
		// recreate destroys and rebuilds the activity; the new one must rebuild its tabs and first
		// page after settling.
		controller.recreate();
		server.settle();
		MainActivity main = controller.get();
		assertEquals("[头条, 本地, 区县, 体育, 财经]", texts(main.findViewById(R.id.scrollingtabs)).toString());
		assertTrue(texts(firstPage(main)).containsAll(Arrays.asList("海河夜景", "头条新闻1")));
	}

	@Test
	public void channelEditorsAnswerRebuildsTheTabs() throws Exception {
		MainActivity main = start();
		subscribeFirstOtherChannel(main);
		// The subscribed channel becomes a sixth tab.
		assertEquals("[头条, 本地, 区县, 体育, 财经, 科技]", texts(main.findViewById(R.id.scrollingtabs)).toString());
	}

	@Test
	public void channelEditorsAnswerBeforeAnyChannelsCameBuildsTheTabs() throws Exception {
		// Opening then closing a ServerSocket on port 0 yields a free port nothing listens on;
		// proxying through it makes the channel download fail before the server is up.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort())); // the channel download fails
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server = StubServer.start();
		// The editor's answer must build the tabs even though no channel list has arrived.
		subscribeFirstOtherChannel(main);
		assertEquals("[头条, 本地, 区县, 体育, 财经, 科技]", texts(main.findViewById(R.id.scrollingtabs)).toString());
	}

	@Test
	public void withoutNetworkTheCachedChannelsAndTheLastLoadedBannerAndRowsShow() throws Exception {
		// A first load with a subscribed channel, then store edits and a second load, then no
		// server and no network: the third MainActivity must show the cached channels and the
		// second load's banner and row, and toast the failure.
		subscribeFirstOtherChannel(start());
		server.store().find("banners", "title", "海河夜景").put("title", "第二次的横幅");
		server.store().find("news", "title", "头条新闻1").put("title", "第二次的头条");
		Robolectric.buildActivity(MainActivity.class).setup(); // a second load, saved after the first
		server.settle();
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort())); // no server: requests fail
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		assertEquals("[头条, 本地, 区县, 体育, 财经, 科技]", texts(main.findViewById(R.id.scrollingtabs)).toString());
		assertTrue(texts(firstPage(main)).containsAll(Arrays.asList("第二次的横幅", "第二次的头条")));
		assertEquals("获取数据失败，请检查网络！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLinkBannerOpensItsOwnLink() throws Exception {
		MainActivity main = start();
		View page = ((ViewGroup) main.findViewById(R.id.news_viewpager)).getChildAt(1); // 本地: its banner is a link
		clickable(page.findViewById(R.id.banner_gellery)).performClick();
		assertEquals("http://www.news.example/week.html", shadowOf(main).getNextStartedActivity().getStringExtra("link_url"));
	}

	@Test
	public void aChannelErrorReplyReportsItsCode() throws Exception {
		NewsAnalysis.getFixChannel(RuntimeEnvironment.getApplication(), "{\"code\":\"100001\",\"result\":\"\"}");
		assertEquals("请求参数不全", ShadowToast.getTextOfLatestToast());
	}

	private MainActivity start() throws Exception {
		if (server == null) {
			server = StubServer.start();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		return main;
	}

	/** Opens the editor from the label, subscribes the first of the other channels and goes back. */
	private void subscribeFirstOtherChannel(MainActivity main) throws Exception {
		main.findViewById(R.id.news_label).performClick();
		// Started for a result; Robolectric does not deliver it, so it is passed back by hand
		// below.
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		SubscribeActivity editor = Robolectric.buildActivity(SubscribeActivity.class, started.intent).setup().get();
		server.settle();
		GridView others = (GridView) editor.findViewById(R.id.subscribe_gridview);
		// Child 0 of the grid is the first channel not yet subscribed.
		others.performItemClick(others.getChildAt(0), 0, 0);
		editor.findViewById(R.id.subscribe_back).performClick();
		server.settle();
		// Both the editor's result code and its result intent go back to the news tab.
		shadowOf(main).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		server.settle();
	}

	private static View firstPage(MainActivity main) {
		return ((ViewGroup) main.findViewById(R.id.news_viewpager)).getChildAt(0);
	}

	private static ListView list(MainActivity main) {
		return ((PullToRefreshView) firstPage(main).findViewById(R.id.pull_to_refresh)).getRefreshableView();
	}

	private static View clickable(View view) {
		// Searches depth-first. It stops as soon as the view, or a child it finds, has click
		// listeners, and returns the view itself when none is found. For example, a banner whose
		// image child holds the listener gives that child.
		for (int i = 0; !view.hasOnClickListeners() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = clickable(((ViewGroup) view).getChildAt(i));
			if (found.hasOnClickListeners()) {
				return found;
			}
		}
		return view;
	}
}
