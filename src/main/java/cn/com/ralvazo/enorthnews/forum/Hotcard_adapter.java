/*
 * Binds a list of SideThread_Model entries to forum_sbs_theme_item rows that show title, author
 * and date as text. getView inflates a row only when no recycled view is offered, caches its three
 * text views in a ViewHolder stored as the row's tag, and fills them from the entry at that
 * position on every call.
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

/**
 * @describe 热门帖子列表的适配器
 * 
 */
public class Hotcard_adapter extends BaseAdapter {
	private Context context;
	private List<SideThread_Model> list;
	public Hotcard_adapter(Context context, List<SideThread_Model> list) {
		this.context = context;
		this.list = list;
		List<String> asList = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list stays empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes if entries are inserted or removed.
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// The first time, the layout is inflated without a parent and its three text views are
		// looked up once; later calls reuse the holder saved in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forum_sbs_theme_item, null);
			holder.hottiezi_item_title = (TextView) convertView.findViewById(R.id.sbstheme_item_title);
			holder.hottiezi_item_name = (TextView) convertView.findViewById(R.id.sbstheme_item_name);
			holder.hottiezi_item_time = (TextView) convertView.findViewById(R.id.sbstheme_item_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind overwrites all three text fields, so a recycled row keeps no text from its
		// earlier entry.
		holder.hottiezi_item_title.setText(list.get(position).getTitle());
		holder.hottiezi_item_name.setText(list.get(position).getAuthor());
		holder.hottiezi_item_time.setText(list.get(position).getDateline());
		return convertView;
	}

	// 内部类
	public class ViewHolder {
		private TextView hottiezi_item_name;
		private TextView hottiezi_item_title;
		private TextView hottiezi_item_time;
		private ImageView hottiezi_item_pic;
	}
	
	
}
