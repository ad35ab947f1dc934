package cn.com.ralvazo.enorthnews.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信通知类
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Any request passed to this handler brings the app's own launch activity to the front.
	 */
	@Override
	public void onReq(BaseReq arg0) {
		PackageManager pm = this.getPackageManager();
		Intent iLaunchMyself = pm.getLaunchIntentForPackage(this.getPackageName());
		startActivity(iLaunchMyself);		
	}

	@Override
	public void onResp(BaseResp arg0) {
	}

}
