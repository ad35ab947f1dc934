// Replacement of the pull-to-refresh library's PullToRefreshBase for this build (small working version):
// a vertical LinearLayout holding a pull header and the refreshable view; a downward drag at the top
// calls the refresh listener, reaching the end calls onPullUpToRefresh when the Mode allows it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * Only three modes here; the library also has DISABLED and MANUAL_REFRESH_ONLY.
	 */
	public static enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public static interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public static interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final TextView mHeaderText;
	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private OnRefreshListener<T> mListener;
	private OnRefreshListener2<T> mListener2;
	private float mDownY = -1;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// The header text sits in a wrapper, so hiding the text leaves a row of no height.
		FrameLayout header = new FrameLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setText("正在刷新...");
		mHeaderText.setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		mHeaderText.setPadding(0, pad, 0, pad);
		mHeaderText.setVisibility(View.GONE);
		header.addView(mHeaderText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mRefreshableView = createRefreshableView(context, attrs);
		if (mRefreshableView instanceof ListView) {
			// In a list the header is row 0, so item positions start at 1.
			((ListView) mRefreshableView).addHeaderView(header, null, false);
		} else {
			addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener2 = listener;
	}

	/** Shows the refreshing header; it does not call the listeners (callers call it from their own load). */
	public void setRefreshing() {
		mRefreshing = true;
		mHeaderText.setVisibility(View.VISIBLE);
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
	}

	/**
	 * A downward drag of 60dp starting while the view is at its top starts a refresh. Watched as the
	 * events pass through, since the list stops this view's intercepting once it scrolls.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			boolean canPull = mMode != Mode.PULL_FROM_END && !mRefreshing
					&& !mRefreshableView.canScrollVertically(-1);
			mDownY = canPull ? ev.getY() : -1;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDownY >= 0
				&& ev.getY() - mDownY > 60 * getResources().getDisplayMetrics().density) {
			mDownY = -1;
			setRefreshing();
			if (mListener != null) {
				mListener.onRefresh(this);
			} else if (mListener2 != null) {
				mListener2.onPullDownToRefresh(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/** Called by the list when its last row comes into view. */
	protected void onLastItemVisible() {
		if (mRefreshing || (mMode != Mode.BOTH && mMode != Mode.PULL_FROM_END)) {
			return;
		}
		if (mListener != null) {
			mListener.onRefresh(this);
		} else if (mListener2 != null) {
			mListener2.onPullUpToRefresh(this);
		}
	}
}
