package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of a tab's channels (one page per channel), laid out from XML under its ScrollingTabs.
 */
public class MyBigViewpager extends ViewPager {

	/**
	 * This two-argument constructor is the one the layout inflater calls when building the pager
	 * from XML.
	 */
	public MyBigViewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
