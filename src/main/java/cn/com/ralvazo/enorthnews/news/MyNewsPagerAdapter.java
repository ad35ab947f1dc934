package cn.com.ralvazo.enorthnews.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One given fragment per page. The pages of a replaced adapter are removed, not kept, so a rebuilt channel
 * list shows its own fragments.
 */
public class MyNewsPagerAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments;

	public MyNewsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored fragment, so the list must hold a separate fragment for each page.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
