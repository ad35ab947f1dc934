/*
 * Drives a five-item bottom selector. A click on an item queues a message numbered 1 to 5 on a
 * Handler, records that number in touchPosition and tells the listener at once. When the Handler
 * runs the message, it sets every item to its normal or pressed image, plays a scale animation on
 * the chosen item and calls getMoveX. getMoveX shifts the highlight image to the chosen slot and
 * copies touchPosition into position. A pre-draw listener sizes that highlight to one fifth of the
 * layout's measured width, and setListener must be called before any click or setOnInfo, because
 * both call the listener directly.
 */
package cn.com.ralvazo.enorthnews.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.ralvazo.enorthnews.R;

public class Menu_CheckView extends LinearLayout implements View.OnClickListener {
	private Context context;

	private Handler handler;
	private AbsoluteLayout menu_checkview_al;
	private ImageView menu_checkview_iv;
	private Menu_CheckItem menu_checkview_one, menu_checkview_two,
			menu_checkview_three, menu_checkview_fore, menu_checkview_five;

	private int screenW, screenH;//桌面的宽高
	
	private Menu_Check_Listener listener;

	/**
	 * Width of one slot and height of the highlight; both stay 0 until the first pre-draw after
	 * layout, so a move made before then places a highlight of size 0.
	 */
	private int width = 0;
	private int height = 0;
	private AbsoluteLayout.LayoutParams backNewLayPms;

	private TranslateAnimation translateAnimation;
	
	private Animation myAnimation_Scale;
	//判断当前所选是哪个控件
	private int position = 1;
	
	/**
	 * Item most recently requested, 1 to 5; getMoveX reads it when the queued message runs, while
	 * position keeps the slot last drawn until then.
	 */
	public int touchPosition = 1;
	
	//判断是否移动完成
	private boolean isMoveOver = true;

	public Menu_CheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.menu_checkview, this);
		init();
	}

	private void init() {
		// Created in the constructor on the UI thread, so it is bound to that thread's looper and
		// handleMessage runs there after the current click callback has returned.
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				// msg.what is the item number: each branch marks that item pressed and the other
				// four normal; a value outside 1 to 5 changes nothing.
				if(msg.what==1){
					menu_checkview_one.setImage(R.drawable.news_press);
					menu_checkview_two.setImage(R.drawable.tjt_normal);
					menu_checkview_three.setImage(R.drawable.paike_normal);
					menu_checkview_fore.setImage(R.drawable.forum_normal);
					menu_checkview_five.setImage(R.drawable.me_normal);
					
					// Loaded afresh for each selection and started only on the newly chosen item.
					myAnimation_Scale = AnimationUtils.loadAnimation(context, R.anim.scale_other);
					menu_checkview_one.startAnimation(myAnimation_Scale);
					
					// By now onClick has set touchPosition, because the message was only queued
					// before that assignment and is handled afterwards.
					getMoveX();
				}else if(msg.what==2){
					menu_checkview_one.setImage(R.drawable.news_normal);
					menu_checkview_two.setImage(R.drawable.tjt_press);
					menu_checkview_three.setImage(R.drawable.paike_normal);
					menu_checkview_fore.setImage(R.drawable.forum_normal);
					menu_checkview_five.setImage(R.drawable.me_normal);
					
					myAnimation_Scale = AnimationUtils.loadAnimation(context, R.anim.scale_other);
					menu_checkview_two.startAnimation(myAnimation_Scale);
					
					getMoveX();
				}else if(msg.what==3){
					menu_checkview_one.setImage(R.drawable.news_normal);
					menu_checkview_two.setImage(R.drawable.tjt_normal);
					menu_checkview_three.setImage(R.drawable.paike_press);
					menu_checkview_fore.setImage(R.drawable.forum_normal);
					menu_checkview_five.setImage(R.drawable.me_normal);
					
					myAnimation_Scale = AnimationUtils.loadAnimation(context, R.anim.scale_other);
					menu_checkview_three.startAnimation(myAnimation_Scale);
					
					getMoveX();
				}else if(msg.what==4){
					menu_checkview_one.setImage(R.drawable.news_normal);
					menu_checkview_two.setImage(R.drawable.tjt_normal);
					menu_checkview_three.setImage(R.drawable.paike_normal);
					menu_checkview_fore.setImage(R.drawable.forum_press);
					menu_checkview_five.setImage(R.drawable.me_normal);
					
					myAnimation_Scale = AnimationUtils.loadAnimation(context, R.anim.scale_other);
					menu_checkview_fore.startAnimation(myAnimation_Scale);
					
					getMoveX();
				}else if(msg.what==5){
					menu_checkview_one.setImage(R.drawable.news_normal);
					menu_checkview_two.setImage(R.drawable.tjt_normal);
					menu_checkview_three.setImage(R.drawable.paike_normal);
					menu_checkview_fore.setImage(R.drawable.forum_normal);
					menu_checkview_five.setImage(R.drawable.me_press);
					
					myAnimation_Scale = AnimationUtils.loadAnimation(context, R.anim.scale_other);
					menu_checkview_five.startAnimation(myAnimation_Scale);
					
					getMoveX();
				}
				super.handleMessage(msg);
			}
			
		};
		menu_checkview_al = (AbsoluteLayout) findViewById(R.id.menu_checkview_al);
		menu_checkview_iv = (ImageView) findViewById(R.id.menu_checkview_iv);
		menu_checkview_one = (Menu_CheckItem) findViewById(R.id.menu_checkview_one);
		menu_checkview_two = (Menu_CheckItem) findViewById(R.id.menu_checkview_two);
		menu_checkview_three = (Menu_CheckItem) findViewById(R.id.menu_checkview_three);
		menu_checkview_fore = (Menu_CheckItem) findViewById(R.id.menu_checkview_fore);
		menu_checkview_five = (Menu_CheckItem) findViewById(R.id.menu_checkview_five);
		
		menu_checkview_one.setImage(R.drawable.news_press);
		menu_checkview_two.setImage(R.drawable.tjt_normal);
		menu_checkview_three.setImage(R.drawable.paike_normal);
		menu_checkview_fore.setImage(R.drawable.forum_normal);
		menu_checkview_five.setImage(R.drawable.me_normal);
		
		menu_checkview_one.setOnClickListener(this);
		menu_checkview_two.setOnClickListener(this);
		menu_checkview_three.setOnClickListener(this);
		menu_checkview_fore.setOnClickListener(this);
		menu_checkview_five.setOnClickListener(this);
		ViewTreeObserver vto = menu_checkview_al.getViewTreeObserver();
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Measured size is 0 until layout, so the check repeats on each pre-draw until
				// both values are known and then runs no more; returning true lets the draw go
				// ahead.
				if (width == 0 || height == 0) {
					// One slot per item, five in all: with a 500 px wide layout each slot is 100 px
					// and item 5 lands at x = 400.
					width = menu_checkview_al.getMeasuredWidth() / 5;
					height = menu_checkview_al.getMeasuredHeight();
					
					// The highlight starts at x = 0, over item 1, matching the pressed image item
					// 1 is given at start.
					backNewLayPms = new AbsoluteLayout.LayoutParams(width, height, 0, 0);
					menu_checkview_iv.setLayoutParams(backNewLayPms);
				
				}
				return true;
			}
		});

	}

	/**
	 * 将选中背景移动到当前点击的位置
	 */
	private void getMoveX(){
		//判断移动完成
		if(isMoveOver){
			isMoveOver=false;
			
			// The x offset is one slot width for each item before the chosen one: with 100 px
			// slots, touchPosition 3 gives x = 200.
			backNewLayPms = new AbsoluteLayout.LayoutParams(width, height, width*(touchPosition-1), 0);
			menu_checkview_iv.setLayoutParams(backNewLayPms);
			
			// position, which getPosition returns, changes only here, so it reflects the last move
			// actually drawn.
			position = touchPosition;
			isMoveOver=true;
			
		}
		
	}
	
	/**
	 * Sets the clickable flag of all five items to the same value at once.
	 */
	public void setClickAble(boolean isSet) {
		if (isSet) {
			menu_checkview_one.setClickable(true);
			menu_checkview_two.setClickable(true);
			menu_checkview_three.setClickable(true);
			menu_checkview_fore.setClickable(true);
			menu_checkview_five.setClickable(true);
		} else {
			menu_checkview_one.setClickable(false);
			menu_checkview_two.setClickable(false);
			menu_checkview_three.setClickable(false);
			menu_checkview_fore.setClickable(false);
			menu_checkview_five.setClickable(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch queues the item's message, then records touchPosition, then notifies the
		// listener; the five ids differ, so one branch at most runs per click.
		if(v.getId()==R.id.menu_checkview_one){
			handler.sendEmptyMessage(1);
			touchPosition = 1;
			listener.SelectorViewCilcked(1);
		}
		if(v.getId()==R.id.menu_checkview_two){
			handler.sendEmptyMessage(2);
			touchPosition = 2;
			listener.SelectorViewCilcked(2);
		}
		if(v.getId()==R.id.menu_checkview_three){
			handler.sendEmptyMessage(3);
			touchPosition = 3;
			listener.SelectorViewCilcked(3);
		}
		if(v.getId()==R.id.menu_checkview_fore){
			handler.sendEmptyMessage(4);
			touchPosition = 4;
			listener.SelectorViewCilcked(4);
		}
		if(v.getId()==R.id.menu_checkview_five){
			handler.sendEmptyMessage(5);
			touchPosition = 5;
			listener.SelectorViewCilcked(5);
		}
	}

	/**
	 * Receives the item number, 1 to 5, as soon as it is clicked, before the images and highlight
	 * change.
	 */
	public interface Menu_Check_Listener{
		public void SelectorViewCilcked(int position);
	}
	
	public void setListener(Menu_Check_Listener listener) {
		this.listener = listener;
	}
	
	/**
	 * Can lag a click: it returns the slot last drawn by getMoveX, not touchPosition.
	 */
	public int getPosition() {
		return position;
	}
	
	/**
	 * Selects item 1 from code just as a tap on it would, listener call included.
	 */
	public void setOnInfo() {
		handler.sendEmptyMessage(1);
		touchPosition = 1;
		listener.SelectorViewCilcked(1);
	}
	
}
