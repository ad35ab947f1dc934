package cn.com.ralvazo.enorthnews.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.com.ralvazo.enorthnews.R;
import cn.com.ralvazo.enorthnews.utils.MySharedPreferences;

import com.velsania.android.library.AndroidUtils;
import com.velsania.android.service.PushService;

/**
 * The launcher: a frame for the current tab above the five-item bottom menu; a click on an item shows that
 * item's fragment in the frame. At start it notes the network state and stores the screen size and IMEI
 * that the tabs read from MySharedPreferences.
 */
public class MainActivity extends FragmentActivity implements Menu_CheckView.Menu_Check_Listener {
	/** Whether a network was up when the app started; the tabs read it before loading. */
	public static boolean isNetWorkConnected;

	private Menu_CheckView menu_check;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set only here, so it reflects the state at launch, not later changes.
		isNetWorkConnected = AndroidUtils.checkInternet(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		MySharedPreferences sp = new MySharedPreferences(this);
		// Pixels of the current orientation. These are stored before any tab is created because
		// the tabs read them.
		sp.setSharedPreferencesContent_screenW(dm.widthPixels);
		sp.setSharedPreferencesContent_screenH(dm.heightPixels);
		// Stored as the telephony service returns it.
		sp.setSharedPreferencesContent_imei(((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		// Push notices: PushService polls the push server for this device (placeholder key and token) and
		// broadcasts each notice under the action that receiver.MyPushReceiver is declared for.
		startService(new Intent(this, PushService.class)
				.putExtra("openUdid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID))
				.putExtra("appkey", "enorthnews-android").putExtra("appver", "2.0")
				.putExtra("token", "enorthnews-push").putExtra("action", "cn.com.ralvazo.enorthnews.PUSH_NOTICE"));

		// The listener is set before setOnInfo so that any selection made there already reaches
		// SelectorViewCilcked.
		menu_check = (Menu_CheckView) findViewById(R.id.menu_check);
		menu_check.setListener(this);
		menu_check.setOnInfo();
	}

	/**
	 * Called with the chosen item, 1 to 5.
	 */
	@Override
	public void SelectorViewCilcked(int position) {
		Fragment fragment;
		// 1 news, 2 info, 3 paike, 4 forum, 5 mine. Any other position shows an empty Fragment.
		switch (position) {
		case 1: fragment = new cn.com.ralvazo.enorthnews.news.News_Fragment(this); break;
		case 2: fragment = new cn.com.ralvazo.enorthnews.info.Info_Fragment(this); break;
		case 3: fragment = new cn.com.ralvazo.enorthnews.paike.Paike_Fragment(this); break;
		case 4: fragment = new cn.com.ralvazo.enorthnews.forum.Forum_Fragment1(this); break;
		case 5: fragment = new cn.com.ralvazo.enorthnews.mine.Mine_Fragment(this); break;
		default:
			fragment = new Fragment();
		}
		// A new fragment is built on every click, and replace drops the previous one, so a tab's
		// state is not kept between visits.
		getSupportFragmentManager().beginTransaction().replace(R.id.bottom_frame, fragment).commit();
	}
}
