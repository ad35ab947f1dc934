/*
 * Parses the coupon list reply into models. The reply is expected to be a JSON array whose first
 * element is an object holding a "result" array of coupon objects. Each step catches its own
 * exception and prints it. Unparseable input, a missing first element or a missing "result"
 * therefore yields an empty list instead of throwing, so the method never returns null.
 */
package cn.com.ralvazo.enorthnews.mine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCardbag_JsonAnalysis {
	public static List<MyCardbag_Model> MyCardbag_JsonAnalysis(String back) {
		List<MyCardbag_Model> list = new ArrayList<MyCardbag_Model>();
		JSONArray rootArray = null;
		JSONObject rootObject = null;
		try {
			// If parsing fails rootArray stays null. The two following steps then throw
			// NullPointerException, which their own catch blocks absorb.
			rootArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			rootObject = (JSONObject) rootArray.opt(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// The "error" value is read but discarded. Only a missing key reaches the catch, and
			// the result does not depend on it.
			rootObject.getString("error");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These variables are declared outside the loop. A key missing from one entry keeps the
		// value read for the previous entry, or "" for the first entry.
		JSONArray couponArray = null;
		String tid = "";
		String title = "";
		String imglist = "";
		String imginfo = "";
		String free = "";
		String intro = "";
		String address = "";
		String telephone = "";
		String score = "";
		String money = "";
		String endtime = "";
		String overtime = "";
		String inumber = "";
		try {
			couponArray = rootObject.getJSONArray("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no "result" array the loop is skipped and the empty list is returned.
		if (couponArray != null) {
			for (int i = 0; i < couponArray.length(); i++) {
				JSONObject object = (JSONObject) couponArray.opt(i);
				try {
					tid = object.getString("tid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					title = object.getString("title");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					imglist = object.getString("imglist");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					imginfo = object.getString("imginfo");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					free = object.getString("free");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					intro = object.getString("intro");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					address = object.getString("address");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					telephone = object.getString("telephone");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					telephone = object.getString("telephone");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					score = object.getString("score");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					money = object.getString("money");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					endtime = object.getString("endtime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					overtime = object.getString("overtime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					inumber = object.getString("inumber");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The argument order must match the model constructor, which takes thirteen
				// strings in this order.
				MyCardbag_Model myCbag_Model = new MyCardbag_Model(tid, title,
						imglist, imginfo, free, intro, address, telephone,
						score, money, endtime, overtime, inumber);
				list.add(myCbag_Model);
			}
			return list;
		} else {
			return list;
		}
	}
}
