package cn.com.ralvazo.enorthnews.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The banner's pager. It sits inside the channel pager, so while a drag on it goes sideways it keeps its
 * parents from taking the drag: a sideways swipe turns the banner, not the channel. Once the drag goes
 * more up or down than sideways it leaves it to them, so the list scrolls and pulls down.
 */
public class MyViewPager extends ViewPager {

	private float downX, downY;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		}
		// This runs on every event. Ties count as sideways, so on ACTION_DOWN, with both distances
		// 0, the parents are held off at first. Moving 30 across and 10 down keeps the drag here.
		// Moving 5 across and 20 down lets the parents take it.
		getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) >= Math.abs(ev.getY() - downY));
		return super.dispatchTouchEvent(ev);
	}
}
