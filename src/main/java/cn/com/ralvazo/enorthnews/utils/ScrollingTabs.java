package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.com.ralvazo.enorthnews.R;

import java.util.List;

/**
 * A row of tabs that scrolls sideways above a pager: tab i stands for page i. The tab of the current page
 * is marked (selected, with the channel background) and scrolled into view as the pages turn.
 */
public class ScrollingTabs extends HorizontalScrollView {

	/** Gives the view of each tab, and the view put between two tabs (none when null). */
	public interface TabAdapter {
		View getView(int position);

		View getSeparator();
	}

	private final LinearLayout row;
	private List<RelativeLayout> btnList;
	private ViewPager viewPager;

	public ScrollingTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// A HorizontalScrollView holds a single child, so all tabs go in this row.
		addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setBtnList(List<RelativeLayout> btnList) {
		this.btnList = btnList;
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Replaces any page listener set on this pager before.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/** Lays out one tab per entry of the tab list, then marks the pager's current page. */
	public void setTabAdapter(TabAdapter adapter) {
		row.removeAllViews();
		// The tab count comes from btnList, so setBtnList must be called first.
		for (int i = 0; i < btnList.size(); i++) {
			// A view can have only one parent, so getSeparator must return a new view on each
			// call.
			View separator = adapter.getSeparator();
			if (i > 0 && separator != null) {
				row.addView(separator);
			}
			View tab = adapter.getView(i);
			// Detaches a tab still held by an earlier row, since adding a view that has a parent
			// throws.
			if (tab.getParent() != null) {
				((ViewGroup) tab.getParent()).removeView(tab);
			}
			row.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Without a pager, the first tab is marked.
		select(viewPager == null ? 0 : viewPager.getCurrentItem());
	}

	private void select(int position) {
		// Marks the views in btnList, not the ones added to the row; these are the same only when
		// the adapter returns btnList's views.
		for (int i = 0; btnList != null && i < btnList.size(); i++) {
			View tab = btnList.get(i);
			tab.setSelected(i == position);
			tab.setBackgroundResource(i == position ? R.color.channelidback_btn : R.color.white);
		}
		if (btnList != null && position < btnList.size()) {
			final View tab = btnList.get(position);
			// Posted so the scroll reads the tab's place after layout, which fresh tabs do not
			// have yet. For example, a tab at left 400 and 100 wide in a 300-wide strip scrolls to
			// 400 - 100 = 300, which centres it.
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
