package com.velsania.android.library.zq;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose layout is set in the constructor, so its views can be looked up before show.
 */
public class CustomDialogLayout extends Dialog {

	/**
	 * layout and theme are resource ids passed straight to the dialog.
	 */
	public CustomDialogLayout(Context context, int layout, int theme) {
		super(context, theme);
		setContentView(layout);
	}
}
