/*
 * Turns a list of coupon models into list rows showing an image, an expiry date, an amount with
 * its unit, and a stamp once the expiry time has passed. Each row view caches its child views in a
 * ViewHolder stored as its tag, so recycled views skip the lookups. The type passed in chooses the
 * binding branch, and types 1 and 2 bind the same fields. Any other type shows only the stamp.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyCardbag_Adapter extends BaseAdapter {
	private Context context;
	private List<MyCardbag_Model> list;
	private FinalBitmap finalBitmap;
	/**
	 * Set by the activity to its current tab, 1 or 2.
	 */
	private int type = 0;

	public MyCardbag_Adapter(Context context, int type,
			List<MyCardbag_Model> list) {
		this.context = context;
		this.type = type;
		this.list = list;
		finalBitmap = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an unloaded list renders empty.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list == null ? null : list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row ids are plain positions, so an id means nothing once the list changes.
		return arg0;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// Inflation and the view lookups happen only when no recycled view is passed in. After
		// that the holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mycardbag_listitem, null);
			holder.mycardbag_listitem_pic = (ImageView) convertView
					.findViewById(R.id.mycardbag_listitem_pic);
			holder.mycardbag_listitem_content = (TextView) convertView
					.findViewById(R.id.mycardbag_listitem_content);
			holder.mycardbag_listitem_integral = (TextView) convertView
					.findViewById(R.id.mycardbag_listitem_integral);
			holder.mycardbag_listview_integral_tv = (TextView) convertView
					.findViewById(R.id.mycardbag_listview_integral_tv);
			holder.mycardbag_listitem_stamp = (ImageView) convertView
					.findViewById(R.id.mycardbag_listitem_stamp);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		Long system_time = System.currentTimeMillis();
		// endtime is taken as a decimal string of seconds and scaled to milliseconds. For example,
		// "60" becomes 60000. A non-numeric value makes parseLong throw.
		Long end_time = Long.parseLong(list.get(arg0).getEndtime()) * 1000;
		// The stamp shows only when the current time is strictly later than the end time, and it
		// is hidden otherwise, since the recycled view may still show it.
		if (system_time > end_time) {
			holder.mycardbag_listitem_stamp.setVisibility(View.VISIBLE);

		} else {
			holder.mycardbag_listitem_stamp.setVisibility(View.GONE);

		}
		if (type == 1) {
			String free = list.get(arg0).getFree();
			finalBitmap.display(holder.mycardbag_listitem_pic, list.get(arg0)
					.getImglist());
			// The date is formatted in the device's default time zone, with a new formatter for
			// each row.
			String time = new SimpleDateFormat("yyyy年MM月dd日")
					.format(new Date(Long.parseLong(list.get(arg0).getEndtime()) * 1000));
			holder.mycardbag_listitem_content.setText("有效期至"
					+ time);
			// A free value of "1" shows money with the 元 unit, and "0" shows score with the 积分
			// unit. Any other value leaves the amount views as the recycled row had them.
			if (free.equals("1")) {
				holder.mycardbag_listview_integral_tv.setVisibility(View.VISIBLE);
				holder.mycardbag_listitem_integral.setVisibility(View.VISIBLE);
				String money = list.get(arg0).getMoney();
				holder.mycardbag_listitem_integral.setText(money);
				holder.mycardbag_listview_integral_tv.setText("元");
			} else if (free.equals("0")) {
				holder.mycardbag_listview_integral_tv.setVisibility(View.VISIBLE);
				holder.mycardbag_listitem_integral.setVisibility(View.VISIBLE);
				String scord = list.get(arg0).getScore();
				holder.mycardbag_listitem_integral.setText(scord);
				holder.mycardbag_listview_integral_tv.setText("积分");
			}
		} else if (type == 2) {
			finalBitmap.display(holder.mycardbag_listitem_pic, list.get(arg0)
					.getImglist());
			String time = new SimpleDateFormat("yyyy年MM月dd日")
					.format(new Date(Long.parseLong(list.get(arg0).getEndtime()) * 1000));
			holder.mycardbag_listitem_content.setText("有效期至"
					+ time);
			String free = list.get(arg0).getFree();
			if (free.equals("1")) {
				holder.mycardbag_listview_integral_tv.setVisibility(View.VISIBLE);
				holder.mycardbag_listitem_integral.setVisibility(View.VISIBLE);
				String money = list.get(arg0).getMoney();
				holder.mycardbag_listitem_integral.setText(money);
				holder.mycardbag_listview_integral_tv.setText("元");
			} else if (free.equals("0")) {
				holder.mycardbag_listview_integral_tv.setVisibility(View.VISIBLE);
				holder.mycardbag_listitem_integral.setVisibility(View.VISIBLE);
				String scord = list.get(arg0).getScore();
				holder.mycardbag_listitem_integral.setText(scord);
				holder.mycardbag_listview_integral_tv.setText("积分");
			}

		}
		return convertView;
	}

	/**
	 * Caches the child views of one row view, and is held as that view's tag.
	 */
	private class ViewHolder {
		private ImageView mycardbag_listitem_pic;
		private TextView mycardbag_listitem_integral,
				mycardbag_listview_integral_tv;
		private TextView mycardbag_listitem_content;
		private ImageView mycardbag_listitem_stamp;
	}

}
