/*
 * Shows the about screen: the back image closes it, a text line gives the app's version name and
 * code, and each resume and pause is reported to two analytics agents.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.loading.Config;

import com.umeng.analytics.MobclickAgent;

public class About extends Activity {
	private ImageView about_back;
	private TextView version_info;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_about);
		about_back = (ImageView)findViewById(R.id.about_back);
		version_info = (TextView)findViewById(R.id.version_info);
		about_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Reads as "version <name>  build <code>", with two spaces before build.
		version_info.setText("version " +Config.getVerName(About.this) +
				"  build " +Config.getVerCode(About.this));
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Both agents are told of the resume here and of the pause in onPause, so each resume has
		// a matching pause.
		MobclickAgent.onResume(this);
		com.velsania.android.analysis.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		com.velsania.android.analysis.MobclickAgent.onPause(this);
	}
}
