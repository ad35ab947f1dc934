/*
 * Adapter that shows a list of CollectModel items as rows of the forum theme item layout, each
 * with subject, author, date and a replies/views count. A null list counts as empty in getCount,
 * and rows are reused through a ViewHolder kept in each view's tag.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.util.List;

public class Collect_adpter extends BaseAdapter {

	private Context context;
	private List<CollectModel> list;

	public Collect_adpter(Context context, List<CollectModel> list) {
		this.context = context;
		this.list = list;

	}

	public int getCount() {
		return (list == null ? 0 : list.size());

	}

	public Object getItem(int position) {
		return (list == null ? null : list.get(position));

	}

	/**
	 * The row's position doubles as its id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a fresh row inflates the layout and looks up its views; a recycled convertView
		// already carries its holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_sbs_theme_item, null);

			holder.hottiezi_item_title = (TextView) convertView
					.findViewById(R.id.sbstheme_item_title);
			holder.hottiezi_item_name = (TextView) convertView
					.findViewById(R.id.sbstheme_item_name);
			holder.hottiezi_item_time = (TextView) convertView
					.findViewById(R.id.sbstheme_item_time);
			holder.sbstheme_item_bili = (TextView) convertView
					.findViewById(R.id.sbstheme_item_bili);
			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();
		holder.hottiezi_item_title.setText(list.get(position).getSubject());
		holder.hottiezi_item_name.setText(list.get(position).getAuthor());
		holder.hottiezi_item_time.setText(list.get(position).getDateline());
		// Replies and views are joined by a slash: 12 replies and 340 views show as "12/340".
		holder.sbstheme_item_bili.setText(list.get(position).getReplies() + "/"
				+ list.get(position).getViews());

		return convertView;
	}

	public class ViewHolder {
		private TextView hottiezi_item_title;
		private TextView hottiezi_item_name;
		private TextView hottiezi_item_time;
		private ImageView hottiezi_item_pic;
		private TextView sbstheme_item_bili;
	}

}
