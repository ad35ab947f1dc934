// Replacement of the pull-to-refresh library's LoadMoreListView for this build (small working version):
// a PullToRefreshListView with a load-more footer that calls IOnLoadMoreListener.OnLoadMore when the
// last row comes into view, until onLoadMoreComplete(true) says everything is loaded.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadMoreListView extends PullToRefreshListView {

	public static interface IOnLoadMoreListener {
		void OnLoadMore();
	}

	private final TextView mFooterText;
	private IOnLoadMoreListener mLoadMoreListener;
	private boolean mLoading;
	private boolean mAllLoaded;

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FrameLayout footer = new FrameLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		mFooterText.setPadding(0, pad, 0, pad);
		mFooterText.setVisibility(View.GONE);
		footer.addView(mFooterText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		getRefreshableView().addFooterView(footer, null, false);
	}

	public void setOnLoadMoreListener(IOnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	public void onLoadMoreStart() {
		mLoading = true;
		mFooterText.setText("正在加载...");
		mFooterText.setVisibility(View.VISIBLE);
	}

	/** allLoaded true: no more pages, the footer goes away and OnLoadMore is no longer called. */
	public void onLoadMoreComplete(boolean allLoaded) {
		mLoading = false;
		mAllLoaded = allLoaded;
		mFooterText.setText("加载更多");
		mFooterText.setVisibility(allLoaded ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onLastItemVisible() {
		super.onLastItemVisible();
		if (mLoadMoreListener != null && !mLoading && !mAllLoaded) {
			mLoadMoreListener.OnLoadMore();
		}
	}
}
