/*
 * Parses a server reply into a list of Events_Model objects without storing anything. The reply is
 * a JSON array whose first object has a "result" field holding a JSON array of events. Each event
 * object supplies fourteen fields, all read as strings and passed in the order the model's
 * constructor takes them. Parse failures are caught and printed, so a missing or malformed layer
 * yields an empty list.
 */
package cn.com.ralvazo.enorthnews.mine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Events_JsonAnalysis {

	public static List<Events_Model> getEvents_List(Context context, String back) {
		String result = "";
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		try {
			jsonArray = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (jsonArray != null && jsonArray.length() > 0) {
			jsonObject = (JSONObject) jsonArray.opt(0);
		}
		// If back was not a JSON array or was empty, jsonObject is still null here; the
		// NullPointerException is caught like a missing key, leaving result as "".
		try {
			jsonObject.getString("error");
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// A nested array comes back as its JSON text, so it is parsed again below; "" fails
			// that parse and jsonArray2 stays null.
			result = jsonObject.getString("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONArray jsonArray2 = null;
		try {
			jsonArray2 = new JSONArray(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<Events_Model> list = new ArrayList<Events_Model>();

		// A null event array and an empty one both end in the same empty list.
		if (jsonArray2 != null && jsonArray2.length() > 0) {
			// Kept outside the loop, so a key missing from one event reuses the value read for the
			// event before it, or "" for the first event.
			String activityid = "";
			String tid = "";
			String typeid = "";
			String title = "";
			String isnew = "";
			String imglist = "";
			String imghome = "";
			String favorite = "";
			String replies = "";
			String offline = "";
			String starttime = "";
			String finishtime = "";
			String applynumber = "";
			String place = "";
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(i);
				try {
					activityid = jsonObject2.getString("activityid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					tid = jsonObject2.getString("tid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					typeid = jsonObject2.getString("typeid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					title = jsonObject2.getString("title");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					isnew = jsonObject2.getString("isnew");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					imglist = jsonObject2.getString("imglist");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					imghome = jsonObject2.getString("imghome");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					favorite = jsonObject2.getString("favorite");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					replies = jsonObject2.getString("replies");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					offline = jsonObject2.getString("offline");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					starttime = jsonObject2.getString("starttime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					finishtime = jsonObject2.getString("finishtime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					applynumber = jsonObject2.getString("applynumber");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					place = jsonObject2.getString("place");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Every value is kept as the raw string, even counts and times such as replies or
				// starttime.
				Events_Model events_Model = new Events_Model(activityid, tid, typeid, title, isnew, imglist,
						imghome, favorite, replies, offline, starttime, finishtime, applynumber, place);
				list.add(events_Model);
				
			}

			return list;
		} else {
			return list;
		}
	}
}
