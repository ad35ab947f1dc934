package cn.com.ralvazo.enorthnews.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.ralvazo.enorthnews.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The project's pull-to-refresh list: pulling down refreshes; while loading is on, reaching the last row asks
 * for the next page, and a finished refresh turns loading back on. Its one footer row shows "loading"
 * (loadmore) while a page loads and "no more" (no_more) once loading is turned off.
 */
public class PullToRefreshView extends PullToRefreshListView {
	private final View loadMore;
	private final View noMore;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both footers live in one row added once; later changes only toggle their visibility.
		LinearLayout footer = new LinearLayout(context);
		footer.setOrientation(LinearLayout.VERTICAL);
		loadMore = LayoutInflater.from(context).inflate(R.layout.loadmore, footer, false);
		noMore = LayoutInflater.from(context).inflate(R.layout.no_more, footer, false);
		loadMore.setVisibility(View.GONE);
		noMore.setVisibility(View.GONE);
		footer.addView(loadMore);
		footer.addView(noMore);
		// The footer row is not selectable, so taps on it do nothing.
		getRefreshableView().addFooterView(footer, null, false);
	}

	/** true: reaching the last row calls onPullUpToRefresh; false: it no longer does, and the footer says so. */
	public void canLoading(boolean canLoading) {
		// BOTH also allows pulling from the end, which pages on; PULL_FROM_START allows only
		// pull-down.
		setMode(canLoading ? Mode.BOTH : Mode.PULL_FROM_START);
		noMore.setVisibility(canLoading ? View.GONE : View.VISIBLE);
		if (!canLoading) {
			// Turning loading off also hides "loading", so "no more" shows alone. Turning it on
			// leaves "loading" as it was.
			loadMore.setVisibility(View.GONE);
		}
	}

	/** Shows or hides the "loading" footer. */
	public void setFooterViewVisibile(boolean visible) {
		loadMore.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** A finished refresh has loaded page one again, so reaching the end pages on from there. */
	@Override
	public void onRefreshComplete() {
		super.onRefreshComplete();
		// Every finished refresh, a page load included, turns loading back on. A caller that
		// reached the last page must call canLoading(false) after onRefreshComplete, or it is
		// undone.
		canLoading(true);
	}

	/** While a page loads (its footer shows), reaching the end again asks for nothing. */
	@Override
	protected void onLastItemVisible() {
		// Callers show the footer when a page starts loading and hide it when done. If it is left
		// showing, the end never asks again.
		if (loadMore.getVisibility() != View.VISIBLE) {
			super.onLastItemVisible();
		}
	}

	/**
	 * An alias of setOnRefreshListener for the two-way listener.
	 */
	public void setOnRefreshListener2(OnRefreshListener2<ListView> listener) {
		setOnRefreshListener(listener);
	}
}
