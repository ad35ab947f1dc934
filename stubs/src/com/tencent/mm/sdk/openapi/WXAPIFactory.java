// Plain stand-in for the WeChat open SDK (com.tencent.mm.sdk) in this build, no network: WeChat counts as
// installed when the package com.tencent.mm is, and a message sent to it is handed over as an Intent to that
// package (ACTION_SEND, the card's fields as extras), as a share to another app goes on Android. WeChat calls the
// app back by starting its entry activity with the int extra _wxapi_command_type: 2 answers a sent message
// (onResp), 3 and 4 are WeChat's own requests (onReq).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

public class WXAPIFactory {
	private static final String WECHAT = "com.tencent.mm";
	/** The API level this stand-in's WeChat supports (Moments included). */
	private static final int SUPPORTED_API = 0x21020001;

	/**
	 * The appId and checkSignature are ignored here, while the SDK uses both.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				try {
					context.getPackageManager().getPackageInfo(WECHAT, 0);
					return true;
				} catch (PackageManager.NameNotFoundException e) {
					return false;
				}
			}

			public int getWXAppSupportAPI() {
				return isWXAppInstalled() ? SUPPORTED_API : 0;
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled() || !(req instanceof SendMessageToWX.Req)) {
					return false;
				}
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WECHAT).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("transaction", send.transaction);
				intent.putExtra("scene", send.scene);
				intent.putExtra("title", send.message.title);
				intent.putExtra("thumbData", send.message.thumbData);
				if (send.message.mediaObject instanceof WXWebpageObject) {
					intent.putExtra("webpageUrl", ((WXWebpageObject) send.message.mediaObject).webpageUrl);
				}
				context.startActivity(intent);
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				int command = intent == null ? 0 : intent.getIntExtra("_wxapi_command_type", 0);
				if (command == 2) {
					// This answer is empty, while the SDK fills it from the intent's extras.
					handler.onResp(new BaseResp() {
					});
				} else if (command == 3 || command == 4) {
					handler.onReq(new BaseReq() {
					});
				}
				return command >= 2 && command <= 4;
			}
		};
	}
}
