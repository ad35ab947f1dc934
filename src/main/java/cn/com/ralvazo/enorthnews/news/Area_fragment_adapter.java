/*
 * List adapter for district channel entries: each row shows the entry's name, description and
 * icon. A default image is set first, and the icon is loaded through FinalBitmap only when its URL
 * is non-empty. Count and item lookups treat a null list as empty.
 */
package cn.com.ralvazo.enorthnews.news;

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

import net.tsz.afinal.FinalBitmap;

public class Area_fragment_adapter extends BaseAdapter {

	private Context context;
	private List<Area_fragment_model> list;
	private FinalBitmap finalBitmap;
	
	public Area_fragment_adapter(){}
	public Area_fragment_adapter(Context context,List<Area_fragment_model> list){
		this.context = context;
		this.list = list;
		// One FinalBitmap per adapter, created from the given context and shared by all rows.
		finalBitmap = FinalBitmap.create(context);
		List<Area_fragment_model> list_more = new ArrayList<Area_fragment_model>();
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
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ImageView areadelist_item_img = null;
		TextView arealist_item_title = null;
		TextView arealist_item_subtitle = null;
		
		if(view==null){
			view = LayoutInflater.from(context).inflate(R.layout.area_list_item, null);
			areadelist_item_img = (ImageView)view.findViewById(R.id.areadelist_item_img);
			//设置默认图片
			areadelist_item_img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.noimg));
			
			arealist_item_title = (TextView)view.findViewById(R.id.arealist_item_title);
			arealist_item_subtitle = (TextView)view.findViewById(R.id.arealist_item_subtitle);
			
			arealist_item_title.setText(list.get(position).getName());
			arealist_item_subtitle.setText(list.get(position).getDescription());
			String pic = list.get(position).getIcon();
			// Null and empty strings both skip the image load.
			if(pic!=null && !"".equals(pic)){
				finalBitmap.display(areadelist_item_img, pic);	
			}
			
		}
		
		return view;
	}

}
