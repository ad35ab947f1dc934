/*
 * Opens the member-centre web pages for a plain login or for activation with a Sina or Tencent
 * weibo account. login and the activation calls each fetch a one-time code on a background thread
 * and always pass the outcome to a Handler as a Message. The Handler opens RalvazoUserWebActivity
 * through startActivityForResult only when what is 0, using REQUESTCODE_LOGIN or
 * REQUESTCODE_VENDOR so the caller's onActivityResult can tell the two flows apart. Activation
 * keeps the weibo credentials in fields, and the Handler reads them when the message arrives. The
 * two password calls only open a browser page.
 */
package cn.com.ralvazo.android.entwsuserman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.com.ralvazo.android.entwsuserman.activity.RalvazoUserWebActivity;
import cn.com.ralvazo.android.entwsuserman.common.ComUtil;
import cn.com.ralvazo.android.entwsuserman.common.Constant;
import cn.com.ralvazo.android.entwsuserman.common.PostBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员中心相关登录，激活等操作接口类
 *
 */
@SuppressLint("HandlerLeak")
public class RalvazoLogin {

	/** 用户认证 */
	public static final int REQUESTCODE_LOGIN = 1;
	/** 用户激活 */
	public static final int REQUESTCODE_VENDOR = 2;

	/** 应用id */
	private String appid;
	/** 应用key */
	private String appkey;
	/** 用于启动页面的调用方Activity */
	private Activity activity;

	/** 第三方类型：sina:新浪微博，tencent:腾讯微博 */
	private String vendortype;
	/**
	 * 授权用户的uid，本字段只是为了验证微博用的，获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 */
	private String openid;
	/** 授权用户的access_token，新浪微博和腾讯微博返回的token不一样 */
	private String token;
	/** access_token的生命周期，单位是秒数 */
	private String expires;
	/** 第三方用户昵称 */
	private String username;

	/**
	 * 构造函数
	 * @param appid 应用id
	 * @param appkey 应用key
	 * @param activity 调用方Activity
	 */
	public RalvazoLogin(String appid, String appkey, Activity activity) {
		// Both Handler fields are set up before this body runs and bind to the Looper of the
		// constructing thread. The object must therefore be built on a thread that has a Looper,
		// normally the UI thread, which is where the Handlers later start activities.
		super();
		this.appid = appid;
		this.appkey = appkey;
		this.activity = activity;
	}

	/**
	 * WAP登录
	 */
	@SuppressLint("DefaultLocale")
	public void login() {
		// The network request runs on a new thread, and its result returns to the Looper thread
		// only through loginHandler.
		Thread t = new Thread() {

			public void run() {

				String code = "";
				// Obtaining the Message from loginHandler sets its target, so sendToTarget in the
				// finally block delivers it to that Handler.
				Message message = loginHandler.obtainMessage();
				// The key is the upper-case MD5 of "Usercode" followed by appkey and then appid;
				// with appkey "k" and appid "a", the hashed text is "Usercodeka".
				try {
					// 取得Key
					String strKey = ComUtil.md5("Usercode" + appkey + appid)
																	.toUpperCase();

					List<PostBean> list = new ArrayList<PostBean>();
					list.add(new PostBean("appid", appid));
					list.add(new PostBean("key", strKey));

					// Constant.U is given the module "User" and the action "code" for the
					// template.
					String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "code", null);
					String json = ComUtil.post(url, list);
					Log.d("ralvazo", "code json received=" + (json != null));
					// A missing or empty reply counts as failure with code 100000, the same value
					// used for a non-zero error field and for any Throwable.
					if (null == json || "".equals(json)) {
						message.what = 100000;
					} else {
						// 取得返回数据
						JSONArray jsons = new JSONArray(json.trim());
						// The reply is read as a JSON array whose first object holds error and
						// result; an empty array makes getJSONObject throw, and the catch turns
						// that into 100000.
						JSONObject jo = jsons.getJSONObject(0);
						if ("0".equals(jo.getString("error"))) {
							// On error "0", the result string is the one-time code that is later
							// handed to the web page.
							code = jo.getString("result");
							message.what = 0;
						} else {
							message.what = 100000;
						}
					}
				} catch (Throwable e) {
					Log.e("error", "error", e);
					message.what = 100000;
				} finally {
					// The finally block makes sure exactly one message is sent per call, even
					// after a Throwable; on failure the bundled code stays the empty string.
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					message.setData(bundle);
					message.sendToTarget();
				}
			}
		};
		t.start();
	}

	/**
	 * 找回密码
	 */
	public void findPassword() {
		// Opens the forum's lost-password page in a browser rather than in RalvazoUserWebActivity,
		// so no result comes back to the caller.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri
				.parse("http://bbs.portal.example/member.php?mod=logging&action=login&viewlostpw=1&mobile=no");
		intent.setData(content_url);
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		// Without the stock browser the page opens in whichever browser the device has.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			intent.setComponent(null);
		}
		activity.startActivity(intent);
	}

	/**
	 * 修改密码
	 */
	public void modPassword() {
		// Uses the same stock-browser-then-any-browser choice as findPassword, aimed at the
		// forum's change-password page.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri
				.parse("http://bbs.portal.example/home.php?mod=spacecp&ac=profile&op=password&mobile=no");
		intent.setData(content_url);
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		// Without the stock browser the page opens in whichever browser the device has.
		if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
			intent.setComponent(null);
		}
		activity.startActivity(intent);
	}
	
	/**
	 * 新浪微博激活
	 *
	 * @param openid 授权用户的uid，本字段只是为了验证微博用的，获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param token 授权用户的access_token，新浪微博和腾讯微博返回的token不一样
	 * @param expires access_token的生命周期，单位是秒数
	 * @param username 第三方用户昵称
	 */
	public void sinaActive(String openid, String token, long expires, String username) {
		vendorActive("sina", openid, token, expires, username);
	}
	
	/**
	 * 腾讯微博激活
	 *
	 * @param openid 授权用户的uid，本字段只是为了验证微博用的，获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param token 授权用户的access_token，新浪微博和腾讯微博返回的token不一样
	 * @param expires access_token的生命周期，单位是秒数
	 * @param username 第三方用户昵称
	 */
	public void tencentActive(String openid, String token, long expires, String username) {
		vendorActive("tencent", openid, token, expires, username);
	}

	/**
	 * 第三方激活
	 *
	 * @param vendortype 第三方类型：sina:新浪微博，tencent:腾讯微博
	 * @param openid 授权用户的uid，本字段只是为了验证微博用的，获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param token 授权用户的access_token，新浪微博和腾讯微博返回的token不一样
	 * @param expires access_token的生命周期，单位是秒数
	 * @param username 第三方用户昵称
	 */
	@SuppressLint("DefaultLocale")
	private void vendorActive(String vendortype, String openid, String token, long expires, String username) {

		// The credentials are stored in fields because activeHandler, not this thread, builds the
		// page's extras; whatever values the fields hold when the message is handled are the ones
		// sent.
		this.vendortype=vendortype;
		this.openid = openid;
		this.token = token;
		// expires travels as text, so 7200 becomes "7200" in the extras.
		this.expires = String.valueOf(expires);
		this.username = username;
		Thread t = new Thread() {

			public void run() {

				String code= "";
				Message message = activeHandler.obtainMessage();
				// Fetches the code with the same key, endpoint and reply checks as login; only the
				// receiving Handler differs.
				try {
					// 取得Key
					String strKey = ComUtil.md5("Usercode" + appkey + appid)
																	.toUpperCase();

					List<PostBean> list = new ArrayList<PostBean>();
					list.add(new PostBean("appid", appid));
					list.add(new PostBean("key", strKey));

					String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "code", null);
					String json = ComUtil.post(url, list);
					Log.d("ralvazo", "code json received=" + (json != null));
					if (null == json || "".equals(json)) {
						message.what = 100000;
					} else {
						// 取得返回数据
						JSONArray jsons = new JSONArray(json);
						JSONObject jo = jsons.getJSONObject(0);
						if ("0".equals(jo.getString("error"))) {
							code = jo.getString("result");
							message.what = 0;
						}else{
							message.what = 100000;
						}
					}
				} catch (Throwable e) {
					Log.e("error", "error", e);
					message.what = 100000;
				} finally {
					Bundle bundle = new Bundle();
					bundle.putString("code", code);
					message.setData(bundle);
					message.sendToTarget();
				}
			}
		};
		t.start();
	}

	/**
	 * Runs on the constructing thread's Looper. Only what 0 starts the login page; any other
	 * value, including 100000, is dropped without telling the caller.
	 */
	private Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:// 通过
				String code = message.getData().getString("code");
				// 启动登录页面
				Intent it = new Intent(activity,RalvazoUserWebActivity.class);
				Bundle bundle = new Bundle();
				// type tells RalvazoUserWebActivity which flow to run, and it equals the request
				// code passed to startActivityForResult.
				bundle.putInt("type", REQUESTCODE_LOGIN);
				bundle.putString("appid", appid);
				bundle.putString("appkey", appkey);
				bundle.putString("code", code);
				it.putExtras(bundle);
				activity.startActivityForResult(it, REQUESTCODE_LOGIN);
				break;
			default:

			}
		}
	};

	/**
	 * Works like loginHandler but adds the stored weibo credentials so the web page can activate
	 * that account; failures are dropped here too.
	 */
	private Handler activeHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case 0:// 通过
				String code = message.getData().getString("code");
				Intent it = new Intent(activity,RalvazoUserWebActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", REQUESTCODE_VENDOR);
				bundle.putString("appid", appid);
				bundle.putString("appkey", appkey);
				bundle.putString("code", code);
				bundle.putString("vendortype", vendortype);
				bundle.putString("openid", openid);
				bundle.putString("token", token);
				bundle.putString("expires", expires);
				bundle.putString("username", username);
				it.putExtras(bundle);
				activity.startActivityForResult(it, REQUESTCODE_VENDOR);
				break;
			default:

			}
		}
	};
}
