/*
 * Exercises the paike tab's report list against a stub server. The tests cover the first page,
 * paging on pull-up, a pull-down reset after the last page, the offline fallback to the saved
 * download, a failed next page, and a tab rebuilt by the system. Each test starts its own server,
 * opens the main activity and taps the third tab, which loads the first page. The counts come from
 * the stub's data: a first page of 10 reports, a second page of 4, and then an empty page. The
 * list's adapter always holds a pull header and a footer, so 2 is subtracted from each count.
 */
package cn.com.ralvazo.enorthnews.paike;

import static cn.com.ralvazo.enorthnews.Screens.drag;
import static cn.com.ralvazo.enorthnews.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.Screens;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.tools.PullToRefreshView;
import net.tsz.afinal.FinalDb;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Paike_FragmentTest {
	/**
	 * Each test starts the server itself, and the shared teardown stops it.
	 */
	private StubServer server;

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void paikeTabListsTheReportsPullUpAppendsTheNextPageAndARowOpensItsArticle() throws Exception {
		server = StubServer.start();
		MainActivity main = paikeTab();
		ListView list = list(main);
		assertEquals(10, list.getAdapter().getCount() - 2); // less the pull header and the footer
		assertEquals("拍客：海河晨雾", ((NewsList_Model) list.getItemAtPosition(1)).getTitle());
		View screen = main.getWindow().getDecorView();
		for (int i = 0; i < 20; i++) { // to the end and on, the screen laid out anew after each move, the page still loading
			list.scrollListBy(list.getHeight() / 2);
			// Measuring and laying out the whole window after each scroll gives the list its new
			// positions, so it can see that it has reached the end.
			screen.measure(MeasureSpec.makeMeasureSpec(screen.getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(screen.getHeight(), MeasureSpec.EXACTLY));
			screen.layout(0, 0, screen.getWidth(), screen.getHeight());
		}
		server.settle();
		// 14 is the 10 of the first page plus the 4 of the second, so 20 scrolls past the end
		// still asked for the second page only once.
		assertEquals(14, list.getAdapter().getCount() - 2); // the next page once, though its footer took the end's place
		// Position 14 is the last report, because position 0 is the pull header.
		assertEquals("拍客：西开教堂", ((NewsList_Model) list.getItemAtPosition(14)).getTitle());
		list.performItemClick(null, 2, 0);
		// Position 2 is the second report, whose article id is 9002.
		assertEquals("9002", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));
	}

	@Test
	public void aPullDownAfterTheLastPageTurnsPagingBackOnToEveryReportOnce() throws Exception {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as after a finger's tap: no list row is selected
		server = StubServer.start();
		MainActivity main = paikeTab();
		ListView list = list(main);
		scrollToEnd(list);
		assertTrue(texts(list).contains("没有更多了"));
		while (list.canScrollList(-1)) {
			list.scrollListBy(-list.getHeight());
		}
		// Before dragging, the list is scrolled back to its top; the drag starts on the first row
		// after the headers, so the pull starts from the top.
		drag(main, list.getChildAt(list.getHeaderViewsCount()), 160);
		server.settle();
		// The pull-down reloads only the first page of 10, not every page loaded before it.
		assertEquals(10, list.getAdapter().getCount() - 2);
		scrollToEnd(list);
		Set<String> titles = new HashSet<String>();
		for (int i = 1; i <= list.getAdapter().getCount() - 2; i++) {
			titles.add(((NewsList_Model) list.getItemAtPosition(i)).getTitle());
		}
		// All 14 titles are distinct and all 14 rows are there, so after the reset paging fetched
		// each page once without repeating any.
		assertEquals(14, titles.size());
		assertEquals(14, list.getAdapter().getCount() - 2);
	}

	@Test
	public void withoutNetworkTheNewestDownloadShows() throws Exception {
		server = StubServer.start();
		paikeTab();
		server.store().list("paike_reports").getJSONObject(0).put("title", "拍客：新的一条");
		paikeTab(); // a second download, saved after the first
		// After two downloads the local database still holds a single PaikeDB row, so a new
		// download takes the place of the old one.
		assertEquals(1, FinalDb.create(RuntimeEnvironment.getApplication(), "portalnews.db").findAll(PaikeDB.class).size());
		closedPort();
		// Clearing the active network info as well as closing the port makes the third load take
		// the offline path.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ListView list = list(paikeTab());
		// The first row offline is the title changed before the second download, so the latest
		// saved data is what shows.
		assertEquals("拍客：新的一条", ((NewsList_Model) list.getItemAtPosition(1)).getTitle());
	}

	@Test
	public void aNextPageThatFailsToArriveSaysSoAndLeavesNoLoadingFooter() throws Exception {
		server = StubServer.start();
		ListView list = list(paikeTab());
		closedPort();
		// One call to Screens.scrollToEnd and one settle are enough here, because only the request
		// for the second page has to fail.
		Screens.scrollToEnd(list);
		server.settle();
		assertEquals("获取数据失败，请检查网络！", ShadowToast.getTextOfLatestToast());
		assertFalse(texts(list).contains("正在加载..."));
	}

	@Test
	public void aPaikeTabBuiltAnewByTheSystemListsTheReportsAndARowOpensItsArticle() throws Exception {
		server = StubServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// As the system brings a saved tab back: through the fragment's no-argument constructor.
		main.getSupportFragmentManager().beginTransaction()
				.replace(R.id.bottom_frame, Fragment.instantiate(main, Paike_Fragment.class.getName())).commit();
		server.settle();
		ListView list = list(main);
		assertEquals(10, list.getAdapter().getCount() - 2);
		list.performItemClick(null, 2, 0);
		assertEquals("9002", shadowOf(main).getNextStartedActivity().getStringExtra("newsId"));
	}

	private static void closedPort() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
	}

	private MainActivity paikeTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.menu_checkview_three).performClick();
		server.settle();
		return main;
	}

	/** Pages to the end: each page asked for is answered, until one is empty. */
	private void scrollToEnd(ListView list) throws Exception {
		// Three rounds cover the stub's data: the first reaches the end of page one and asks for
		// page two, the second does the same for page three, which is empty, and the third checks
		// that nothing more arrives.
		for (int i = 0; i < 3; i++) {
			while (list.canScrollList(1)) {
				list.scrollListBy(list.getHeight() / 2);
			}
			server.settle();
		}
	}

	private static ListView list(MainActivity main) {
		// The list being asserted on is the inner ListView of the PullToRefreshView, so header and
		// footer positions count in its adapter.
		return ((PullToRefreshView) main.findViewById(R.id.paike_listview)).getRefreshableView();
	}
}
