/*
 * Turns a club list into grid cells. A cell is inflated from myclub_item only when none is offered
 * for reuse, then filled with the name, the member count and the list icon loaded through
 * FinalBitmap.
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

import net.tsz.afinal.FinalBitmap;

/**
 * 我加入的俱乐部（MyClub 的网格）：图标、名称、人数
 */
public class MyClub_Join_Adapter extends BaseAdapter {
	private Context context;
	private List<Club_Medol> list;
	private FinalBitmap finalBitmap;

	public MyClub_Join_Adapter(Context context, List<Club_Medol> list) {
		this.context = context;
		this.list = list;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView index the list directly, so they rely
		// on being asked only for positions below this count.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myclub_item, null);
		}
		Club_Medol club = list.get(position);
		((TextView) convertView.findViewById(R.id.myclub_item_clubname)).setText(club.getName());
		((TextView) convertView.findViewById(R.id.myclub_item_clunum)).setText(club.getCount() + "人");
		// The image is set on every call, reused cell or not, so a recycled cell drops the icon of
		// the club it showed before.
		finalBitmap.display((ImageView) convertView.findViewById(R.id.myclub_item_iv), club.getIcon_list());
		return convertView;
	}
}
