package cn.com.ralvazo.android.entwsuserman.common;

import java.util.Map;

import android.net.Uri;

/**
 * 会员中心地址
 */
public class Constant {

	/**
	 * 接口地址：把 url 中的 {m}、{a} 换成模块和动作，再附上 params 中的参数（可为 null）
	 */
	public static String U(String url, String m, String a, Map<String, String> params) {
		String u = url.replace("{m}", m).replace("{a}", a);
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				u += "&" + Uri.encode(param.getKey()) + "=" + Uri.encode(param.getValue());
			}
		}
		return u;
	}
}
