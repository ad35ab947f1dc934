package cn.com.ralvazo.enorthnews.forum;

import static cn.com.ralvazo.enorthnews.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.com.ralvazo.enorthnews.Screens.MediaScan;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.MyNewsPagerAdapter;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class Forum_Fragment1Test {
	private StubServer server;
	private MainActivity main;

	@Before
	public void openTheForumTab() throws Exception {
		server = StubServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.menu_checkview_fore).performClick();
		server.settle();
	}

	@After
	public void stop() {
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
		assertEquals(Arrays.asList("进行中", "已结束", "春季亲子植树", "已报名 120"), texts(page(2)));
	}

	@Test
	public void lifeServiceShowsThreeLifeBoardsAndTheirHotPosts() throws Exception {
		List<String> texts = tab(3, "家政服务", "房屋租售", "求职招聘", "河西区两居室出租", "20/950", "推荐靠谱的保洁阿姨");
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
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		((Forum_Fragment) main.getSupportFragmentManager().findFragmentById(R.id.bottom_frame)).openCamera();
		Uri photo = shadowOf(main).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("Images", new File(photo.getPath()).getParentFile().getName());
	}

	@Test
	public void hotListAdapter2FillsItsTexts() {
		View row = new HotList_adapter2(main, Arrays.asList(new HotList_Model("1", "t", "[]", "a", "d", "3", "1", "0")))
				.getView(0, null, null);
		assertEquals("t a d 1/3", ((TextView) row.findViewById(R.id.hotlist_item_title)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_name)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_time)).getText() + " "
				+ ((TextView) row.findViewById(R.id.hottiezi_item_bili)).getText());
	}

	/** Taps tab i and checks that its page shows the texts in this order; gives all its texts. */
	private List<String> tab(int i, String... shown) throws Exception {
		((ViewGroup) ((ViewGroup) main.findViewById(R.id.forumall_scrollingtabs)).getChildAt(0)).getChildAt(i).performClick();
		server.settle();
		List<String> texts = texts(page(i));
		int at = -1;
		for (String text : shown) {
			assertTrue(text + " after " + at + " in " + texts, texts.indexOf(text) > at);
			at = texts.indexOf(text);
		}
		return texts;
	}

	private View page(int i) {
		return ((MyNewsPagerAdapter) ((ViewPager) main.findViewById(R.id.forumall_viewpager)).getAdapter()).getItem(i).getView();
	}
}
