/*
 * Robolectric tests that walk the district channel of the news tab against a StubServer. The path
 * runs from MainActivity's district tab to a district's NewsTopicActivity, then to a sub-channel's
 * AreaDetailActivity, and on to the screens its rows open. The helpers districts() and district()
 * build those screens in order and call server.settle() after each launch or tap, so replies have
 * arrived before anything is asserted. A test may start the shared server and edit its store
 * first, and the helpers then reuse it; stop() shuts it after each test.
 */
package cn.com.ralvazo.enorthnews.news;

import static cn.com.ralvazo.enorthnews.Screens.drag;
import static cn.com.ralvazo.enorthnews.Screens.texts;
import static cn.com.ralvazo.enorthnews.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Area_FragmentTest {
	/**
	 * Null until districts() or a test starts it; stop() skips the shutdown when nothing started
	 * one.
	 */
	private StubServer server;
	/**
	 * Set by districts() so that district() can read the intent this MainActivity started.
	 */
	private MainActivity main;

	@After
	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void theDistrictChannelListsTheDistricts() throws Exception {
		List<String> rows = texts(districts());
		// containsAll rather than equality, so extra rows or their order don't matter; the list's
		// text becomes the failure message.
		assertTrue(rows.toString(), rows.containsAll(Arrays.asList("和平区", "和平区新闻", "河西区", "滨海新区")));
	}

	@Test
	public void aDistrictShowsItsTabsAndGroupedNews() throws Exception {
		NewsTopicActivity district = district();
		assertEquals("[和平区]", texts(district.findViewById(R.id.activity_news_topic_title)).toString());
		assertEquals("[和平要闻, 和平民生]", texts(district.findViewById(R.id.topic_horiz_layout)).toString());
		ListView list = (ListView) district.findViewById(R.id.newsTopiclistview);
		assertEquals(7, list.getAdapter().getCount()); // two blocks: a title, then at most 3 news each
		// The block's title row text starts with a space, and the first news row follows with its
		// title and then its summary.
		assertEquals(Arrays.asList(" 和平要闻", "和平要闻1", "和平要闻第1条摘要"), texts(list).subList(0, 3));
		// Position 1 is the first news under the first block's title, and its id 5101 travels as
		// the newsId extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("5101", shadowOf(district).getNextStartedActivity().getStringExtra("newsId"));
	}

	@Test
	public void aSubChannelShowsItsListAndARowOpensItsScreenByProp() throws Exception {
		NewsTopicActivity district = district();
		((ViewGroup) district.findViewById(R.id.topic_horiz_layout)).getChildAt(0).performClick();
		// Kept in started so the same sub-channel can be rebuilt offline at the end of the test.
		Intent started = shadowOf(district).getNextStartedActivity();
		AreaDetailActivity sub = Robolectric.buildActivity(AreaDetailActivity.class, started).setup().get();
		server.settle();
		assertEquals("[和平要闻]", texts(sub.findViewById(R.id.area_detail_name)).toString());
		ListView list = ((PullToRefreshView) sub.findViewById(R.id.area_detail_listview)).getRefreshableView();
		assertEquals(6, list.getAdapter().getCount() - 2); // less the pull header and the footer
		// Rows 1 to 6 in order; the link row also opens NewsDetailActivity and carries a link_url
		// extra, checked below.
		Class<?>[] screens = { NewsDetailActivity.class, FigureCoolDetail.class, NewsDetailTopicActivity.class,
				NewsVoteActivity.class, NewsDetailActivity.class, NewsLiveActivity.class }; // news image topic vote link live
		List<Intent> opened = new ArrayList<Intent>();
		// Position 0 is the pull header, so i runs over the six news and each one's id is 5100 +
		// i; for example, position 4, the vote row, gives 5104.
		for (int i = 1; i <= screens.length; i++) {
			list.setSelection(i); // scrolled into view, then tapped
			shadowOf(Looper.getMainLooper()).idle();
			// Only laid-out rows are children, so the child index is the position less the first
			// visible one: with position 5 and row 2 first on screen, it is child 3.
			list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
			opened.add(shadowOf(sub).getNextStartedActivity());
			assertEquals(screens[i - 1].getName(), opened.get(i - 1).getComponent().getClassName());
			assertEquals(String.valueOf(5100 + i), opened.get(i - 1).getStringExtra("newsId"));
		}
		assertEquals("http://www.news.example/heping.html", opened.get(4).getStringExtra("link_url"));
		// The live row hands its screen all six news of the list as one serializable model extra.
		assertEquals(6, ((List<?>) opened.get(5).getSerializableExtra("model")).size());

		// The live row's screen: its title and the list it was handed; a comment from it is stored for that news.
		NewsLiveActivity live = Robolectric.buildActivity(NewsLiveActivity.class, opened.get(5)).setup().get();
		assertEquals("[和平直播]", texts(live.findViewById(R.id.news_zhibo_title)).toString());
		ListView rows = (ListView) live.findViewById(R.id.news_zhibo_listview);
		assertEquals(6, rows.getAdapter().getCount());
		assertEquals(Arrays.asList("和平要闻1", "和平要闻第1条摘要"), texts(rows).subList(0, 2));
		live.findViewById(R.id.news_xiangxi_bottom_comment).performClick();
		News_Comment comment = Robolectric.buildActivity(News_Comment.class, shadowOf(live).getNextStartedActivity()).setup().get();
		((EditText) comment.findViewById(R.id.news_comment_ed)).setText("直播看了");
		comment.findViewById(R.id.news_comment_submit).performClick();
		server.settle();
		// The comment reached the stub store under 5106, the live row's news id.
		assertEquals("5106", server.store().find("newsComments", "message", "直播看了").getString("newsid"));

		// Offline, the sub-channel shows the list it stored.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the sub-channel rebuilt from the same intent must fall back to
		// the rows its first visit stored.
		shadowOf(cm).setActiveNetworkInfo(null);
		sub = Robolectric.buildActivity(AreaDetailActivity.class, started).setup().get();
		list = ((PullToRefreshView) sub.findViewById(R.id.area_detail_listview)).getRefreshableView();
		assertTrue(texts(list).contains("和平要闻1"));
	}

	@Test
	public void aGroupedNewsWithoutPicturesOrWithAPlainAddressStillShows() throws Exception {
		// Started here so the store edits below land before the first request; districts() then
		// reuses this server.
		server = StubServer.start();
		// 5102 now has no imgs field and 5103's imgs is a single plain address; both rows must
		// still render.
		server.store().find("districtNews", "newsid", "5102").remove("imgs");
		server.store().find("districtNews", "newsid", "5103").put("imgs", "http://img.news.example/news/5103-0.jpg");
		ListView list = (ListView) district().findViewById(R.id.newsTopiclistview);
		assertEquals(7, list.getAdapter().getCount());
		assertTrue(texts(list).containsAll(Arrays.asList("和平图集", "和平专题")));
	}

	@Test
	public void anEmptyRefreshOfASubChannelKeepsItsRowsWorking() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as after a finger's tap: no list row is selected
		NewsTopicActivity district = district();
		((ViewGroup) district.findViewById(R.id.topic_horiz_layout)).getChildAt(0).performClick();
		AreaDetailActivity sub = Robolectric.buildActivity(AreaDetailActivity.class,
				shadowOf(district).getNextStartedActivity()).setup().get();
		server.settle();
		// Walks backward so removing index i never shifts an entry not yet visited; every news
		// with tagid 1090101 goes, so the refresh below gets none of them.
		for (int i = server.store().list("districtNews").length() - 1; i >= 0; i--) {
			if ("1090101".equals(server.store().list("districtNews").getJSONObject(i).getString("tagid"))) {
				server.store().list("districtNews").remove(i);
			}
		}
		PullToRefreshView refresh = (PullToRefreshView) sub.findViewById(R.id.area_detail_listview);
		// A downward drag of 240 on the list starts its refresh.
		drag(sub, refresh, 240);
		server.settle();
		// performItemClick accepts a null view; position 2 must still open 5102, so the empty
		// reply left the shown rows and their data in place.
		refresh.getRefreshableView().performItemClick(null, 2, 2);
		assertEquals("5102", shadowOf(sub).getNextStartedActivity().getStringExtra("newsId"));
	}

	/** The news tab's district tab, once its list has come. */
	private ListView districts() throws Exception {
		if (server == null) {
			server = StubServer.start();
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		// The tab's label is a TextView inside the clickable item, so the click goes to its
		// parent.
		for (View tab : views(main.findViewById(R.id.scrollingtabs))) {
			if (tab instanceof TextView && "区县".equals(((TextView) tab).getText().toString())) {
				((View) tab.getParent()).performClick();
			}
		}
		server.settle();
		return (ListView) main.findViewById(R.id.area_listview);
	}

	/** The first district's page, opened from its row. */
	private NewsTopicActivity district() throws Exception {
		ListView districts = districts();
		districts.performItemClick(districts.getChildAt(0), 0, 0);
		Intent started = shadowOf(main).getNextStartedActivity();
		NewsTopicActivity district = Robolectric.buildActivity(NewsTopicActivity.class, started).setup().get();
		server.settle();
		return district;
	}
}
