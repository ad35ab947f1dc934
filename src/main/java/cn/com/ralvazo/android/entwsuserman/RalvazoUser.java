/*
 * Calls the member-centre server for logout, weibo binding and unbinding, and weibo login, each as
 * one blocking POST on the caller's thread. Each call signs itself with a key: the upper-case MD5
 * of "User" plus the action name, then appkey, appid and action-specific values in a fixed order.
 * Replies are JSON arrays whose first object has an error field, where "0" means success.
 * Failures, including any Throwable, are caught and logged. The boolean calls then return false,
 * and login returns an error map or null. The sina and tencent methods only fix the vendor type
 * string.
 */
package cn.com.ralvazo.android.entwsuserman;

import android.util.Log;

import cn.com.ralvazo.android.entwsuserman.common.ComUtil;
import cn.com.ralvazo.android.entwsuserman.common.Constant;
import cn.com.ralvazo.android.entwsuserman.common.PostBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员中心接口类
 *
 */
public class RalvazoUser {

	/** 应用ID */
	private String appid;
	/** 应用key */
	private String appkey;

	/**
	 * 构造函数
	 *
	 * @param appid 应用ID
	 * @param appkey 应用key
	 */
	public RalvazoUser(String appid, String appkey) {
		// Holds no state beyond the two credentials, so one instance can serve any number of
		// calls.
		super();
		this.appid = appid;
		this.appkey = appkey;
	}

	/**
	 * 用户登出
	 *
	 * @param strToken 用户唯一标识
	 * @return true:成功，false:失败
	 */
	public boolean logout(String strToken) {
		// Starts as false, so a missing reply, a non-zero error or any Throwable all return false.
		boolean ok = false;
		// For token "t", the hashed text is "Userlogout" + appkey + appid + "t".
		try {
			// 取得Key
			String strKey = ComUtil.md5("Userlogout" + appkey + appid + strToken)
					.toUpperCase();

			List<PostBean> list = new ArrayList<PostBean>();
			list.add(new PostBean("appid", appid));
			list.add(new PostBean("key", strKey));
			list.add(new PostBean("token", strToken));

			String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "logout", null);
			String json = ComUtil.post(url, list);
			Log.d("ralvazo", "logout json=" + json);
			if (null != json && !"".equals(json)) {
				// 取得返回数据
				JSONArray jsons = new JSONArray(json);
				// An empty array throws here, and the call ends in the catch, returning false.
				JSONObject jo = jsons.getJSONObject(0);
				if ("0".equals(jo.getString("error"))) {
					ok = true;
				}
			}
		} catch (Throwable e) {
			Log.e("error", "error", e);
		}
		return ok;
	}

	/**
	 * 新浪微博绑定
	 *
	 * @param openid 新浪微博获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param vendorToken 授权用户的access_token
	 * @return true:成功，false:失败
	 */
	public boolean sinaBinding(String openid, String vendorToken) {
		// Sina is sent as the vendor type "sina"; the wrappers add nothing else.
		return binding("sina", openid, vendorToken);
	}

	/**
	 * 微博绑定解除
	 *
	 * @param openid 获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @return true:成功，false:失败
	 */
	public boolean sinaUnBinding(String openid) {
		return unbinding("sina", openid);
	}
	
	/**
	 * 腾讯微博绑定
	 *
	 * @param openid 腾讯微博获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param vendorToken 授权用户的access_token
	 * @return true:成功，false:失败
	 */
	public boolean tencentBinding(String openid, String vendorToken) {
		return binding("tencent", openid, vendorToken);
	}

	/**
	 * 微博绑定解除
	 *
	 * @param openid 获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @return true:成功，false:失败
	 */
	public boolean tencentUnBinding(String openid) {
		return unbinding("tencent", openid);
	}
	

	/**
	 * 用户第三方绑定
	 *
	 * @param vendortype 第三方类型：sina:新浪微博，tencent:腾讯微博
	 * @param openid 获取第三方用户唯一标识使用vendor_user_show接口返回的uid
	 * @param strToken 授权用户的access_token
	 * @return true:成功，false:失败
	 */
	private boolean binding(String vendortype, String openid, String strToken) {
		boolean ok = false;
		// The key follows the hash order token, vendortype, openid, no matter how the POST fields
		// are ordered. For example, vendortype "sina", openid "123" and token "tk" hash
		// "Uservendor_binding" + appkey + appid + "tk" + "sina" + "123".
		try {
			// 取得Key
			String strKey = ComUtil.md5("Uservendor_binding"
					+ appkey + appid + strToken + vendortype + openid).toUpperCase();

			List<PostBean> list = new ArrayList<PostBean>();
			list.add(new PostBean("appid", appid));
			list.add(new PostBean("token", strToken));
			list.add(new PostBean("vendortype", vendortype));
			list.add(new PostBean("openid", openid));
			list.add(new PostBean("key", strKey));

			String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "vendor_binding", null);
			String json = ComUtil.post(url, list);
			Log.d("ralvazo", "vendor_binding json=" + json);
			if (null != json && !"".equals(json)) {
				// 取得返回数据
				JSONArray jsons = new JSONArray(json);
				JSONObject jo = jsons.getJSONObject(0);
				if ("0".equals(jo.getString("error"))) {
					ok = true;
				}
			}
		} catch (Throwable e) {
			Log.e("error", "error", e);
		}
		return ok;
	}

	/**
	 * 用户第三方绑定解除
	 *
	 * @param vendortype 第三方类型：sina:新浪微博，tencent:腾讯微博
	 * @param openid 第三方用户唯一标识
	 * @return true:成功，false:失败
	 */
	private boolean unbinding(String vendortype, String openid) {
		boolean ok = false;
		// No token goes into the key or the request; the account is named only by vendortype and
		// openid.
		try {
			// 取得Key
			String strKey = ComUtil.md5("Uservendor_unbinding"
					+ appkey + appid + vendortype + openid).toUpperCase();

			List<PostBean> list = new ArrayList<PostBean>();
			list.add(new PostBean("appid", appid));
			list.add(new PostBean("key", strKey));
			list.add(new PostBean("vendortype", vendortype));
			list.add(new PostBean("openid", openid));

			String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "vendor_unbinding", null);
			String json = ComUtil.post(url, list);
			Log.d("ralvazo", "vendor_unbinding json=" + json);
			if (null != json && !"".equals(json)) {
				// 取得返回数据
				JSONArray jsons = new JSONArray(json);
				JSONObject jo = jsons.getJSONObject(0);
				if ("0".equals(jo.getString("error"))) {
					ok = true;
				}
			}
		} catch (Throwable e) {
			Log.e("error", "error", e);
		}
		return ok;
	}
	
	/**
	 * 新浪微博登录
	 *
	 * @param openid 第三方用户唯一标识
	 * @param token 授权用户的access_token
	 * @param expires access_token的生命周期，单位是秒数
	 * @return
	 *         error:0正常，1错误,uid:用户唯一标识,token:用户授权码,expires,status；
	 *         其他错误时返回null
	 */
	public HashMap<String, String> sinaLogin(String openid,
			String token, long expires) {
		return vendorLogin("sina", openid, token, expires);
	}
	
	/**
	 * 腾讯微博登录
	 *
	 * @param openid 第三方用户唯一标识
	 * @param token 授权用户的access_token
	 * @param expires access_token的生命周期，单位是秒数
	 * @return
	 *         error:0正常，1错误,uid:用户唯一标识,token:用户授权码,expires,status；
	 *         其他错误时返回null
	 */
	public HashMap<String, String> tencentLogin(String openid,
			String token, long expires) {
		return vendorLogin("tencent", openid, token, expires);
	}

	/**
	 * 第三方登录调用
	 *
	 * @param vendortype 第三方类型：sina:新浪微博，tencent:腾讯微博
	 * @param openid 第三方用户唯一标识
	 * @param vendorToken 第三方token
	 * @param expires access_token的生命周期，单位是秒数
	 * @return
	 *         error:0正常，1错误,uid:用户唯一标识,token:用户授权码,expires,status；
	 *         其他错误时返回null
	 */
	private HashMap<String, String> vendorLogin(String vendortype, String openid, String vendorToken,
			long expires) {

		// On both the error-map path and the success path, all five keys are filled, so callers
		// can read any key without a null check in those cases.
		HashMap<String, String> resultMap = new HashMap<String, String>();

		try {
			// 取得Key
			String strKey = ComUtil.md5("Uservendor_login"
					+ appkey + appid + vendortype + openid + vendorToken + expires).toUpperCase();

			List<PostBean> list = new ArrayList<PostBean>();
			list.add(new PostBean("appid", appid));
			list.add(new PostBean("key", strKey));
			list.add(new PostBean("vendortype", vendortype));
			list.add(new PostBean("openid", openid));
			list.add(new PostBean("token", vendorToken));
			list.add(new PostBean("expires", String.valueOf(expires)));

			String url = Constant.U("http://members.portal.example/index.php?m={m}&a={a}", "User", "vendor_login", null);
			String json = ComUtil.post(url, list);
			Log.d("ralvazo", "vendor_login json received=" + (json != null));
			// A missing or empty reply gives the error map (error "1", other fields empty) rather
			// than null.
			if (null == json || "".equals(json)) {
				resultMap.put("error", "1");
				resultMap.put("uid", "");
				resultMap.put("token", "");
				resultMap.put("expires", "");
				resultMap.put("status", "");
			} else {

				// 取得返回数据
				JSONArray jsons = new JSONArray(json);

				JSONObject jo = jsons.getJSONObject(0);
				// Server code 300001 is mapped to the same error map as a missing reply.
				if ("300001".equals(jo.getString("error"))) {
					resultMap.put("error", "1");
					resultMap.put("uid", "");
					resultMap.put("token", "");
					resultMap.put("expires", "");
					resultMap.put("status", "");
				} else if ("0".equals(jo.getString("error"))) {
					// On success the result object must hold uid, token, expires and status; if
					// one is missing, getString throws and the catch returns null.
					JSONObject resultJo = jo.getJSONObject("result");
					resultMap.put("error", "0");
					resultMap.put("uid", resultJo.getString("uid"));
					resultMap.put("token", resultJo.getString("token"));
					resultMap.put("expires", resultJo.getString("expires"));
					resultMap.put("status", resultJo.getString("status"));
				} else {
					// Any other error code returns null. Callers therefore see three outcomes: a
					// map with error "0", a map with error "1", or null.
					return null;
				}
			}
		} catch (Throwable e) {
			Log.e("error", "error", e);
			// Exceptions, such as malformed JSON or an empty array, also return null.
			return null;
		}
		return resultMap;
	}
}
