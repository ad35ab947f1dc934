/*
 * A support-library Fragment that shows the base_fragment layout and listens for pull-to-refresh
 * gestures on a list. A pull-down passes object1 to downAndRefresh and a pull-up passes object2 to
 * LoadingAndMore. The base versions of these hooks only write the argument back into the same
 * field. Subclasses such as aa override the hooks and may override addLayout to supply a different
 * view.
 */
package com.velsania.android.library.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velsania.android.library.R;

@SuppressLint({"NewApi", "ValidFragment"})
public class BaseFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context;
    public PullToRefreshListView refreshView;
    public ListView active_listview;
    private View view;

    public BaseFragment() {
    }

    public BaseFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces any context given to the constructor with the hosting activity, so addLayout
        // inflates with the activity.
        context = getActivity();
        // addLayout fills the private view field, and that view is what the framework shows.
        addLayout();
        return this.view;
    }

    protected void addLayout() {
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against any container.
        this.view = LayoutInflater.from(this.context).inflate(R.layout.base_fragment, null);
    }

    // Payload handed to downAndRefresh on every pull-down.
    public Object object1;
    protected void downAndRefresh(Object object) {
        this.object1 = object;
    }

    // Payload handed to LoadingAndMore on every pull-up.
    public Object object2;
    protected void LoadingAndMore(Object object) {
        this.object2 = object;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        downAndRefresh(this.object1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        LoadingAndMore(this.object2);
    }
}
