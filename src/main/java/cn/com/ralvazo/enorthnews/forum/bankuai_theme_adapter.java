/*
 * Feeds a list of Forum_display_Model items into a list view, one row per item, each showing the
 * item's subject, author and dateline in the forum_sbs_theme_item layout. Rows reuse recycled
 * views through the inner ViewHolder, so the three text views are looked up only when a row is
 * first inflated.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.util.ArrayList;
import java.util.List;

/** 板块帖子数据的adapter的封装类 */
public class bankuai_theme_adapter extends BaseAdapter {

	private Context context;

	private List<Forum_display_Model> list = new ArrayList<Forum_display_Model>();





	public bankuai_theme_adapter(Context context,
			List<Forum_display_Model> list) {
		super();
		this.context = context;
		// The caller's list is kept by reference, not copied, so rows reflect whatever the caller
		// later puts in it. A null list makes getCount return 0.
		this.list = list;

	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		// A fresh row is inflated and its views are cached in a ViewHolder stored as the view's
		// tag. A recycled row hands that holder back through getTag.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_sbs_theme_item, null);

			viewHolder.hottiezi_item_title = (TextView) convertView
					.findViewById(R.id.sbstheme_item_title);

			viewHolder.hottiezi_item_name = (TextView) convertView
					.findViewById(R.id.sbstheme_item_name);

			viewHolder.hottiezi_item_time = (TextView) convertView
					.findViewById(R.id.sbstheme_item_time);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		viewHolder.hottiezi_item_title.setText(list.get(position).getSubject());

		viewHolder.hottiezi_item_name.setText(list.get(position).getAuthor());

		viewHolder.hottiezi_item_time.setText(list.get(position).getDateline());

		return convertView;
	}

	public class ViewHolder {

		private TextView hottiezi_item_title;
		private TextView hottiezi_item_name;
		private ImageView hottiezi_item_pic;//暂时没用
		private TextView hottiezi_item_time;//时间

	}

}
