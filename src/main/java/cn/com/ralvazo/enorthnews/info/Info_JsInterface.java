/*
 * Connects the page's calls to the Info_active network actions and to the map and payment-choice
 * screens. Each call that needs a user reads the signed-in user from user.obj in Constant.USERFILE
 * at that moment, so signing in or out between calls takes effect without a new bridge. pay starts
 * DialogActivity with request code 1, and the host must pass its result to onPayResult, which
 * answers the page.
 */
package cn.com.ralvazo.enorthnews.info;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.user.User_Model;

import com.velsania.android.library.zq.Object_Operation;

import java.io.File;

/**
 * 生活服务网页的 JavaScript 接口，网页里以 tjt.xxx(...) 调用。本地服务页（Info_Fragment）和详情页
 * （MyDetailActivity）共用。需要用户的操作带上已登录用户的 token（未登录为 ""，服务器会要求重新登录）。
 * 选择支付方式的结果由宿主的 onActivityResult 交给 onPayResult，再以 payType(n) 回给网页。
 */
public class Info_JsInterface {

	private Activity activity;

	/** 本地服务页的 Fragment，详情页为 null */
	private Fragment fragment;

	private WebView webView;

	public Info_JsInterface(Activity activity, Fragment fragment, WebView webView) {
		this.activity = activity;
		this.fragment = fragment;
		this.webView = webView;
	}

	/**
	 * A fresh read on every call; when open returns null the token is the empty string.
	 */
	private String token() {
		User_Model user = (User_Model) Object_Operation.open(Constant.USERFILE + File.separator + "user.obj");
		return user != null ? user.getUtoken() : "";
	}

	/**
	 * Page calls arrive on a WebView background thread, not the UI thread, and the Info_active
	 * actions are called from there.
	 */
	@JavascriptInterface
	public void interest(String tid) {
		Info_active.setInterest(activity, token(), tid);
	}

	@JavascriptInterface
	public void uninterest(String tid) {
		Info_active.setUinterest(activity, token(), tid);
	}

	@JavascriptInterface
	public void join(String tid, String name, String mobile) {
		Info_active.upJoin(activity, token(), tid, name, mobile);
	}

	@JavascriptInterface
	public void comment(String tid, String content) {
		Info_active.upComment(token(), tid, content, activity);
	}

	@JavascriptInterface
	public void favClub(String clubid) {
		Info_active.interent(activity, token(), clubid);
	}

	@JavascriptInterface
	public void unfavClub(String clubid) {
		Info_active.uInterent(activity, token(), clubid);
	}

	/** 活动详情，取其标题作分享标题 */
	@JavascriptInterface
	public void actDetail(String tid) {
		Info_active.downloadActDetail(tid);
	}

	/** 优惠券详情，取其标题作分享标题 */
	@JavascriptInterface
	public void couponDetail(String tid) {
		Info_active.downloadCouponDetail(tid);
	}

	/** 在地图上显示地址 */
	@JavascriptInterface
	public void map(String address) {
		Intent intent = new Intent(activity, Coupon_Xiangxi_Map.class);
		intent.putExtra("map", address);
		activity.startActivity(intent);
	}

	/** 选择支付方式 */
	@JavascriptInterface
	public void pay() {
		Intent intent = new Intent(activity, DialogActivity.class);
		// Starting from the fragment sends the result to the fragment's onActivityResult. With no
		// fragment, as in MyDetailActivity, the activity gets it.
		if (fragment != null) {
			fragment.startActivityForResult(intent, 1);
		} else {
			activity.startActivityForResult(intent, 1);
		}
	}

	/** DialogActivity 以 100 返回所选的支付方式（0 支付宝，1 微信） */
	public void onPayResult(int resultCode, Intent data) {
		// A missing Intent or any other result code leaves the page as it is, and a missing
		// "payType" extra sends 0. For example, payType 1 loads javascript:payType(1).
		if (resultCode == 100 && data != null) {
			webView.loadUrl("javascript:payType(" + data.getIntExtra("payType", 0) + ")");
		}
	}
}
