/*
 * Shows each list item as a text row with a check image and keeps one selected position. The
 * adapter doubles as the AdapterView's item click listener: a click stores the position and
 * rebinds the rows, and getView marks only the row at that position as selected.
 */
package com.velsania.android.library.zq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.android.library.R;

import java.util.List;

/**
 * Rows of item_single, one item selectable; a click selects that row. No selection is -1.
 */
public class SingleChoicAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
	private Context context;
	private List<T> data;
	private int checkboxRes;
	private int selectItem = -1;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show after the next
	 * notifyDataSetChanged.
	 */
	public SingleChoicAdapter(Context context, List<T> data, int checkboxRes) {
		this.context = context;
		this.data = data;
		this.checkboxRes = checkboxRes;
	}

	public int getSelectItem() {
		return selectItem;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_single, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_single_tv)).setText(String.valueOf(data.get(position)));
		ImageView iv = (ImageView) convertView.findViewById(R.id.item_signle_iv);
		iv.setImageResource(checkboxRes);
		// Set on every bind, true or false, because a recycled convertView may still carry the
		// selected state of the row it showed before.
		iv.setSelected(position == selectItem);
		return convertView;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectItem = position;
		notifyDataSetChanged();
	}
}
