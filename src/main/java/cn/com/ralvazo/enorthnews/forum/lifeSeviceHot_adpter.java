/*
 * Backs a list view with lifeSeviceHotModel items, using the forum_sbs_theme_item row layout to
 * show each item's title, author, dateline and a replies/views figure. Recycled rows keep their
 * view lookups in a ViewHolder set as the view's tag, so findViewById runs only when a row is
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

/** 生活服务列表以及热帖列表等热门推荐的封装类 */
public class lifeSeviceHot_adpter extends BaseAdapter {

	private Context context;

	private List<lifeSeviceHotModel> list = new ArrayList<lifeSeviceHotModel>();




	public lifeSeviceHot_adpter(Context context,
								List<lifeSeviceHotModel> list) {


		super();
		this.context = context;
		// Holds the caller's list itself rather than a copy. Passing null makes getCount return 0
		// and getItem return null.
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

			// sbstheme_item_bili is cached alongside the other three views, so getView can fill it
			// without another lookup.
			viewHolder.sbstheme_item_bili = (TextView) convertView
					.findViewById(R.id.sbstheme_item_bili);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		viewHolder.hottiezi_item_title.setText(list.get(position).getTitle());

		viewHolder.hottiezi_item_name.setText(list.get(position).getAuthor());

		viewHolder.hottiezi_item_time.setText(list.get(position).getDateline());

		// Replies and views are joined with a slash, replies first: an item with 3 replies and 120
		// views shows 3/120.
		viewHolder.sbstheme_item_bili.setText(list.get(position).getReplies()
				+ "/" + list.get(position).getViews());

		return convertView;
	}

	public class ViewHolder {

		private TextView hottiezi_item_title;
		private TextView hottiezi_item_name;
		private ImageView hottiezi_item_pic;//暂时没用
		private TextView hottiezi_item_time;//时间
		private TextView sbstheme_item_bili;

	}



}
