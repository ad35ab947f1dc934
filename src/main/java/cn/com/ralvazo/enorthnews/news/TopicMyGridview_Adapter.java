/*
 * Shows topic items in a two-column grid, each cell an image loaded by FinalBitmap above a title.
 * The constructor reads the saved screen width once and derives the requested image size, which
 * getView appends to every image URL. Cells are recycled through a ViewHolder kept in each view's
 * tag.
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
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class TopicMyGridview_Adapter extends BaseAdapter {
	private Context context;
	private List<TopicListView_Model>list;
	private int screenW;
	private int imgsizeW;
	private int imgsizeH;
	private FinalBitmap finalBitmap;
	public TopicMyGridview_Adapter(Context context,List<TopicListView_Model>list){
		this.context=context;
		this.list=list;
		MySharedPreferences sPreferences=new MySharedPreferences(context);
		screenW=sPreferences.getSharedPreferencesContent_screenW();
		// Two columns share the width after 70 px of margins; e.g. screenW 1080 gives (1080-70)/2
		// = 505, and the 4:3 height is 505*3/4 = 378 by integer division.
		imgsizeW=(screenW-70)/2;
		imgsizeH=imgsizeW*3/4;
		//FinalBitmap加载网络图片
		finalBitmap = FinalBitmap.create(context);
	}
	@Override
	public int getCount() {
		// A null list is reported as empty, so the grid asks for no cells.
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
		ViewHolder viewHolder=null;
		// Child views are looked up only when a cell is first inflated; a recycled cell brings its
		// ViewHolder in its tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.mygridview_item, null);
			viewHolder.mygirdview_item_iv=(ImageView)convertView.findViewById(R.id.mygirdview_item_iv);
			viewHolder.mygridview_item_tv=(TextView)convertView.findViewById(R.id.mygridview_item_tv);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// The size is sent as a path suffix, so with the numbers above an image URL becomes img +
		// "/505x378".
		finalBitmap.display(viewHolder.mygirdview_item_iv, list.get(position).getImg()+"/"+imgsizeW+"x"+imgsizeH);
		viewHolder.mygridview_item_tv.setText(list.get(position).getTitle());
		return convertView;
	}
	public class ViewHolder{
		private ImageView mygirdview_item_iv;
		private TextView mygridview_item_tv;
	}
}
