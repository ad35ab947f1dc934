/*
 * Binds a list of NewsList_Model items to row views inflated from paike_item, each showing the
 * item's guide image and title. Rows are recycled: a new row stores a ViewHolder in its tag, and
 * every call, for a new or a reused row, rebinds image and text for the given position.
 */
package cn.com.ralvazo.enorthnews.paike;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class PaikeAdapter extends BaseAdapter {

	private Context context;

	private List<NewsList_Model> list;

	public PaikeAdapter(Context context, List<NewsList_Model> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so no rows are requested.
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

	/**
	 * Caches the row's child views so a reused row skips findViewById.
	 */
	public class ViewHolder {
		private RelativeLayout paike_item = null;
		ImageView paike_item_image = null;
		TextView paike_item_name = null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			ViewHolder holder;
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.paike_item, null);
			holder.paike_item = (RelativeLayout) convertView.findViewById(R.id.paike_item);
			holder.paike_item_image = (ImageView) convertView.findViewById(R.id.paike_item_image);
			holder.paike_item_name = (TextView) convertView.findViewById(R.id.paike_item_name);
			convertView.setTag(holder);
		}
		// Whether the row was just inflated or handed back for reuse, its holder comes from the
		// tag set when it was first built.
		ViewHolder holder = (ViewHolder) convertView.getTag();

		FinalBitmap finalBitmap = FinalBitmap.create(context);
		// display hands the guideImg address to FinalBitmap, which loads the picture into the
		// row's ImageView.
		finalBitmap.display(holder.paike_item_image, list.get(position).getGuideImg());
		holder.paike_item_name.setText(list.get(position).getTitle());

		return convertView;
	}

}
