// Replacement of the pull-to-refresh library's PullToRefreshListView for this build (small working
// version): a PullToRefreshBase around a ListView that reports when its last row comes into view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private int mEndRows = -1;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				ListView list = getRefreshableView();
				int rows = total - list.getHeaderViewsCount() - list.getFooterViewsCount();
				boolean atEnd = rows > 0 && first + visible >= total;
				// Once per arrival at the end, and again when rows were added while it stayed in view.
				if (atEnd && rows != mEndRows) {
					onLastItemVisible();
				}
				mEndRows = atEnd ? rows : -1;
			}
		});
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The attrs are dropped here, while the library passes them to its ListView.
		return new ListView(context);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
