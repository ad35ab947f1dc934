/*
 * Tests the bottom menu: its five items are Menu_CheckItem views, and a click on the third reports
 * position 3 to the listener set on Menu_CheckView, gives that item its pressed image and moves
 * the highlight under it.
 */
package cn.com.ralvazo.enorthnews.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import cn.com.ralvazo.enorthnews.R;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void thirdItemClickedSelectsItAndMovesTheHighlightToTheThirdFifth() throws Exception {
		StubServer server = StubServer.start();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			server.settle();
			int[] items = { R.id.menu_checkview_one, R.id.menu_checkview_two, R.id.menu_checkview_three,
					R.id.menu_checkview_fore, R.id.menu_checkview_five };
			for (int id : items) {
				assertTrue(activity.findViewById(id) instanceof Menu_CheckItem);
			}
			final int[] heard = { 0 };
			((Menu_CheckView) activity.findViewById(R.id.menu_check)).setListener(new Menu_CheckView.Menu_Check_Listener() {
				@Override
				public void SelectorViewCilcked(int position) {
					heard[0] = position;
				}
			});
			activity.findViewById(R.id.menu_checkview_three).performClick();
			server.settle();

			// Positions are reported from 1, so the third item gives 3.
			assertEquals(3, heard[0]);
			ImageView image = (ImageView) activity.findViewById(R.id.menu_checkview_three).findViewById(R.id.menu_item_iv);
			assertEquals(R.drawable.paike_press, shadowOf(image.getDrawable()).getCreatedFromResId());
			// The highlight is one fifth of the bar wide and sits two slots in: with a 1000 px
			// bar, slot is 200, width 200 and x 400.
			int slot = activity.findViewById(R.id.menu_checkview_al).getWidth() / 5;
			AbsoluteLayout.LayoutParams highlight = (AbsoluteLayout.LayoutParams) activity.findViewById(R.id.menu_checkview_iv).getLayoutParams();
			// A zero slot would mean no layout had run, and 0 == 0 would let the checks below
			// pass.
			assertTrue(slot > 0);
			assertEquals(slot, highlight.width);
			assertEquals(2 * slot, highlight.x);
		} finally {
			server.stop();
		}
	}
}
