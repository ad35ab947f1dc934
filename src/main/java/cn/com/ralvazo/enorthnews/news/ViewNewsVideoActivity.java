/*
 * Plays a single video full screen in landscape. onCreate removes the title bar, sets the
 * fullscreen flag and starts a VideoViewX on the URL held in the static
 * JavaScriptinterface.viewVideoUrl, with a MediaController for playback controls. onResume and
 * onPause report to two analytics agents, always in matching pairs.
 */
package cn.com.ralvazo.enorthnews.news;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

import cn.com.ralvazo.enorthnews.R;

import com.umeng.analytics.MobclickAgent;

public class ViewNewsVideoActivity extends Activity {
	ViewPagerAdapter vnewsAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.news_view_video);
		//全屏显示
		Window myWindow=this.getWindow();
		myWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		VideoViewX videoView=(VideoViewX)findViewById(R.id.videoView);
		Uri uri = Uri.parse(JavaScriptinterface.viewVideoUrl);
		MediaController mediaController=new MediaController(this);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(uri);
		videoView.start();
		videoView.requestFocus();
		videoView.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Landscape is requested only when it is not already the requested orientation, so a
		// resume does not ask again.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			//切换至横屏
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		MobclickAgent.onResume(this);
		com.velsania.android.analysis.MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		com.velsania.android.analysis.MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		// Every key, back included after finish, returns false, so no key event is marked as
		// consumed here.
		return false;
	}
}
