/*
 * Robolectric tests of CustomDialog's single- and multi-choice list dialogs: picking rows, reading
 * the choice, and closing through OK or Cancel.
 */
package com.velsania.android.library.zq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.velsania.android.library.R;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
	private final CustomDialog dialog = new CustomDialog();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private ListView shownList() {
		// The list inside the dialog shown most recently.
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview_listview);
	}

	@Test
	public void singleChoiceIsHandedBackOnOk() {
		// -2 differs from the -1 the dialog reports when nothing is picked, so a listener that
		// never ran is caught.
		final int[] chosen = { -2 };
		dialog.dialogOfSingle(activity, "字号", Arrays.asList("小", "中", "大"), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener that OK calls reads the choice and then closes the dialog itself
				// through onSure.
				chosen[0] = dialog.getSingleSelectItem();
				dialog.onSure();
			}
		});
		Dialog shown = ShadowDialog.getLatestDialog();
		ListView list = shownList();
		assertEquals(-1, dialog.getSingleSelectItem());
		list.performItemClick(null, 2, 2);
		// The row's own view marks it as picked through the selected state of its icon.
		assertTrue(list.getAdapter().getView(2, null, list).findViewById(R.id.item_signle_iv).isSelected());
		shown.findViewById(R.id.btnOK).performClick();
		assertEquals(2, chosen[0]);
		assertFalse(shown.isShowing());
	}

	@Test
	public void multiChoiceTurnsFlagsOverAndCancelCloses() {
		dialog.dialogOfMulti(activity, "栏目", Arrays.asList("a", "b", "c"), new boolean[] { false, true, false }, null);
		ListView list = shownList();
		// Each click turns a flag over: row 0 goes from false to true and row 1 from true to
		// false, giving {true, false, false}.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		assertArrayEquals(new boolean[] { true, false, false }, dialog.getMultiSelectItem());
		// Cancel closes the dialog even though no listener was given.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
