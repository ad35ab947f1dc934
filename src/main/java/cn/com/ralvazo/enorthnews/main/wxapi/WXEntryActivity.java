/*
 * Receives calls from WeChat: the API object built in onCreate passes the incoming intent to onReq
 * or onResp, and a request opens this app's own launcher screen.
 */
package cn.com.ralvazo.enorthnews.main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信通知类
 *
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	/** Hands WeChat's intent to the API, which calls onReq or onResp, and closes: this screen shows nothing. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		PackageManager pm = this.getPackageManager();
		// The launcher activity of this same package, looked up through the package manager, is
		// what gets started for a request.
		Intent iLaunchMyself = pm.getLaunchIntentForPackage(this.getPackageName());
		startActivity(iLaunchMyself);		
	}

	@Override
	public void onResp(BaseResp resp) {
	}

}
