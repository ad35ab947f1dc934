package cn.com.ralvazo.enorthnews.tools;

import android.app.Activity;
import android.content.Intent;

import cn.com.ralvazo.enorthnews.user.LandingActivity;

public class IntentUtil extends Activity {
	/**
	 * Opens the login screen from this activity's context.
	 */
	public void getLoginOutTime() {
		Intent intent = new Intent(this, LandingActivity.class);
		startActivity(intent);
	}
}
