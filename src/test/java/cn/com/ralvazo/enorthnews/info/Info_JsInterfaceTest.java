/*
 * Robolectric tests of the local-services (tjt) web pages and the Java object they reach under the
 * name "tjt". @Before starts StubServer and saves a member to Constant.USERFILE, so the app starts
 * signed in; tab() opens the second menu item's web page and detail() opens a detail screen. Tests
 * call the interface's methods directly, as the page's script would, settle the server, then read
 * the toast, the loaded URL or the server's store.
 */
package cn.com.ralvazo.enorthnews.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.mine.MyDetailActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.OverlayItem;
import com.velsania.android.library.zq.Object_Operation;

import server.StubServer;

/** The tjt tab and the detail pages, through the page's interface "tjt", signed in as member 7 of the seed. */
@RunWith(RobolectricTestRunner.class)
public class Info_JsInterfaceTest {
	private StubServer server;

	@Before
	public void signIn() throws Exception {
		server = StubServer.start();
		// The folder is made first so user.obj can be written into it.
		new File(Constant.USERFILE).mkdirs();
		Object_Operation.save(Constant.USERFILE + File.separator + "user.obj", new User_Model("7", "T7", "津门读者"));
	}

	@After
	public void stop() {
		server.stop();
	}

	private WebView tab(MainActivity main) throws Exception {
		server.settle();
		main.findViewById(R.id.menu_checkview_two).performClick();
		server.settle();
		return (WebView) main.findViewById(R.id.info_webview);
	}

	private Info_JsInterface detail(String type, String tid) throws Exception {
		Intent intent = new Intent().putExtra("type", type).putExtra("tid", tid);
		Activity page = Robolectric.buildActivity(MyDetailActivity.class, intent).setup().get();
		WebView web = (WebView) page.findViewById(R.id.mydetail_web);
		assertEquals("http://tjt.example/" + type + ".html?tid=" + tid, shadowOf(web).getLastLoadedUrl());
		// Returns the object registered under the name "tjt", the one the page's script calls.
		return (Info_JsInterface) shadowOf(web).getJavascriptInterface("tjt");
	}

	@Test
	public void tjtTabLoadsThePageOfTheLocalServices() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView web = tab(main);
		assertEquals("http://tjt.example/", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getJavascriptInterface("tjt") instanceof Info_JsInterface);
		// As the system brings the saved tab back: through the fragment's no-argument constructor.
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.bottom_frame, Fragment.instantiate(main, Info_Fragment.class.getName())).commit();
		server.settle();
		assertEquals("http://tjt.example/", shadowOf((WebView) main.findViewById(R.id.info_webview)).getLastLoadedUrl());
		// Reads the whole reply as one token, since the pattern \A matches only at the start of
		// the input.
		String page = new Scanner(new URL("http://tjt.example/").openStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page, page.contains("<a href=\"active.html?tid=101\">海河骑行周末</a>"));
		assertTrue(page, page.contains("<a href=\"club.html?tid=301\">津城跑团</a>"));
	}

	@Test
	public void joiningAnActivityAndFavouritingAClubReachTheServer() throws Exception {
		Info_JsInterface active = detail("active", "101");
		active.join("101", "张三", "13800000000");
		server.settle();
		assertEquals("参加活动成功", ShadowToast.getTextOfLatestToast());
		active.join("101", "张三", "13800000000");
		server.settle();
		// Joining the same activity twice is refused, and the store below keeps a single join.
		assertEquals("抱歉，您已参加过活动", ShadowToast.getTextOfLatestToast());
		detail("club", "301").favClub("301");
		server.settle();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		JSONObject join = server.store().list("tjt_joins").getJSONObject(0);
		// The stored join carries the signed-in member's uid 7, which is not among the values
		// passed to join.
		assertEquals("7 101 张三", join.getString("uid") + " " + join.getString("tid") + " " + join.getString("realname"));
		assertEquals(1, server.store().list("tjt_joins").length());
		assertEquals("301", server.store().list("tjt_club_favorites").getJSONObject(0).getString("clubid"));
	}

	@Test
	public void aCouponDetailErrorReplyLeavesTheShareTitleAlone() throws Exception {
		Info_JsInterface coupon = detail("cardbag", "201");
		coupon.couponDetail("201");
		server.settle();
		coupon.couponDetail("999");
		server.settle();
		// This Constant is the app's, not com.velsania.android.pojo.Constant; the title set by the
		// reply for 201 must survive the error reply for 999.
		assertEquals("狗不理包子八折券", Constant.SHARETITLE);
	}

	@Test
	public void theMapOfACouponAddressShowsItsPoint() throws Exception {
		detail("cardbag", "201").map("天津市和平区山东路77号");
		// The started map intent is taken from the application's record and used to build the map
		// screen.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity map = Robolectric.buildActivity(Coupon_Xiangxi_Map.class, intent).setup().get();
		server.settle();
		List<Overlay> overlays = ((MapView) map.findViewById(R.id.bmapsView)).getOverlays();
		assertEquals(1, overlays.size());
		// Its only overlay's first item must carry the address as its title and a point on the
		// map.
		OverlayItem item = ((Coupon_Xiangxi_Map.OverItemT) overlays.get(0)).createItem(0);
		assertEquals("天津市和平区山东路77号", item.getTitle());
		assertNotNull(item.getPoint());
	}

	@Test
	public void thePaymentDialogReturnsTheChosenMethodToThePage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView web = tab(main);
		((Info_JsInterface) shadowOf(web).getJavascriptInterface("tjt")).pay();
		// pay() starts the dialog for a result; that request is built as its own activity and
		// answered by hand below.
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity dialog = Robolectric.buildActivity(DialogActivity.class, request).setup().get();
		dialog.findViewById(R.id.mydialog_weixin).performClick();
		dialog.findViewById(R.id.mydiaolog_ok).performClick();
		ShadowActivity answer = shadowOf(dialog);
		assertTrue(dialog.isFinishing());
		// The dialog's result code and intent are handed back to main on the same request intent,
		// as the system would.
		shadowOf(main).receiveResult(request, answer.getResultCode(), answer.getResultIntent());
		// The weixin choice comes back to the page as a javascript: URL calling payType(1).
		assertEquals("javascript:payType(1)", shadowOf(web).getLastLoadedUrl());
	}
}
