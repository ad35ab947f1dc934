/*
 * Robolectric tests of the me tab, the fifth menu item, signed in as member 7 through a saved
 * user.obj. meTab() starts StubServer, so each test calls it first and @After stops that server;
 * open() taps an item, checks which screen it starts and builds that screen from the intent.
 * Network failures are made by pointing http.proxyPort at a local port nothing listens on, and
 * paging is driven by scrolling the list to its end as a finger would.
 */
package cn.com.ralvazo.enorthnews.mine;

import static cn.com.ralvazo.enorthnews.Screens.scrollToEnd;
import static cn.com.ralvazo.enorthnews.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.info.Info_active;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.velsania.android.library.zq.Object_Operation;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Mine_FragmentTest {
	/**
	 * Set by meTab(), which every test calls before anything else.
	 */
	private StubServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void signedInTheMeTabShowsTheName() throws Exception {
		MainActivity main = meTab();
		assertEquals("津门读者", ((TextView) main.findViewById(R.id.mine_username)).getText().toString());
		assertTrue(main.findViewById(R.id.mine_exit).isShown());
		// As the system brings the saved tab back: through the fragment's no-argument constructor.
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.bottom_frame, Fragment.instantiate(main, Mine_Fragment.class.getName())).commit();
		server.settle();
		assertEquals("津门读者", ((TextView) main.findViewById(R.id.mine_username)).getText().toString());
		main.findViewById(R.id.mine_active).performClick();
		// After the rebuilt tab, the 我的活动 item still opens MyActivity.
		assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myActivitiesListTheJoinsAndLoadMoreBringsPageTwoThenNoMore() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // no selected row pulls the list back up
		MainActivity main = meTab();
		MyActivity screen = myActivitiesOfElevenJoins(main);
		ListView list = ((PullToRefreshView) screen.findViewById(R.id.myactivity_myjoin_listview)).getRefreshableView();
		// The first page holds 10 joins; scrolling to the end asks for page two, which adds the
		// eleventh.
		assertEquals(10, rows(list));
		scrollToEnd(list);
		server.settle();
		assertEquals(11, rows(list));
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 11; i++) {
			// The wrapping adapter counts the list's header, so item i sits at position i + 1.
			titles.add(((Events_Model) list.getAdapter().getItem(i + 1)).getTitle());
		}
		assertTrue(titles.toString(), titles.contains("海河骑行周末") && titles.contains("五大道摄影大赛") && titles.contains("活动10"));
		for (int time = 0; time < 2; time++) { // the empty page 3, then the end reached once more
			list.scrollListBy(-list.getHeight());
			scrollToEnd(list);
			server.settle();
		}
		assertTrue(texts(list).contains("没有更多了"));
		// Page 1 gave 10 rows, page 2 one and page 3 none; reaching the end once more must leave
		// page at 3.
		assertEquals(3, screen.page);
	}

	@Test
	public void aLoadMoreThatFailsIsAskedForAgainAtTheNextEnd() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		MainActivity main = meTab();
		ListView list = ((PullToRefreshView) myActivitiesOfElevenJoins(main).findViewById(R.id.myactivity_myjoin_listview))
				.getRefreshableView();
		String port = System.getProperty("http.proxyPort");
		// Requests now go to a closed port and fail; the old port is put back right after, so the
		// retry below reaches the server.
		System.setProperty("http.proxyPort", closedPort());
		scrollToEnd(list);
		server.settle();
		System.setProperty("http.proxyPort", port);
		// The failed load adds nothing, and the next end reach asks for page two again and gets
		// the eleventh row.
		assertEquals(10, rows(list));
		list.scrollListBy(-list.getHeight());
		scrollToEnd(list);
		server.settle();
		assertEquals(11, rows(list));
	}

	@Test
	public void aCardBagLoadThatFailsTakesAwayItsProgressBar() throws Exception {
		MainActivity main = meTab();
		// From here on requests fail, so the bag opens on a failed load; its progress bar must be
		// gone, not left spinning.
		System.setProperty("http.proxyPort", closedPort());
		MyCardbag bag = open(main, R.id.mine_kabao, MyCardbag.class);
		assertEquals(View.GONE, bag.findViewById(R.id.mycardbag_progress).getVisibility());
	}

	@Test
	public void theCardBagShowsEachCouponsUnitAndSwitchesBetweenUnusedAndUsed() throws Exception {
		MainActivity main = meTab();
		JSONArray discounts = server.store().list("tjt_discounts");
		// Copies of the first seed coupon with new tids and a 2030 end date: 202 as it is, 203
		// turned into a points coupon with free 0 and score 50.
		discounts.put(new JSONObject(discounts.getJSONObject(0).toString()).put("tid", "202").put("endtime", "2030-01-01"));
		discounts.put(new JSONObject(discounts.getJSONObject(0).toString()).put("tid", "203").put("endtime", "2030-01-01").put("free", "0").put("score", "50"));
		server.store().list("mine_cardbag").put(new JSONObject().put("uid", "7").put("tid", "202").put("type", "1"))
				.put(new JSONObject().put("uid", "7").put("tid", "203").put("type", "1")); // a money coupon and a points coupon
		MyCardbag bag = open(main, R.id.mine_kabao, MyCardbag.class);
		List<String> unused = texts(bag.findViewById(R.id.mycardbag_noused));
		// An endtime of 2030-01-01 is shown as 有效期至2030年01月01日; indexOfSubList needs each value
		// and its unit as neighbouring texts, 9.9 then 元 and 50 then 积分.
		assertTrue(unused.toString(), unused.contains("有效期至2030年01月01日")
				&& Collections.indexOfSubList(unused, Arrays.asList("9.9", "元")) >= 0
				&& Collections.indexOfSubList(unused, Arrays.asList("50", "积分")) >= 0);
		assertFalse(bag.findViewById(R.id.mycardbag_used).isShown());

		// The title's right button switches to the used list and hides the unused one.
		bag.findViewById(R.id.myintegral_title_rightbtn).performClick();
		server.settle();
		assertFalse(bag.findViewById(R.id.mycardbag_noused).isShown());
		List<String> used = texts(bag.findViewById(R.id.mycardbag_used));
		// The used list holds the seed coupon ending 2014-06-30 and none of the 2030 ones.
		assertTrue(used.toString(), used.contains("有效期至2014年06月30日") && !used.contains("有效期至2030年01月01日"));
		assertTrue(bag.findViewById(R.id.mycardbag_used).findViewById(R.id.mycardbag_listitem_stamp).isShown()); // expired
	}

	@Test
	public void signingOutClearsTheUser() throws Exception {
		MainActivity main = meTab();
		main.findViewById(R.id.mine_exit).performClick();
		assertFalse(IsLanding.Landing(main));
		assertFalse(new File(Constant.USERFILE).exists());
		assertEquals("点击登录", ((TextView) main.findViewById(R.id.mine_username)).getText().toString());
		assertFalse(main.findViewById(R.id.mine_exit).isShown());
		open(main, R.id.mine_signin, LandingActivity.class);
		open(main, R.id.mine_paike, LandingActivity.class); // my uploads need a member
		Activity[] screens = { open(main, R.id.mine_active, MyActivity.class), open(main, R.id.mine_kabao, MyCardbag.class) };
		for (Activity screen : screens) { // these need a member too: they send to sign-in and close
			assertEquals(LandingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screen.isFinishing());
		}
	}

	/** Signed in as member 7, the app open on its fifth item. */
	private MainActivity meTab() throws Exception {
		server = StubServer.start();
		// The folder comes first so user.obj can be written; the activity is built only after the
		// user is saved, so it starts signed in.
		new File(Constant.USERFILE).mkdirs();
		Object_Operation.save(Constant.USERFILE + "/user.obj", new User_Model("7", "T7", "津门读者"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		server.settle();
		main.findViewById(R.id.menu_checkview_five).performClick();
		server.settle();
		return main;
	}

	/** Taps the item and opens the screen it starts. */
	private <T extends Activity> T open(MainActivity main, int item, Class<T> screen) throws Exception {
		main.findViewById(item).performClick();
		// Takes the oldest start not yet read, so it belongs to this tap only if earlier starts
		// were already taken.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, started).setup().get();
		server.settle();
		return activity;
	}

	/** Member 7 joined to the seed's two activities and nine more, then 我的活动 opened on them. */
	private MyActivity myActivitiesOfElevenJoins(MainActivity main) throws Exception {
		JSONArray activities = server.store().list("tjt_activities");
		for (int i = 0; i < 11; i++) { // each joined through the local-services call
			// The seed has two activities; from i = 2 on, a copy of the first is added: i = 2
			// gives tid 902 and title 活动2, i = 10 gives tid 9010 and 活动10.
			if (i >= 2) {
				activities.put(new JSONObject(activities.getJSONObject(0).toString()).put("tid", "90" + i).put("title", "活动" + i));
			}
			// Each of the 11 activities is joined with member 7's token T7 before the screen
			// opens.
			Info_active.upJoin(main, "T7", activities.getJSONObject(i).getString("tid"), "张三", "13800000000");
		}
		server.settle();
		return open(main, R.id.mine_active, MyActivity.class);
	}

	/** A local port that nothing listens on: a request through it fails. */
	private static String closedPort() throws Exception {
		// Port 0 lets the system pick a free port; the socket is closed at once, and getLocalPort
		// still returns the port it was bound to.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return String.valueOf(socket.getLocalPort());
	}

	private static int rows(ListView list) {
		// Counts data rows only, leaving out any header or footer views the ListView wraps around
		// the adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}
}
