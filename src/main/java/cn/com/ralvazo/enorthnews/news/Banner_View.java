/*
 * Shows a horizontally paging image banner built from a list of models: each model becomes a page
 * with a title and a remotely loaded image. A copy of the last page is placed in front and a copy
 * of the first page at the end, so swiping past either edge can jump without animation to the
 * matching real page. getInformation or getInformation2 must run before paging works, because they
 * fill listView, install the adapter and set the "current/total" label. getInformation2 also
 * starts a timer whose ticks reach the handler built in init, which advances the pager. Taps on
 * real pages reach the OnItemListener as the model index.
 */
package cn.com.ralvazo.enorthnews.news;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.forum.Forum_Banner_Model;
import cn.com.ralvazo.enorthnews.main.MainActivity;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

public class Banner_View extends LinearLayout{
	private MainActivity parent;
	private Banner_Adapter adapter;
	private Handler handler;
	private MyViewPager galleryViewPager;
	private List<View> listView;
	private RelativeLayout banner_view_rela;
	private TextView banner_page;
	/**
	 * Counts timer ticks; the handler advances one page each time this reaches listView.size(), so
	 * with 3 banners (5 pages) and 500 ms ticks the page moves every 2.5 s.
	 */
	private int time = 0;//定时循环
	private TimerTask task;
	private Timer timer;
	/**
	 * Index used only by the timer-driven advance, kept apart from current, which onPageSelected
	 * and the touch listener change.
	 */
	private int currentItem=0;
	private int screenW;
	/**
	 * Index of the page last settled on, after onPageSelected has redirected away from the copies
	 * at both ends.
	 */
	private int current=0;
	private int xDown;
	private int xUp;
	private int lineW;
	/**
	 * Loop index shared by both getInformation methods; each image's id is set from it, so a tap
	 * reports the model index.
	 */
	int i;
	public Banner_View(MainActivity context) {
		super(context);
		this.parent=context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflates banner_view into this layout; init must run after this, because its
		// findViewById calls look up the pager and label inside it.
		mInflater.inflate(R.layout.banner_view, this);
		this.init();
	}
	public Banner_View(MainActivity context, AttributeSet attrs) {
		super(context, attrs);
		this.parent=context;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.banner_view, this);
		this.init();
	}
	private void init(){
		// Created on the view's thread, so ticks sent from the Timer's background thread change
		// the pager only from here.
		handler = new Handler() {
                                                   
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					time++;
					if (time >= listView.size()) {
					time = 0;
						// Wraps with modulo; e.g. with size 5, index 4 advances to 0.
						currentItem = (currentItem + 1) % listView.size();
						galleryViewPager.setCurrentItem(currentItem);
					}
				}
				super.handleMessage(msg);
			}                                         
	};
	listView = new ArrayList<View>();
		screenW = new MySharedPreferences(parent).getSharedPreferencesContent_screenW();
		galleryViewPager = (MyViewPager) this.findViewById(R.id.banner_gellery);
		galleryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// The first and last pages are copies used for wrap-around scrolling
			@Override
			public void onPageSelected(int position) {
				current = position;
				// Position 0 holds the copy of the last banner, so it is redirected to size-2.
				// E.g. with 3 banners (size 5), selecting 0 shows page 3 with label 3/3, and
				// selecting 4 jumps to 1 with label 1/3.
				if (position == 0) {
					current=listView.size()-2;
				}else if(position==listView.size()-1){
					current=1;
					galleryViewPager.setCurrentItem(1, false);
				}
				// The false flag jumps without animation, so the switch from a copy to its real
				// page is not seen.
				galleryViewPager.setCurrentItem(current, false);
				// The total subtracts 2 so the two end copies are not counted.
				banner_page.setText(current+"/"+(listView.size()-2));

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		galleryViewPager.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.e("MyViewPager", "galleryViewPager setOnTouchListener ");
				// Records x at press and at each move. Returning false lets the ViewPager still
				// receive every event and page on its own.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Log.e("MyViewPager", "galleryViewPager setOnTouchListener DOWN"
							);
					xDown = (int) event.getX();
				} else if (MotionEvent.ACTION_MOVE == event.getAction()) {
					Log.e("MyViewPager",
							"galleryViewPager setOnTouchListener MOVE");
					 xUp = (int) event.getX();
				} else if (MotionEvent.ACTION_UP == event.getAction()) {
					Log.e("MyViewPager",
							"galleryViewPager setOnTouchListener UP");
					// Acts only on release after the finger moved more than 20 px left and pages
					// exist; the listener, if set, gets the resulting current index.
					if(xUp-xDown<-20 && listView != null && listView.size() > 0){
						current = (current + 1) % listView.size();
						galleryViewPager.setCurrentItem(current);
						if(xUp-xDown>20 && listView != null){
							current = listView.size();
						}
						else {
							current = (current - 1) % listView.size();
						}
						galleryViewPager.setCurrentItem(current);
						if (listener!=null) {
							listener.SelectorViewCilcked(current);
						}
					}
				}
				return false;
			}
		});
		banner_page=(TextView) this.findViewById(R.id.banner_page);
	}
	public void getInformation(List<Banner_Model> list) {
		// A null or empty list leaves the existing pages and label untouched.
		if (list!=null && list.size()>0) {
			listView.clear();
			View view = null;
			View view1 = null;
			View image = null;
			for ( i = 0; i < list.size(); i++) {
				view = LayoutInflater.from(parent).inflate(R.layout.banner_view_item,null);
				final ImageView banner_view_iv = (ImageView) view.findViewById(R.id.banner_view_iv);
				// The id is the model index, which the click listener passes on. The end copies
				// get no click listener, and a listener must be set before a real page is tapped.
				banner_view_iv.setId(i);
				banner_view_iv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.d("xx", v.getId()+"");
						listener.SelectorViewCilcked(v.getId());
					}
				});
				TextView title = (TextView) view.findViewById(R.id.banner_title);
				title.setText(list.get(i).getTitle());
				FinalBitmap fb = FinalBitmap.create(parent);
				fb.display(banner_view_iv, list.get(i).getImg());
				listView.add(view);
				// The first and last models each get one extra page as well; with a single model
				// both copies come from it, giving 3 pages.
				if (i == 0) {
					view1 = LayoutInflater.from(parent).inflate(R.layout.banner_view_item,null);
					final ImageView banner_view_iv1 = (ImageView) view1.findViewById(R.id.banner_view_iv);
					final TextView title1 = (TextView) view1.findViewById(R.id.banner_title);
					title1.setText(list.get(i).getTitle());
					fb.display(banner_view_iv1, list.get(i).getImg());
				}
				if (i == (list.size() - 1)) {
					image = LayoutInflater.from(parent).inflate(
							R.layout.banner_view_item, null);
					final ImageView banner_view_iv1 = (ImageView) image
							.findViewById(R.id.banner_view_iv);
					final TextView title1 = (TextView) image.findViewById(R.id.banner_title);
					title1.setText(list.get(i).getTitle());
					fb.display(banner_view_iv1, list.get(i).getImg());
				}
			}
			listView.add(view1);
			// Resulting order is [copy of last, model 0 … model n-1, copy of first], so the size
			// is n+2.
			listView.add(0, image);

			adapter = new Banner_Adapter(listView);
			galleryViewPager.setAdapter(adapter);
			banner_page.setText(1+"/"+(listView.size()-2));
			// Starts on index 1, the first real page, because index 0 is the copy.
			galleryViewPager.setCurrentItem(1);
		}
	}
	/**
	 * Builds pages the same way as getInformation, but from forum banner models, and then starts
	 * the auto-advance timer.
	 */
	public void getInformation2(List<Forum_Banner_Model> list) {
		if (list!=null && list.size()>0) {
			listView.clear();
			View view = null;
			View view1 = null;
			View image = null;
			for ( i = 0; i < list.size(); i++) {
				view = LayoutInflater.from(parent).inflate(R.layout.banner_view_item,null);
				final ImageView banner_view_iv = (ImageView) view.findViewById(R.id.banner_view_iv);
				banner_view_iv.setId(i);
				banner_view_iv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Log.d("xx", v.getId()+"");
						listener.SelectorViewCilcked(v.getId());
					}
				});
				TextView title = (TextView) view.findViewById(R.id.banner_title);
				title.setText(list.get(i).getTitle());
				FinalBitmap fb = FinalBitmap.create(parent);
				fb.display(banner_view_iv, list.get(i).getImg());
				listView.add(view);
				if (i == 0) {
					view1 = LayoutInflater.from(parent).inflate(R.layout.banner_view_item,null);
					final ImageView banner_view_iv1 = (ImageView) view1.findViewById(R.id.banner_view_iv);
					final TextView title1 = (TextView) view1.findViewById(R.id.banner_title);
					title1.setText(list.get(i).getTitle());
					fb.display(banner_view_iv1, list.get(i).getImg());
				}
				if (i == (list.size() - 1)) {
					image = LayoutInflater.from(parent).inflate(
							R.layout.banner_view_item, null);
					final ImageView banner_view_iv1 = (ImageView) image
							.findViewById(R.id.banner_view_iv);
					final TextView title1 = (TextView) image.findViewById(R.id.banner_title);
					title1.setText(list.get(i).getTitle());
					fb.display(banner_view_iv1, list.get(i).getImg());
				}
			}
			listView.add(view1);
			listView.add(0, image);

			adapter = new Banner_Adapter(listView);
			galleryViewPager.setAdapter(adapter);
			banner_page.setText(1+"/"+(listView.size()-2));
			galleryViewPager.setCurrentItem(1);
			task = new TimerTask() {
				
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			};
			// A daemon Timer, so it does not keep the process alive; the first tick comes after
			// 500 ms and then one every 500 ms, each sending message 0 to handler.
			timer = new Timer(true);
			timer.schedule(task, 500, 500);
		}
	}
	public void stop(){
		// Does nothing if getInformation2 never ran, since only that method creates timer.
		if (timer!=null) {
			timer.cancel();
		}
	}
	public interface OnItemListener{
		 void SelectorViewCilcked(int position);
	}
	public  OnItemListener listener;

	public void setOnItemListener(OnItemListener listener) {
		this.listener = listener;
	}
}
