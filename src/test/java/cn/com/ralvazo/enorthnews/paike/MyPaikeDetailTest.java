/*
 * Checks that the thread page opened from an upload row handles the back key like a browser. It
 * builds the detail activity for tid 801, gives its web view a two-page history, and presses back
 * twice. The first press must go back one page without closing the screen. The second press, with
 * no history left, must finish the activity.
 */
package cn.com.ralvazo.enorthnews.paike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

@RunWith(RobolectricTestRunner.class)
public class MyPaikeDetailTest {

	@Test
	public void backStepsBackThroughTheVisitedPagesBeforeItCloses() {
		MyPaikeDetail detail = Robolectric.buildActivity(MyPaikeDetail.class, new Intent().putExtra("tid", "801")).setup().get();
		// The web view is taken as the first child of the content root, so the test depends on the
		// activity setting that web view as its whole content.
		WebView web = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
		// The browser's history: the thread page, then a link followed on it.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// A second entry gives the first back press a page to return to; without it, that press
		// would finish the screen.
		shadowOf(web).pushEntryToHistory("http://bbs.forum-site.example/thread-802-1-1.html");
		back(detail);
		assertFalse(detail.isFinishing());
		// The page the first back press returns to is the one loaded at setup, so this also shows
		// that tid 801 became that thread's address.
		assertEquals("http://bbs.forum-site.example/thread-801-1-1.html", web.getUrl());
		back(detail);
		assertTrue(detail.isFinishing());
	}

	/**
	 * Sends a down event and then an up event, as a real key press does, so the screen is
	 * exercised whichever of the two it reacts to.
	 */
	private static void back(MyPaikeDetail detail) {
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
