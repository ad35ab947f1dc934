/*
 * Shows a swipeable banner strip. It inflates banner_view2 into itself, and getInformation turns a
 * list of Banner_Model items into one page each inside a MyViewPager, with a copy of the last item
 * in front and a copy of the first at the end. The page-change listener set up in init jumps from
 * either copy to the matching real page without animation, so swiping past an end appears to wrap
 * around. Taps on real pages report the item's index through OnItemListener. A constructor must
 * run first, because init and getInformation use the views it inflates.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.news.Banner_Adapter;
import cn.com.ralvazo.enorthnews.news.Banner_Model;
import cn.com.ralvazo.enorthnews.news.MyViewPager;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

public class Forum_Banner_View extends LinearLayout {
	private MainActivity parent;               //顶级级指针
	private Banner_Adapter adapter;            //定义适配器
	private Handler handler;                   //事件处理器	
	private Timer timer;                       //定义时钟
	private TimerTask task;                    //定义时钟内容
	private RelativeLayout banner_view_rela;   //总的布局
	private MyViewPager galleryViewPager;      //图片浏览者
	private ImageView banner_page;             //表示当前页面的竖白条
	private int screenW;                       //屏幕宽度
	private int xDown;                         //按下时横坐标
	private int xUp;                           //抬起时横坐标
	private int current = 0;                   //当前页面的位置
	private int lineW;                         //每一项对应的宽度
	private List<View> listView;               //存放轮播页面的view
	/**
	 * Receives taps on real banner pages; the click handler calls it directly, so
	 * setOnItemListener must be called before the first tap.
	 */
	public OnItemListener listener;
	int i;
	public interface OnItemListener{
		void SelectorViewCilcked(int pisetion);
	}
	public void setOnItemListener(OnItemListener listener){
		this.listener = listener;
	}
    /********************************************
	 * 根据图片的名字，获取id
	 * id是型如R.drawable.x1这样的整数，获取失败时返回0
	 ****************************************/	
	public int getResourceId(final String name) {
		// Looks up the public static field of R.drawable with the given name by reflection and
		// parses its value as an int; any failure, such as no field of that name, is printed and 0
		// is returned.
		int id=0;
		try {
			Class drawable = R.drawable.class;
			Field field = drawable.getField(name);
			id =Integer.parseInt( field.get(null).toString());
			return id;	
		} catch (Exception e) {
		  e.printStackTrace();
		}
	  return id;
	}
	/********************************************
	 * 初始化
	 ****************************************/
	public Forum_Banner_View(MainActivity context) {
		super(context);
		this.parent = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with this view as parent before init, because init finds the pager and the
		// indicator among the inflated children.
		inflater.inflate(R.layout.banner_view2, this);
		init();
	}
	/********************************************
	 * 初始化
	 ****************************************/
	public Forum_Banner_View(MainActivity context, AttributeSet attrs) {
		super(context, attrs);
		this.parent = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.banner_view2, this);
		init();
	}
	/********************************************
	 * 初始化
	 ****************************************/
	private void init(){
		listView = new ArrayList<View>();
		screenW = new MySharedPreferences(parent).getSharedPreferencesContent_screenW();
		galleryViewPager = (MyViewPager) findViewById(R.id.banner2_gellery);
		galleryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {			
			@Override
			public void onPageSelected(int position) {
			// Maps the wrap copies to real pages. With three models the pages are [copy of third,
			// first, second, third, copy of first], size 5: position 0 jumps to 3 and position 4
			// jumps to 1, so the edge copies show only during a swipe.
			current = position;
			if (position == 0) {
				current = listView.size()-2;	
			}
			else if(position == listView.size() -1){
				current = 1;
				galleryViewPager.setCurrentItem(1,false);
			}
			galleryViewPager.setCurrentItem(current,false);
			String name = "appendcurrent";
			// Sets the indicator to the drawable named "appendcurrent", the same image on every
			// page change; banner_page is found after this listener is installed, which works
			// because the listener runs only once a page is selected.
			banner_page.setImageResource(getResourceId(name));
			}			
			public void onPageScrolled(int position, float arg1, int arg2) {
			}
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		banner_page = (ImageView) findViewById(R.id.banner2_page);
	}	
	/*******************
	 * 设置轮播的数据
	 ***********************/
	
	public void getInformation(List<Banner_Model> list){
		// A null or empty list leaves the existing pages untouched.
		if (list != null && list.size() > 0) {
			listView.clear();
			View zong_banner1 =null;
			View zong_banner2 =null;
			for (  i = 0; i < list.size(); i++) {
				LayoutInflater inflater =  LayoutInflater.from(parent);
			    View convertView = inflater.inflate(R.layout.banner_view_item,null);		   
				ImageView banner_view_iv = (ImageView) convertView.findViewById(R.id.banner_view_iv);
				// The id is the item's 0-based index in the given list, not its pager position, so
				// a tap on the first real page reports 0.
				banner_view_iv.setId(i);
				banner_view_iv.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						Log.d("xx",v.getId()+"");
						listener.SelectorViewCilcked(v.getId());
					}
				});
				TextView banner_title = (TextView) convertView.findViewById(R.id.banner_title);
				banner_title.setText(list.get(i).getTitle());
				FinalBitmap finalBitmap = FinalBitmap.create(parent);
				// Asks for the image at a size appended to its address: with screenW 1080 the
				// suffix is "/1080x540", a 2:1 area as wide as the screen.
				finalBitmap.display(banner_view_iv,list.get(i).getImg()+"/"+screenW+"x"+screenW/2); 
				listView.add(convertView);
			    if(i == 0){    //把第一个图放在ListView的最后面
			    	// The wrap copies get the same title and image but no id and no click
			    	// listener; with a single item both branches run, giving pages [copy, item,
			    	// copy].
			    	zong_banner1 = LayoutInflater.from(parent).inflate(R.layout.banner_view_item, null);
			    	ImageView banner_view_iv1 = (ImageView) zong_banner1.findViewById(R.id.banner_view_iv);	
			    	TextView banner_title1 = (TextView) zong_banner1.findViewById(R.id.banner_title);
					banner_title1.setText(list.get(i).getTitle());
			    	finalBitmap.display(banner_view_iv1,list.get(i).getImg()+"/"+screenW+"x"+screenW/2);
			     }
			     if(i == list.size()-1){    //把最后一个图放在ListView的最前面
			    	zong_banner2 = LayoutInflater.from(parent).inflate(R.layout.banner_view_item, null);
			        ImageView banner_view_iv1 = (ImageView) zong_banner2.findViewById(R.id.banner_view_iv);
			        TextView banner_title1 = (TextView) zong_banner2.findViewById(R.id.banner_title);
			        banner_title1.setText(list.get(i).getTitle());
			    	finalBitmap.display(banner_view_iv1, list.get(i).getImg()+"/"+screenW+"x"+screenW/2);
			      }    
			}	
			// Appending the first item's copy and inserting the last item's copy at index 0 moves
			// the real items to positions 1 through n, the range the page listener maps back into.
			listView.add(zong_banner1);
			listView.add(0,zong_banner2);
			adapter = new Banner_Adapter(listView);
			galleryViewPager.setAdapter(adapter);
			String name = "appendcurrent";
			banner_page.setImageResource(getResourceId(name));
			galleryViewPager.setCurrentItem(1);		
		}
	}	
	/*************************
	 * 停止时钟 
	 ****************/
	public void stop(){
		if (timer != null) {
			timer.cancel();
		}
	}
}
