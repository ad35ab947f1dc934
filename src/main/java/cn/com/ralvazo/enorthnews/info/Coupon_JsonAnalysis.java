/*
 * Builds a Coupon_Model from one JSON object describing a coupon, reading fourteen named string
 * fields. Text that is not a JSON object gives null at once. Otherwise a model is returned, and
 * any field the object lacks is left as an empty string, because every read sits in its own try.
 */
package cn.com.ralvazo.enorthnews.info;

import org.json.JSONObject;

public class Coupon_JsonAnalysis {

	/** 优惠券列表解析类 */
	public static Coupon_Model coupon_JsonAnalysis(String back) {

		JSONObject jsonObject = null;

		try {
			jsonObject = new JSONObject(back);
		} catch (Exception e1) {

			e1.printStackTrace();
			// Returning here keeps the reads below from running on a null object, so the caller
			// gets null only for unparsable input.
			return null;
		}

		String tid = "";
		String title = "";
		String imglist = "";
		String imginfo = "";
		String free = "";
		String intro = "";
		String isnew = "";
		String address = "";
		String telephone = "";
		String score = "";
		String money = "";
		String endtime = "";
		String overtime = "";
		String isgain = "";

		try {
			tid = jsonObject.getString("tid");
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		try {
			title = jsonObject.getString("title");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			imglist = jsonObject.getString("imglist");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			imginfo = jsonObject.getString("imginfo");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			free = jsonObject.getString("free");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			intro = jsonObject.getString("intro");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			isnew = jsonObject.getString("isnew");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			address = jsonObject.getString("address");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			telephone = jsonObject.getString("telephone");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			telephone = jsonObject.getString("telephone");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			score = jsonObject.getString("score");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			money = jsonObject.getString("money");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			endtime = jsonObject.getString("endtime");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			overtime = jsonObject.getString("overtime");
		} catch (Exception e1) {

			e1.printStackTrace();
		}
		try {
			isgain = jsonObject.getString("isgain");
		} catch (Exception e1) {

			e1.printStackTrace();
		}

		// The constructor arguments are positional strings, so their order here has to match
		// Coupon_Model's parameter order. Swapping two would store values in the wrong fields with
		// no error.
		return new Coupon_Model(tid, title, imglist, imginfo, free, intro,
				isnew, address, telephone, score, money, endtime, overtime,
				isgain);
	}
}
