/*
 * Checks saving, reading and deleting of name-value Preference records through
 * AfinalDbUtilForPreference.
 */
package com.velsania.android.library.lipengfei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AfinalDbUtilForPreferenceTest {

	@Test
	public void aSavedNameKeepsOnlyItsLatestValue() {
		AfinalDbUtilForPreference prefs = new AfinalDbUtilForPreference(RuntimeEnvironment.getApplication());
		prefs.setSharedPreferences(new Preference("font", "big"));
		// A second save under font supersedes the first, so the read below gives small.
		prefs.setSharedPreferences(new Preference("font", "small"));
		prefs.setSharedPreferences(new Preference("city", "tj"));
		assertEquals("small", prefs.getSharedPreferences("font").getValue());
		prefs.delOneSharedPreferences("font");
		// A deleted name reads back as null, while deleting one name leaves the others in place.
		assertNull(prefs.getSharedPreferences("font"));
		assertEquals("tj", prefs.getSharedPreferences("city").getValue());
		prefs.delAllSharedPreferences();
		assertNull(prefs.getSharedPreferences("city"));
	}
}
