/*
 * Builds the rows of a topic list from a mixed list: TopicNews objects become news rows with
 * title, abstract and an optional picture, and any other object is cast to TopicTitle and shown as
 * a heading row. Every getView call inflates a fresh row. The row's child views are kept in
 * adapter fields that the next call overwrites, so they only ever refer to the last row built.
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

public class TopicMyListview_Adapter extends BaseAdapter{
	private Context context;
	private List<Object>list;
	private ImageView news_item_one_iv;
	private TextView news_item_one_title;
	private TextView news_item_one_abs;
	private ImageView news_item_one_icon;
	private TextView topic_tv1;
	private ImageView mygirdview_item_iv;
	private TextView mygridview_item_tv;
	private int screenW;
	private int imgsizeW;
	private int imgsizeH;
	private FinalBitmap finalBitmap;
	public TopicMyListview_Adapter(Context context,List<Object>list){
		this.context=context;
		this.list=list;
		MySharedPreferences sPreferences=new MySharedPreferences(context);
		screenW=sPreferences.getSharedPreferencesContent_screenW();
		imgsizeW=(screenW-60)/3;
		imgsizeH=imgsizeW*3/4;
		//FinalBitmap加载网络图片
		finalBitmap = FinalBitmap.create(context);
	}
	@Override
	public int getCount() {
		// A null list is reported as empty, so the list view asks for no rows and getView is not
		// reached.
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

	@SuppressWarnings("null")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The passed-in view is discarded, so the check below always holds and no row is reused;
		// each position gets the layout that matches its item type without inspecting what a
		// recycled view holds.
		convertView=null;
		Object o=list.get(position);
		if(convertView==null){
			if(o instanceof TopicNews){
				TopicNews topicNews=(TopicNews)o;
				String type=topicNews.getType();
				// Every type gets the news row; "word" hides its image slot.
				convertView=LayoutInflater.from(context).inflate(R.layout.news_item_one, null);
				news_item_one_iv=(ImageView)convertView.findViewById(R.id.news_item_one_iv);
				news_item_one_title=(TextView)convertView.findViewById(R.id.news_item_one_title);
				news_item_one_abs=(TextView)convertView.findViewById(R.id.news_item_one_abs);
				news_item_one_icon=(ImageView)convertView.findViewById(R.id.news_item_one_icon);
				// The icon slot is hidden in every news row, whatever the type.
				news_item_one_icon.setVisibility(View.GONE);
				// "word" items are text only, so the image slot is hidden; "img" and other items load
				// their picture.
				if("word".equals(type)){
					news_item_one_iv.setVisibility(View.GONE);
				}
				else{
					news_item_one_iv.setVisibility(View.VISIBLE);
					finalBitmap.display(news_item_one_iv, topicNews.getImg());
				}
				news_item_one_title.setText(topicNews.getTitle());
				news_item_one_abs.setText(topicNews.getAbs());
			}
			else{
				convertView=LayoutInflater.from(context).inflate(R.layout.topic_word, null);
				topic_tv1=(TextView)convertView.findViewById(R.id.topic_tv1);
				topic_tv1.setText(((TopicTitle)o).getTitle());
			}
		}
		return convertView;
	}
	
}
