/*
 * Checks that BaseFragment produces a view both when added to a running activity and when the
 * framework rebuilds it after the activity is recreated.
 */
package com.velsania.android.library.news;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.support.v4.app.FragmentActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

	@Test
	public void theBuiltLayoutIsWhatTheFragmentShows() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		BaseFragment fragment = new BaseFragment(activity);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the committed transaction now, since commit only schedules it and the view would
		// not exist yet.
		activity.getSupportFragmentManager().executePendingTransactions();
		assertNotNull(fragment.getView());
	}

	@Test
	public void aFragmentTheFrameworkRebuildsAfterARotationShowsItsLayout() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BaseFragment(controller.get()), "base").commit();
		controller.get().getSupportFragmentManager().executePendingTransactions();
		// recreate destroys the activity and restores its fragments from saved state; the fragment
		// under the tag base is then a new instance made by the framework, not the one that was
		// given the activity.
		controller.recreate();
		assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("base").getView());
	}
}
