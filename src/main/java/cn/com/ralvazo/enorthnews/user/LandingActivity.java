/*
 * Starts the member-centre login as soon as the screen is created and waits for its result. On a
 * successful login the returned uid, token and name are saved as a User_Model file. The screen
 * then closes, whether or not the login succeeded.
 */
package cn.com.ralvazo.enorthnews.user;

import java.io.File;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.ralvazo.android.entwsuserman.RalvazoLogin;
import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.constant.Constant;

import com.velsania.android.library.zq.Object_Operation;

/**
 * 登录：打开会员中心的登录页面，登录后把用户存为 Constant.USERFILE/user.obj，回到来时的页面
 */
public class LandingActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.landing);
		new RalvazoLogin("test", "appkey", this).login();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RalvazoLogin.REQUESTCODE_LOGIN && resultCode == RESULT_OK) {
			// Makes sure the user folder exists before the user file is written into it.
			new File(Constant.USERFILE).mkdirs();
			Object_Operation.save(Constant.USERFILE + File.separator + "user.obj", new User_Model(
					data.getStringExtra("uid"), data.getStringExtra("token"), data.getStringExtra("name")));
		}
		// Runs for every result, so a cancelled or failed login also closes this screen.
		finish();
	}
}
