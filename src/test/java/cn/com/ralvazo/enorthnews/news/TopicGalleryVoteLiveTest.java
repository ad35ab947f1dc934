/*
 * Robolectric tests of the screens that special news rows open: a topic, an image gallery, a vote
 * and, through the district channel, a live screen. open() starts MainActivity and walks the news
 * list from the first row after its headers until it finds one whose prop matches. It taps that
 * row, checks the screen it starts and builds that screen once its data has settled. Tests that
 * change the stub store start the server first, and start() and open() then reuse it. Every test
 * ends up with a server, which stop() shuts.
 */
package cn.com.ralvazo.enorthnews.news;

import static cn.com.ralvazo.enorthnews.Screens.texts;
import static cn.com.ralvazo.enorthnews.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TopicGalleryVoteLiveTest {
	private StubServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void aTopicRowShowsTheTopicsSections() throws Exception {
		NewsDetailTopicActivity topic = open("topic", NewsDetailTopicActivity.class);
		// The rela view is hidden once the topic has loaded.
		assertEquals(View.GONE, topic.findViewById(R.id.news_detailtopic_rela).getVisibility());
		ListView list = (ListView) topic.findViewById(R.id.news_detailtopic_listview);
		assertEquals(7, list.getAdapter().getCount()); // the banner, then two sections of a title and two news
		assertEquals(Arrays.asList("最新进展", "头条新闻5", "头条第5条摘要", "头条新闻8", "头条第8条摘要"), texts(list).subList(0, 5)); // then the second section, as far as the screen reaches
		list.performItemClick(list.getChildAt(3), 3, 3); // 头条新闻8, a vote
		Intent vote = shadowOf(topic).getNextStartedActivity();
		assertEquals(NewsVoteActivity.class.getName(), vote.getComponent().getClassName());
		assertEquals("3008", vote.getStringExtra("newsId"));
	}

	@Test
	public void aSectionOfAnotherTypeShowsItsNews() throws Exception {
		server = StubServer.start();
		// The first section's type is changed to video, and its news must still be listed the same
		// way.
		server.store().find("topics", "newsid", "3002").getJSONArray("sections").getJSONObject(0).put("type", "video");
		ListView list = (ListView) open("topic", NewsDetailTopicActivity.class).findViewById(R.id.news_detailtopic_listview);
		assertEquals(Arrays.asList("最新进展", "头条新闻5", "头条第5条摘要"), texts(list).subList(0, 3));
	}

	@Test
	public void anErrorReplyToTheTopicLeavesTheScreenUp() throws Exception {
		server = StubServer.start();
		server.store().list("topics").remove(0); // the topic of the first topic row: the reply is now an error
		NewsDetailTopicActivity topic = open("topic", NewsDetailTopicActivity.class);
		// An error reply neither closes the screen nor hides the rela view.
		assertFalse(topic.isFinishing());
		assertEquals(View.VISIBLE, topic.findViewById(R.id.news_detailtopic_rela).getVisibility());
	}

	@Test
	public void anImageRowShowsTheGallerysPicturesAndItsComments() throws Exception {
		FigureCoolDetail gallery = open("image", FigureCoolDetail.class);
		List<String> pages = texts(gallery.findViewById(R.id.figuredetail_viewpager)); // the first two are made
		// The first page's counter and texts, and the second page's counter.
		assertTrue(pages.toString(), pages.containsAll(Arrays.asList("1/3", "海河晨光", "清晨的海河两岸。", "2/3")));
		gallery.findViewById(R.id.figuredetail_comment).performClick();
		Activity comments = Robolectric.buildActivity(FigureCoolDetailComment.class,
				shadowOf(gallery).getNextStartedActivity()).setup().get();
		server.settle();
		// After settling, the comment screen lists the gallery's comments.
		assertTrue(texts(comments.findViewById(R.id.figuredetail_comment_listview)).contains("第二张拍得真好。"));
	}

	@Test
	public void aVoteRowShowsTheChoicesAndAVoteChangesTheCountThatComesBack() throws Exception {
		NewsVoteActivity vote = open("vote", NewsVoteActivity.class);
		WebView page = (WebView) vote.findViewById(R.id.newsvote_webview);
		String choices = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(choices, choices.contains("<h4>地铁</h4><p>坐地铁上班</p><a href=\"vote:11\">"));
		// Before voting, the choices show no counts.
		assertFalse(choices.contains("票</span>"));
		// What a tap on the first choice's link does:
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "vote:11");
		server.settle();
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
		String counted = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// Both choices now show counts: 13 for choice 11 and 8 for choice 12.
		assertTrue(counted, counted.contains("<a href=\"vote:11\">投票</a> <span>13票</span>"));
		assertTrue(counted.contains("<a href=\"vote:12\">投票</a> <span>8票</span>"));
	}

	@Test
	public void aDistrictsLiveRowOpensTheLiveScreenWhoseCommentBarWritesAComment() throws Exception {
		MainActivity main = start();
		// The district tab is found by its label and clicked through the label's parent.
		for (View tab : views(main.findViewById(R.id.scrollingtabs))) {
			if (tab instanceof TextView && "区县".equals(((TextView) tab).getText().toString())) {
				((View) tab.getParent()).performClick();
			}
		}
		server.settle();
		ListView districts = (ListView) main.findViewById(R.id.area_listview);
		// Row 0 is the first district.
		districts.performItemClick(districts.getChildAt(0), 0, 0);
		Activity district = Robolectric.buildActivity(NewsTopicActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		server.settle();
		((ViewGroup) district.findViewById(R.id.topic_horiz_layout)).getChildAt(0).performClick();
		// Tab 0 of the district page is its first sub-channel, whose screen is built from the
		// intent that click started.
		Activity sub = Robolectric.buildActivity(AreaDetailActivity.class, shadowOf(district).getNextStartedActivity())
				.setup().get();
		server.settle();
		ListView list = ((PullToRefreshView) sub.findViewById(R.id.area_detail_listview)).getRefreshableView();
		list.performItemClick(null, 6, 6); // the sub-channel's sixth news, its live one
		Activity live = Robolectric.buildActivity(NewsLiveActivity.class, shadowOf(sub).getNextStartedActivity())
				.setup().get();
		live.findViewById(R.id.news_xiangxi_bottom_comment).performClick();
		// The comment bar starts News_Comment, and the back button finishes the live screen.
		assertEquals(News_Comment.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
		live.findViewById(R.id.news_zhibo_back).performClick();
		assertTrue(live.isFinishing());
	}

	private MainActivity start() throws Exception {
		if (server == null) {
			server = StubServer.start();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		return main;
	}

	/** Taps the news tab's first row of that prop and opens the screen it starts, once its data has come. */
	private <T extends Activity> T open(String prop, Class<T> screen) throws Exception {
		MainActivity main = start();
		ListView news = ((PullToRefreshView) main.findViewById(R.id.pull_to_refresh)).getRefreshableView();
		// Adapter positions after the headers are the news rows.
		int row = news.getHeaderViewsCount();
		// The loop has no bound, so a row with that prop must be among the loaded rows.
		while (!prop.equals(((NewsList_Model) news.getAdapter().getItem(row)).getProp())) {
			row++;
		}
		// getView builds the row, which may be off screen, and the tap uses id 0.
		news.performItemClick(news.getAdapter().getView(row, null, news), row, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building the screen with the same intent gives it the row's extras.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		server.settle();
		return activity;
	}
}
