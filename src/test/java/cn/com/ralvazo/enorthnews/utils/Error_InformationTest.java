/*
 * Checks that Error_Information, given code 200004 (named a login timeout by this test), signs the
 * user out and leads to the landing screen. A saved user and a running main activity come first.
 * The error call must then clear the signed-in state and start IntentUtil, which in turn must
 * start LandingActivity.
 */
package cn.com.ralvazo.enorthnews.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.IntentUtil;
import cn.com.ralvazo.enorthnews.user.LandingActivity;
import cn.com.ralvazo.enorthnews.user.User_Model;

import com.velsania.android.library.zq.Object_Operation;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Error_InformationTest {

	@Test
	public void loginTimeoutCodeSignsOutAndLeadsToLandingActivity() throws Exception {
		StubServer server = StubServer.start();
		try {
			new File(Constant.USERFILE).mkdirs();
			// A saved user makes IsLanding report signed in beforehand, so the false asserted
			// after the call means the error signed the user out.
			Object_Operation.save(Constant.USERFILE + "/user.obj", new User_Model("7", "T7", "津门读者"));
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			server.settle();

			Error_Information.Error(main, "200004");

			assertFalse(IsLanding.Landing(main));
			Intent hop = shadowOf(main).getNextStartedActivity();
			assertEquals(IntentUtil.class.getName(), hop.getComponent().getClassName());
			// The hop activity is built from the intent just started, and its own next start must
			// be the landing screen.
			IntentUtil timeout = Robolectric.buildActivity(IntentUtil.class, hop).setup().get();
			assertEquals(LandingActivity.class.getName(), shadowOf(timeout).getNextStartedActivity().getComponent().getClassName());
		} finally {
			server.stop();
		}
	}
}
