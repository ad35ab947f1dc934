package cn.com.ralvazo.enorthnews.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.telephony.TelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GetPhoneInfoTest {

	@Test
	public void nativePhoneNumberIsTheLineOneNumberOfTheGivenContext() {
		Context context = RuntimeEnvironment.getApplication();
		// The number is set on the TelephonyManager of the same context that is passed in below.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000000");
		assertEquals("13800000000", GetPhoneInfo.getNativePhoneNumber(context));
	}
}
