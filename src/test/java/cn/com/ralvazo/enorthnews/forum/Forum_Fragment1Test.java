/*
 * Robolectric tests of the forum tab against StubServer: the five pages of its scrolling tab
 * strip, two hot-list adapters, the forum web site with its camera and file input, and the pages
 * rebuilt through their no-argument constructors. Every test starts on the forum tab opened in
 * @Before, and each action that reaches the server is followed by server.settle() before the
 * screen is read. tab() taps a tab and checks the order of texts, and page() reaches a page's view
 * through the ViewPager's adapter.
 */
package cn.com.ralvazo.enorthnews.forum;

import static cn.com.ralvazo.enorthnews.Screens.texts;
import static cn.com.ralvazo.enorthnews.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.ralvazo.enorthnews.Screens.MediaScan;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.MyNewsPagerAdapter;
import server.StubServer;

/**
 * A 1600dp-tall screen: a ListView builds rows only for the space it has, so the texts read from
 * the pages include the later rows the tests look for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Forum_Fragment1Test {
	private StubServer server;
	private MainActivity main;

	@Before
	public void openTheForumTab() throws Exception {
		server = StubServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Taps the fourth bottom menu item, which opens the forum tab the tests work on.
		main.findViewById(R.id.menu_checkview_fore).performClick();
		server.settle();
	}

	@After
	public void stop() {
		// Runs even when a test fails, so the server never outlives its test.
		server.stop();
	}

	@Test
	public void hotShowsTheBannersAndTheMostViewedThreadsFirst() throws Exception {
		tab(0, "海河边的春天", "老城里的早点摊", "77/1230", "河西区两居室出租", "周末去哪儿？海河边走走");
	}

	@Test
	public void sbsShowsItsBoardsThreadsNewestFirst() throws Exception {
		assertFalse(tab(1, "捡到一只橘猫，求主人", "小区门口修路，绕行提示").contains("老城里的早点摊"));
	}

	@Test
	public void activitiesShowTheOngoingOnesAndTheEndButtonTheFinished() throws Exception {
		tab(2, "五一骑行海河", "5月10日 8:00", "海河东路起点广场", "已报名 45", "晒晒你家的阳台花园");
		page(2).findViewById(R.id.forum_active_endBtn).performClick();
		server.settle();
		// Exact list: after the end button, only the two tab labels and the finished activity's
		// texts may be shown.
		assertEquals(Arrays.asList("进行中", "已结束", "春季亲子植树", "已报名 120"), texts(page(2)));
	}

	@Test
	public void aFinishedActivityShowsNoAddressOfTheOneBefore() throws Exception {
		// Two more finished activities of the two kinds: type 1 carries an address and a time in
		// tinfo, type 2 a gift and a finish count.
		server.store().list("forum_activities")
				.put(new JSONObject("{tid:'604',type:'1',title:'冬季长跑',img:'',info:'',starttime:'',finishtime:'',views:'1',replies:'0',"
						+ "applynumber:'30',isfinish:'1',tinfo:{address:'水上公园',atime:'1月1日'}}"))
				.put(new JSONObject("{tid:'605',type:'2',title:'春联征集',img:'',info:'',starttime:'',finishtime:'',views:'1',replies:'0',"
						+ "applynumber:'50',isfinish:'1',tinfo:{gift:'福字',finishnum:'40'}}"));
		tab(2);
		page(2).findViewById(R.id.forum_active_endBtn).performClick();
		server.settle();
		// The type 2 row comes right after the type 1 row and must show no 水上公园 or 1月1日 left over
		// from it.
		assertEquals(Arrays.asList("进行中", "已结束", "春季亲子植树", "已报名 120", "冬季长跑", "1月1日", "水上公园", "已报名 30",
				"春联征集", "已报名 50"), texts(page(2)));
	}

	@Test
	public void aHotThreadWithoutAPictureListShowsNoPictures() throws Exception {
		server.store().list("forum_threads").put(new JSONObject("{tid:'508',fid:'2',title:'只有文字的帖子',author:'甲',authorid:'18',"
				+ "dateline:'2014-05-06 08:00',views:'300',replies:'1',message:'没有图片'}"));
		// Tapped again so the tab asks for its data once more and the thread added above shows.
		main.findViewById(R.id.menu_checkview_fore).performClick();
		server.settle();
		tab(0, "捡到一只橘猫，求主人", "只有文字的帖子");
		ListView list = (ListView) page(0).findViewById(R.id.forum_listview);
		// Starts at 1, so the list's first child is not checked as a thread row.
		for (int i = 1; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.hotlist_item_title)).getText().toString().equals("只有文字的帖子")) {
				assertEquals(View.GONE, row.findViewById(R.id.hotlist_pic).getVisibility());
			}
		}
	}

	@Test
	public void lifeServiceShowsThreeLifeBoardsAndTheirHotPosts() throws Exception {
		List<String> texts = tab(3, "家政服务", "房屋租售", "求职招聘", "河西区两居室出租", "20/950", "推荐靠谱的保洁阿姨");
		// Boards and threads from outside life service must not appear on this page.
		assertFalse(texts.contains("二手市场") || texts.contains("老城里的早点摊"));
	}

	@Test
	public void allBoardsShowsEveryBoard() throws Exception {
		tab(4, "津门茶馆", "身边事", "家政服务", "房屋租售", "求职招聘", "二手市场");
	}

	@Test
	public void searchShowsTheForumSiteWhoseCameraPhotoGoesIntoDcimImages() throws Exception {
		main.findViewById(R.id.btn_search).performClick();
		server.settle();
		WebView site = (WebView) main.findViewById(R.id.bbs_webview);
		assertEquals("http://bbs.forum.example/", shadowOf(site).getLastLoadedUrl());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // an SD card, as the camera needs
		// Registers Screens.MediaScan under MediaStore's authority, so the camera request's file
		// output is answered with the file itself.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		((Forum_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.bottom_frame)).openCamera();
		// The camera request started for a result carries the photo's destination in EXTRA_OUTPUT,
		// and its folder must be named Images.
		Uri photo = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("Images", new File(photo.getPath()).getParentFile().getName());
	}

	@Test
	public void hotListAdapter2FillsItsTexts() {
		// The model's sixth and seventh values, "3" and "1", come out as "1/3"; the title, author
		// and date texts are t, a and d.
		View row = new HotList_adapter2(main, Arrays.asList(new HotList_Model("1", "t", "[]", "a", "d", "3", "1", "0")))
				.getView(0, null, null);
		assertEquals("t a d 1/3", ((TextView) row.findViewById(R.id.hotlist_item_title)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_time)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_bili)).getText());
	}

	@Test
	public void hotListAdapters2And5ShowAPostWithoutPictureTextAsOneWithout() {
		// The third model value is "" in one row and null in the other, and both adapters must
		// hide their picture view.
		View row2 = new HotList_adapter2(main, Arrays.asList(new HotList_Model("1", "t", "", "a", "d", "3", "1", "0"))).getView(0, null, null);
		View row5 = new HotList_adapter5(main, Arrays.asList(new HotList_Model("1", "t", null, "a", "d", "3", "1", "0"))).getView(0, null, null);
		assertEquals(View.GONE, row2.findViewById(R.id.hotlist_item_img1).getVisibility());
		assertEquals(View.GONE, row5.findViewById(R.id.hotlist_pic).getVisibility());
	}

	@Test
	public void theSitesFileInputOffersCameraAlbumAndCancelAndAlwaysAnswersThePage() throws Exception {
		main.findViewById(R.id.btn_search).performClick();
		server.settle();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		// Collects every answer the page receives, in order; one entry is expected per tap, even
		// when the user gives no file.
		List<Uri> given = new ArrayList<Uri>();
		tapInFileChooser("取消", given);
		assertEquals(Arrays.asList((Uri) null), given);
		tapInFileChooser("拍照", given);
		IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null); // backed out without a photo
		tapInFileChooser("从相册选择", given);
		IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
		Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/7");
		shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(document));
		// Three taps, three answers: null for cancel, null for the camera closed without a photo,
		// and the picked document Uri.
		assertEquals(Arrays.asList(null, null, document), given);
	}

	@Test
	public void theForumPagesComeBackThroughTheConstructorTheSystemRecreatesThemWith() throws Exception {
		// The app rotated on the forum tab: the rebuilt tab is replaced by the news tab before it builds its pages.
		ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
		rotated.get().findViewById(R.id.menu_checkview_fore).performClick();
		server.settle();
		rotated.recreate();
		server.settle();
		assertTrue(texts(rotated.get().findViewById(R.id.bottom_frame)).contains("头条新闻1"));
		// Each page is then rebuilt in the @Before activity, not in the recreated one, and must
		// still load its own texts.
		assertTrue(recreated(Forum_Fragment1.class).contains("热门"));
		assertTrue(recreated(Forum_forum_Fragment.class).contains("老城里的早点摊"));
		assertTrue(recreated(Forum_sbs_Fragment.class).contains("捡到一只橘猫，求主人"));
		assertTrue(recreated(Forum_activity_Fragment.class).contains("五一骑行海河"));
		assertTrue(recreated(Forum_lifeservice_Fragment.class).contains("家政服务"));
		assertTrue(recreated(Forum_allplates_Fragment.class).contains("津门茶馆"));
		recreated(Forum_Fragment.class);
		// The forum fragment rebuilt this way must load the forum site again.
		assertEquals("http://bbs.forum.example/", shadowOf((WebView) main.findViewById(R.id.bbs_webview)).getLastLoadedUrl());
	}

	/** Brings a page back as the system does after a rotation or a restart (its no-argument constructor); gives its texts. */
	private List<String> recreated(Class<? extends Fragment> page) throws Exception {
		// Fragment.instantiate builds the page by reflection through its public no-argument
		// constructor, with no arguments bundle, as the system does.
		Fragment fragment = Fragment.instantiate(main, page.getName());
		main.getSupportFragmentManager().beginTransaction().replace(R.id.bottom_frame, fragment).commit();
		server.settle();
		// Only texts under the new fragment's own view count, not those of the rest of the screen.
		return texts(fragment.getView());
	}

	/** Taps a file input of the site (the page asks the chrome client for a file) and then the choice named text. */
	private void tapInFileChooser(String text, final List<Uri> given) throws Exception {
		WebView site = (WebView) main.findViewById(R.id.bbs_webview);
		shadowOf(main).setCurrentFocus(site); // the tap on the input focuses the page
		WebChromeClient chrome = shadowOf(site).getWebChromeClient();
		// The chrome client's openFileChooser(ValueCallback) is found and called by reflection, as
		// the page's file input would call it; getMethod finds it only when it is public on the
		// client's class or a superclass.
		chrome.getClass().getMethod("openFileChooser", ValueCallback.class).invoke(chrome, new ValueCallback<Uri>() {
			@Override
			public void onReceiveValue(Uri value) {
				given.add(value);
			}
		});
		View choices = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
		for (View v : views(choices)) {
			// Every TextView with exactly this text is clicked, so a label shown twice would be
			// tapped twice.
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				v.performClick();
			}
		}
	}

	/** Taps tab i and checks that its page shows the texts in this order; gives all its texts. */
	private List<String> tab(int i, String... shown) throws Exception {
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.forumall_scrollingtabs)).getChildAt(0)).getChildAt(i).performClick();
		// The click above taps child i of the strip's first child; the page is read only after the
		// server settles.
		server.settle();
		List<String> texts = texts(page(i));
		// Each shown text must come after the one before it: with texts [A, B, C], shown (A, C)
		// passes as 0 > -1 and 2 > 0, while (C, A) fails at 0 > 2. indexOf takes the first
		// occurrence, and a missing text gives -1, which is never above at.
		int at = -1;
		for (String text : shown) {
			assertTrue(text + " after " + at + " in " + texts, texts.indexOf(text) > at);
			at = texts.indexOf(text);
		}
		return texts;
	}

	private View page(int i) {
		// Reads page i through the ViewPager's adapter by position, the same i that tab() uses.
		return ((MyNewsPagerAdapter) ((ViewPager) main.findViewById(R.id.forumall_viewpager)).getAdapter()).getItem(i).getView();
	}
}
