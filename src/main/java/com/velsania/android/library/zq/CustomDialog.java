/*
 * Builds and shows three kinds of modal dialog (a text prompt, a single-choice list and a
 * multi-choice list), each inflated from a layout resource into a CustomDialogLayout. Each show
 * method replaces the shared dialog field, so cancel buttons and onSure act on the most recently
 * shown dialog. The OK button runs the caller's listener and does not close the dialog, so the
 * caller reads the selection through the getters and then calls onSure to dismiss it.
 */
package com.velsania.android.library.zq;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velsania.android.library.R;

import java.util.List;

public class CustomDialog {
	/**
	 * Last dialog created by any of the three show methods; onSure needs one of them to have run
	 * first.
	 */
	CustomDialogLayout customDialogLayout;
	private SingleChoicAdapter<String> mSingleChoicAdapter;
	private MultiChoicAdapter<String> mMultiChoicAdapter;

	public void dialogOfPrompt(final Context context,final String str,final View.OnClickListener listener) {
		customDialogLayout = new CustomDialogLayout(context, R.layout.dialog_tishi, R.style.myDialog);
		// The dialog closes on a touch outside its window as well as on the cancel button.
		customDialogLayout.setCanceledOnTouchOutside(true);

		TextView dialog_tishi = (TextView) customDialogLayout.findViewById(R.id.dialog_tishi);
		Button dialogtishi_cancle = (Button) customDialogLayout.findViewById(R.id.dialogtishi_cancle);
		Button dialogtishi_ok = (Button) customDialogLayout.findViewById(R.id.dialogtishi_ok);

		dialog_tishi.setText(str);
		dialogtishi_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialogLayout.dismiss();
			}
		});
		// OK gets the caller's listener unchanged, so closing the dialog after confirmation is
		// left to that listener, for example by calling onSure.
		dialogtishi_ok.setOnClickListener(listener);

		customDialogLayout.show();
	}
	
	public void dialogOfSingle(final Context context,final String title, List<String> mlist_data, android.view.View.OnClickListener  listener) {
		customDialogLayout = new CustomDialogLayout(context, R.layout.dialog_listview, R.style.myDialog);
		customDialogLayout.setCanceledOnTouchOutside(true);

		TextView dialog_listview_title = (TextView) customDialogLayout.findViewById(R.id.dialog_listview_title);
		ListView dialog_listview_listview = (ListView) customDialogLayout.findViewById(R.id.dialog_listview_listview);
		Button btnCancel = (Button) customDialogLayout.findViewById(R.id.btnCancel);
		Button btnOK = (Button) customDialogLayout.findViewById(R.id.btnOK);

		dialog_listview_title.setText(title);
		mSingleChoicAdapter = new SingleChoicAdapter<String>(context, mlist_data, R.drawable.selector_checkbox2);
		dialog_listview_listview.setAdapter(mSingleChoicAdapter);
		// The adapter is also the item-click listener, so it receives the taps and holds the
		// selection that getSingleSelectItem reads.
		dialog_listview_listview.setOnItemClickListener(mSingleChoicAdapter);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialogLayout.dismiss();
			}
		});
		btnOK.setOnClickListener(listener);

		customDialogLayout.show();
	}

	public void dialogOfMulti(final Context context, final String title, List<String> mlist_data,boolean[] flag, android.view.View.OnClickListener  listener) {
		customDialogLayout = new CustomDialogLayout(context, R.layout.dialog_listview, R.style.myDialog);
		customDialogLayout.setCanceledOnTouchOutside(true);

		TextView dialog_listview_title = (TextView) customDialogLayout.findViewById(R.id.dialog_listview_title);
		ListView dialog_listview_listview = (ListView) customDialogLayout.findViewById(R.id.dialog_listview_listview);
		Button btnCancel = (Button) customDialogLayout.findViewById(R.id.btnCancel);
		Button btnOK = (Button) customDialogLayout.findViewById(R.id.btnOK);

		dialog_listview_title.setText(title);

		// The flag array goes to the adapter along with the data, and getMultiSelectItem returns
		// the adapter's selection array.
		mMultiChoicAdapter = new MultiChoicAdapter<String>(context, mlist_data, flag,R.drawable.selector_checkbox2);
		dialog_listview_listview.setAdapter(mMultiChoicAdapter);
		dialog_listview_listview.setOnItemClickListener(mMultiChoicAdapter);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customDialogLayout.dismiss();
			}
		});
		btnOK.setOnClickListener(listener);

		customDialogLayout.show();
	}
	
	/**
	 * Both getters read the adapter from the last call of the matching show method, so each is
	 * valid only after dialogOfSingle or dialogOfMulti.
	 */
	public int getSingleSelectItem(){
		return mSingleChoicAdapter.getSelectItem();
	}
	public boolean[] getMultiSelectItem(){
		return mMultiChoicAdapter.getSelectItem();
	}
	
	public void onSure(){
		customDialogLayout.dismiss();
	}
}
