/*
 * Reads a coupon detail response: a JSON array whose first element holds a "result" string that is
 * itself a JSON object. It builds a CouponDeatil_Model from seven string fields, and returns null
 * when that inner object cannot be parsed.
 */
package cn.com.ralvazo.enorthnews.info;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponDetail_JsonAnalysis {
	
	/**优惠券列表进去详情页解析类*/
	public static CouponDeatil_Model CouponDetail_JsonAnalysis(String back) {
		
		CouponDeatil_Model couponDeatil_Model = null;

		JSONArray jsonArray = null;

		try {
			jsonArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject jsonObject = null;
		// An empty or unparsable array leaves jsonObject null. The reads below then fail into
		// their catches, result stays empty, parsing it fails, and null is returned.
		if (jsonArray != null && jsonArray.length() > 0) {

			jsonObject = (JSONObject) jsonArray.opt(0);
		}

		String error = "";// 是否报错

		String result = "";// 内容

		try {
			error = jsonObject.getString("error");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}

		JSONObject jsonObject2 = null;

		try {
			jsonObject2 = new JSONObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String tid = "";
		String title = "";
		String imglist = "";
		String imginfo = "";
		String free = "";
		String intro = "";
		String address = "";

		if (jsonObject2 != null) {
			// All seven reads share one try, so the first missing key stops the rest. Without
			// "imginfo", for example, tid, title and imglist are set and the last four stay empty.
			try {
				tid = jsonObject2.getString("tid");

				title = jsonObject2.getString("title");

				imglist = jsonObject2.getString("imglist");

				imginfo = jsonObject2.getString("imginfo");

				free = jsonObject2.getString("free");

				intro = jsonObject2.getString("intro");

				address = jsonObject2.getString("address");
			} catch (Exception e) {

				e.printStackTrace();
			}
			couponDeatil_Model = new CouponDeatil_Model(tid, title, imglist,imginfo,free,intro,address);
		}
		return couponDeatil_Model;
	}
}
