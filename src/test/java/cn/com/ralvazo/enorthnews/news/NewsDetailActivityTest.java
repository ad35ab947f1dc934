/*
 * Robolectric tests of the article screen NewsDetailActivity on a StubServer. Before each test,
 * MainActivity loads the news tab and the first news row below the list headers is tapped. The
 * NewsDetailActivity it starts is then built, and that row's title is kept in rowTitle. The tests
 * check the article HTML in the WebView, its comments, writing a comment, sharing, the WeChat
 * entry screen, the picture viewer and likes. Each step that makes requests is followed by
 * server.settle() so replies arrive before assertions.
 */
package cn.com.ralvazo.enorthnews.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.main.wxapi.WXEntryActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
	private StubServer server;
	private NewsDetailActivity detail;
	private String rowTitle;

	@Before
	public void openFirstRowOfTheNewsTab() throws Exception {
		server = StubServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		ListView news = ((PullToRefreshView) main.findViewById(R.id.pull_to_refresh)).getRefreshableView();
		// Headers come first in the adapter, so first is the position of the first news row.
		int first = news.getHeaderViewsCount();
		rowTitle = ((NewsList_Model) news.getAdapter().getItem(first)).getTitle();
		// getView builds the row even if it isn't laid out yet.
		news.performItemClick(news.getAdapter().getView(first, null, news), first, 0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
		detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		server.settle();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The last HTML loaded with a base URL: data is the article page, and baseUrl is the address
	 * that sharing sends.
	 */
	private ShadowWebView.LoadDataWithBaseURL page() {
		return shadowOf((WebView) detail.findViewById(R.id.news_xiangxi_webview)).getLastLoadDataWithBaseURL();
	}

	private String firstComment() {
		ListView list = (ListView) detail.findViewById(R.id.newsxiangxi_pager_comment);
		// Builds row 0 directly, so the comment need not be on screen.
		View row = list.getAdapter().getView(0, null, list);
		return ((TextView) row.findViewById(R.id.newxiangxi_commentitem_content)).getText().toString();
	}

	@Test
	public void theRowsArticleLoadsWithItsComments() {
		assertTrue(page().data.contains("<h3>" + rowTitle + "</h3>"));
		assertEquals("早上去看过，人确实多。", firstComment());
	}

	@Test
	public void aPostedCommentIsListedFirst() throws Exception {
		detail.findViewById(R.id.news_xiangxi_bottom_comment).performClick();
		Intent write = shadowOf(detail).getNextStartedActivity();
		News_Comment comment = Robolectric.buildActivity(News_Comment.class, write).setup().get();
		((EditText) comment.findViewById(R.id.news_comment_ed)).setText("看完了，写得好");
		comment.findViewById(R.id.news_comment_submit).performClick();
		server.settle();
		// Once the server accepts the comment, the writing screen finishes.
		assertTrue(comment.isFinishing());
		// Robolectric does not hand results back by itself, so the comment screen's result code is
		// passed to the article screen; after settling, the new comment is on top.
		shadowOf(detail).receiveResult(write, shadowOf(comment).getResultCode(), null);
		server.settle();
		assertEquals("看完了，写得好", firstComment());
	}

	@Test
	public void shareSendsTheArticlesUrlAndTitleToWeChat() {
		detail.findViewById(R.id.news_xiangxi_bottom_share).performClick();
		detail.findViewById(R.id.news_xiangxi_share_weixin).performClick();
		// With no package of that name installed, the share reports that WeChat is missing.
		assertEquals("未安装微信！", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Installing a package named com.tencent.mm is enough for the app to find WeChat and send
		// the share there.
		shadowOf(detail.getPackageManager()).installPackage(weChat);
		detail.findViewById(R.id.news_xiangxi_bottom_share).performClick();
		detail.findViewById(R.id.news_xiangxi_share_weixinquan).performClick();
		Intent sent = shadowOf(detail).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(page().baseUrl, sent.getStringExtra("webpageUrl"));
		assertEquals(rowTitle, sent.getStringExtra("title"));
		// The weixinquan button sends scene 1.
		assertEquals(1, sent.getIntExtra("scene", -1));
	}

	@Test
	public void weChatsCallsBackReachTheEntryActivityWhichCloses() {
		// Command type 2 is a reply to a share, after which the entry screen closes; type 4 opens
		// MainActivity before closing.
		Intent answer = new Intent(detail, WXEntryActivity.class).putExtra("_wxapi_command_type", 2); // to a share
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
		Intent request = new Intent(detail, WXEntryActivity.class).putExtra("_wxapi_command_type", 4);
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, request).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entry.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTappedPictureOpensTheViewerOnIt() throws Exception {
		String data = page().data;
		assertTrue(data.contains("news.viewPic(this.src)"));
		// Takes the first picture's src from the HTML and calls viewPic with it on the registered
		// news interface, as the page's onclick would.
		Matcher img = Pattern.compile("<img src=\"([^\"]+)\"").matcher(data);
		assertTrue(img.find());
		// What the page's script does on a tap on the picture:
		WebView webView = (WebView) detail.findViewById(R.id.news_xiangxi_webview);
		((JavaScriptinterface) shadowOf(webView).getJavascriptInterface("news")).viewPic(img.group(1));
		Intent viewer = shadowOf(detail).getNextStartedActivity();
		assertEquals(NewsViewPicActivity.class.getName(), viewer.getComponent().getClassName());
		Activity pic = Robolectric.buildActivity(NewsViewPicActivity.class, viewer).setup().get();
		server.settle();
		// The progress bar is gone once the picture has loaded.
		assertEquals(View.GONE, pic.findViewById(R.id.news_view_pic_progressBar).getVisibility());
		// The replacement server's picture (120 x 80), not the noimg of a failed load.
		assertEquals(120, ((ImageView) pic.findViewById(R.id.news_view_pic_img)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void aLikeIsStoredAndShown() throws Exception {
		ImageView zan = (ImageView) detail.findViewById(R.id.news_xiangxi_bottom_zan);
		zan.performClick();
		server.settle();
		// One like is in the newsLikes store, and the icon has switched to its pressed drawable.
		assertEquals(1, server.store().list("newsLikes").length());
		assertEquals(R.drawable.zan_press, shadowOf(zan.getDrawable()).getCreatedFromResId());
	}
}
