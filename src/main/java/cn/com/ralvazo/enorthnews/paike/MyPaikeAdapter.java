/*
 * Shows each of the user's uploads as a row with its subject and dateline, reusing rows through a
 * ViewHolder kept in the view's tag. An upload whose used value is "0" gets a suffix after its
 * subject marking it as not adopted.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.util.List;

public class MyPaikeAdapter extends BaseAdapter {
	private Context context;
	private List<MyPaikeModel> list;

	public MyPaikeAdapter(Context context, List<MyPaikeModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is reported as empty, so the list view asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are looked up only when a row is first inflated; a recycled row already carries
		// its ViewHolder in its tag.
		if (convertview == null) {
			viewHolder = new ViewHolder();
			convertview = LayoutInflater.from(context).inflate(
					R.layout.mypaike_item, null);
			viewHolder.mypaike_item_name = (TextView) convertview
					.findViewById(R.id.mypaike_item_name);
			viewHolder.mypaike_item_time = (TextView) convertview
					.findViewById(R.id.mypaike_item_time);
			convertview.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertview.getTag();
		}
		// A null used value is treated like any value other than "0", so the subject is shown
		// without the suffix.
		boolean hasUsed=list.get(position).getUsed()!=null;
		if(hasUsed&&list.get(position).getUsed().equals("0")){
			viewHolder.mypaike_item_name.setText(list.get(position).getSubject()+"(未被采用)");
		}else{
			viewHolder.mypaike_item_name.setText(list.get(position).getSubject());
		}
		viewHolder.mypaike_item_time.setText(list.get(position).getDateline());
		return convertview;
	}

	public class ViewHolder {
		TextView mypaike_item_name;
		TextView mypaike_item_time;
	}
}
