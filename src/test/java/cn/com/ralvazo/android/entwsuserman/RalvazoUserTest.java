package cn.com.ralvazo.android.entwsuserman;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RalvazoUserTest {

	@Test
	public void signOutEndsTheTokenOnTheMemberSite() throws Exception {
		StubServer server = StubServer.start();
		try {
			RalvazoUser user = new RalvazoUser("test", "appkey");
			assertTrue(user.logout("T8"));
			assertFalse(user.logout("T8"));
		} finally {
			server.stop();
		}
	}
}
