package cn.com.ralvazo.enorthnews.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.enorthnews.user.LandingActivity;

public class IntentUtil extends Activity {
	/** Started by Error_Information on a login timeout: opens the login screen and closes. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLoginOutTime();
		finish();
	}

	/**
	 * Opens the login screen from this activity's context.
	 */
	public void getLoginOutTime() {
		Intent intent = new Intent(this, LandingActivity.class);
		startActivity(intent);
	}
}
