/*
 * Follows sign-in from the landing screen through the member web page and back. The landing screen
 * starts the member web activity for a result. The test fetches the page that activity's web view
 * loaded, follows the first link in it through the activity's WebViewClient, and passes the web
 * activity's result back to the landing screen. Afterwards the user must count as signed in, the
 * saved user file must hold that member's id, token and name, and the landing screen must be
 * finishing.
 */
package cn.com.ralvazo.enorthnews.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.com.ralvazo.android.entwsuserman.activity.RalvazoUserWebActivity;
import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.utils.IsLanding;

import com.velsania.android.library.zq.Object_Operation;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

	@Test
	public void signingInOnTheMemberPageSavesTheUserThatIsLandingSees() throws Exception {
		StubServer server = StubServer.start();
		try {
			LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
			server.settle();
			// The landing screen's first action is to start the member web activity for a result.
			// This intent is kept so it can be passed back with the result.
			Intent page = shadowOf(landing).getNextStartedActivityForResult().intent;
			RalvazoUserWebActivity web = Robolectric.buildActivity(RalvazoUserWebActivity.class, page).setup().get();
			WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
			// What the browser does: load the sign-in page and follow the first member's link.
			String html = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
			// Only the first href on the page is followed, which is the first member's link.
			Matcher link = Pattern.compile("href=\"([^\"]*)\"").matcher(html);
			assertTrue(link.find());
			// In the HTML the link's ampersands are written as "&amp;", so they are turned back
			// into "&" before the URL is handed over. True means the client handled the URL
			// itself.
			assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1).replace("&amp;", "&")));
			// The result code and intent that the web activity set are passed straight to the
			// landing screen, as the system would deliver them.
			shadowOf(landing).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

			assertTrue(IsLanding.Landing(landing));
			User_Model user = (User_Model) Object_Operation.open(Constant.USERFILE + "/user.obj");
			assertEquals("7 T7 津门读者", user.getUid() + " " + user.getUtoken() + " " + user.getName());
			assertTrue(landing.isFinishing());
		} finally {
			server.stop();
		}
	}
}
