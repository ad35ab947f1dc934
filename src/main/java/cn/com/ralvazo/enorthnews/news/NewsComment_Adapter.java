/*
 * Feeds a ListView with comment rows: each NewsComment_Model becomes a newsxiangxi_commentitem
 * view showing avatar, author, dateline and message. Rows are recycled through a ViewHolder stored
 * as the view's tag, and avatar URLs are handed to FinalBitmap for display.
 */
package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.tools.Figure_RoundImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewsComment_Adapter extends BaseAdapter {
	/**
	 * Leaves list and finalBitmap null, so getCount reports 0 and the list shows no rows.
	 */
	public NewsComment_Adapter(Context context){
		this.context=context;
	}
	
	String author="";
	String dateline="";
	String message="";
	String avatar="";
	private List<NewsComment_Model> list;
	private Context context;
	private FinalBitmap finalBitmap;

	public NewsComment_Adapter(Context context, List<NewsComment_Model> list) {
		this.context = context;
		this.list = list;
		List<View> list2 = new ArrayList<View>();
		this.finalBitmap = FinalBitmap.create(context);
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

		ViewHolder holder = null;

		// Only a freshly inflated row looks up its child views; a recycled convertView already
		// carries its holder as tag, which is read back below in both cases.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.newsxiangxi_commentitem, null);

			holder.newsxiangxi_commentitem_iv = (Figure_RoundImageView) convertView
					.findViewById(R.id.newsxiangxi_commentitem_iv);

			holder.newsxiangxi_commentitem_title = (TextView) convertView
					.findViewById(R.id.newsxiangxi_commentitem_title);

			holder.newsxiangxi_commentitem_time = (TextView) convertView
					.findViewById(R.id.newsxiangxi_commentitem_time);

			holder.newxiangxi_commentitem_content = (TextView) convertView
					.findViewById(R.id.newxiangxi_commentitem_content);

			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();

		// Every call sets all four child views from this position's model, so a recycled row's
		// text is replaced rather than kept from the comment it showed before.
		finalBitmap
				.display(holder.newsxiangxi_commentitem_iv, list.get(position).getAvatar());

		holder.newsxiangxi_commentitem_title.setText(list.get(position).getAuthor());
		holder.newsxiangxi_commentitem_time.setText(list.get(position)
				.getDateline());
		holder.newxiangxi_commentitem_content.setText(list.get(position).getMessage());


		return convertView;
	}

	/**
	 * Caches the four child views of one row, so findViewById runs once per inflated view rather
	 * than on every getView call.
	 */
	public class ViewHolder {
		private Figure_RoundImageView newsxiangxi_commentitem_iv;
		private TextView newsxiangxi_commentitem_time;
		private TextView newxiangxi_commentitem_content;
		private TextView newsxiangxi_commentitem_title;
	}
}
