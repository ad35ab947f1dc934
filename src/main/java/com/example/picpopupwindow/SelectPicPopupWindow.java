package com.example.picpopupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.ralvazo.enorthnews.R;

import java.util.List;

/**
 * The choice sheet along the bottom of a screen (e.g. 拍照 / 从相册选择): one button per item, tagged with
 * its Integer index, then a cancel button tagged with the number of items; each click goes to the given
 * listener.
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick, List<String> items) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.alert_dialog, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.pop_layout);
		for (int i = 0; i < items.size(); i++) {
			Button item = (Button) inflater.inflate(R.layout.alert_adp, layout, false);
			item.setText(items.get(i));
			// Items are tagged 0..n-1 and cancel n, so the listener tells them apart by tag. With
			// two items, cancel's tag is 2.
			item.setTag(Integer.valueOf(i));
			item.setOnClickListener(itemsOnClick);
			// Index i keeps the items in list order, ahead of any views pop_layout already holds.
			layout.addView(item, i);
		}
		Button cancel = (Button) view.findViewById(R.id.btn_cancel);
		cancel.setTag(Integer.valueOf(items.size()));
		cancel.setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup receives key events such as Back.
		setFocusable(true);
		// Translucent black, alpha 0xb0 (about 69% opaque).
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}
}
