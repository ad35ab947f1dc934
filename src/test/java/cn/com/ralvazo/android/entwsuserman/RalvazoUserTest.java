/*
 * Robolectric tests of the user library against StubServer: logging out a token, and opening the
 * password pages as web intents. The second test makes starts that no activity resolves fail, and
 * registers one browser for http links, so the pages must go out as VIEW intents that an installed
 * activity can take.
 */
package cn.com.ralvazo.android.entwsuserman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RalvazoUserTest {

	@Test
	public void signOutEndsTheTokenOnTheMemberSite() throws Exception {
		StubServer server = StubServer.start();
		try {
			RalvazoUser user = new RalvazoUser("test", "appkey");
			assertTrue(user.logout("T8"));
			// Once the first call has ended the token, a second logout of it must give false.
			assertFalse(user.logout("T8"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void passwordPagesOpenInTheDevicesBrowserWhenTheStockOneIsAbsent() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With this, starting an intent that no activity resolves throws instead of being
		// recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		pm.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		pm.addIntentFilterForActivity(browser, filter);
		RalvazoLogin login = new RalvazoLogin("test", "appkey", activity);
		login.findPassword();
		// Started intents are taken in order, so this one is the findPassword start and the next
		// one the modPassword start.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("viewlostpw=1"));
		login.modPassword();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("op=password"));
	}
}
