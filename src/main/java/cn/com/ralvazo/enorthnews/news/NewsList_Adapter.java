/*
 * Builds news list rows from NewsList_Model items and inflates a new view on every getView call.
 * The item's listtype picks the layout: "imgs" gives the three-picture news_item_two row. Any
 * other listtype gives the news_item_one row: one picture, hidden for "word", plus an icon chosen
 * by prop. Picture URLs come from the item's imgs string, which
 * NewsList_JsonAnalysis.getJSONParserResultArray parses into the pic array, and each URL is passed
 * to FinalBitmap.display.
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

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class NewsList_Adapter extends BaseAdapter{
	private List<NewsList_Model> list;
	private Context context;
	private FinalBitmap finalBitmap;
	private int screenW;
	private String[] pic=new String[10];
	private int imgsizeW;
	private int imgsizeH;
	private String listtype;
	
	public NewsList_Adapter(Context context,List<NewsList_Model> list){
		this.context=context;
		this.list=list;
		List<View> list2=new ArrayList<View>();
		screenW = new MySharedPreferences(context).getSharedPreferencesContent_screenW();
		finalBitmap = FinalBitmap.create(context); //初始化相关参数
		// Integer division: a screenW of 720 gives imgsizeW (720-60)/3 = 220 and imgsizeH 220*3/4
		// = 165, a 4:3 box a third of the width less 60 pixels.
		imgsizeW=(screenW-60)/3;
		imgsizeH=(imgsizeW*3)/4;
	}
	@Override
	public int getCount() {
		return list==null ? 0:list.size();
	}


	@Override
	public Object getItem(int position) {
		return list==null ? null:list.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ImageView news_item_one_iv;
		TextView news_item_one_title;
		TextView news_item_one_abs;
		ImageView news_item_one_icon;
		
		TextView news_item_two_title;
		ImageView news_item_two_img1;
		ImageView news_item_two_img2;
		ImageView news_item_two_img3;

		
		if(true){
			//解析图片地址列表
			if(list!=null){
				String imgs=list.get(position).getImgs();
				// pic is cleared for every row, so a row without images shows none of the
				// previous row's.
				pic=null;
				if(imgs!=null&&! "".equals(imgs)){
					pic=NewsList_JsonAnalysis.getJSONParserResultArray(imgs);
				}
			}			
			// Needs a non-null list and listtype; the null check above does not cover this line,
			// and a null listtype throws in the equals below.
			listtype=list.get(position).getListtype();
			
			//根据listtype实例化不同的view
			if("imgs".equals(listtype)){
				view=LayoutInflater.from(context).inflate(R.layout.news_item_two, null);
				
				news_item_two_title=(TextView) view.findViewById(R.id.news_item_two_title);
				news_item_two_img1=(ImageView) view.findViewById(R.id.news_item_two_img1);
				news_item_two_img2=(ImageView) view.findViewById(R.id.news_item_two_img2);
				news_item_two_img3=(ImageView) view.findViewById(R.id.news_item_two_img3);
				
				news_item_two_title.setText(list.get(position).getTitle());
				
				// With fewer than three URLs, the missing pic index throws
				// ArrayIndexOutOfBoundsException, which is caught separately for each slot; with
				// two URLs, for example, img3 keeps the layout's own content.
				if(pic!=null)
				{

					try {
						finalBitmap.display(news_item_two_img1, pic[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						finalBitmap.display(news_item_two_img2, pic[1]);
					} catch (Exception e) {
						e.printStackTrace();
						}
					try {
						finalBitmap.display(news_item_two_img3, pic[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}else{
				view=LayoutInflater.from(context).inflate(R.layout.news_item_one, null);
				
				news_item_one_iv=(ImageView) view.findViewById(R.id.news_item_one_iv);
				news_item_one_title=(TextView) view.findViewById(R.id.news_item_one_title);
				news_item_one_abs=(TextView) view.findViewById(R.id.news_item_one_abs);
				news_item_one_icon=(ImageView) view.findViewById(R.id.news_item_one_icon);
				
				news_item_one_iv.setVisibility(View.VISIBLE);
				
				if(listtype.equals("word")){
					news_item_one_iv.setVisibility(View.GONE);
				}else{
					// For a non-"word" row without images pic is null; the NullPointerException
					// from pic[0] is caught, and the picture stays as the layout defines it.
					try {
						finalBitmap.display(news_item_one_iv, pic[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}				
				}
				
				news_item_one_title.setText(list.get(position).getTitle());
				news_item_one_abs.setText(list.get(position).getAbs());
				
				String prop=list.get(position).getProp();
				
				// Icon choice: "topic" shows zhuanti and "video" shows shipin. "photo" matches
				// neither branch and keeps the icon visible with the layout's own image. A null or
				// any other prop hides the icon.
				news_item_one_icon.setVisibility(View.VISIBLE);
				if(prop!=null&& prop.equals("topic")){
					news_item_one_icon.setImageResource(R.drawable.zhuanti);
				}else if(prop!=null&&prop.equals("video")){
					news_item_one_icon.setImageResource(R.drawable.shipin);
				}else if(prop==null||!prop.equals("photo")){
					news_item_one_icon.setVisibility(View.GONE);
				}	
			}
		} else {
			view = convertView;
		}
		
		return view;
	}

}
