/*
 * Turns forum-activity JSON text into ActiveList objects. getActiveList builds one entry per
 * element of the "result" array. getActiveMore builds a single detailed entry from the "result"
 * object, together with its "hotreply" replies as activeReview items. Both accept a payload only
 * when its "code" reads "0"; otherwise getActiveList returns an empty list and getActiveMore
 * returns null. The two methods share no state, and each call parses its input from scratch.
 */
package cn.com.ralvazo.enorthnews.forum;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses forum activity JSON responses; every field read is guarded separately, so a missing key
 * leaves that field null rather than aborting the parse.
 */
public class JsonActiveListParase {
	/**
	 * The top-level "code" is read first. A malformed body leaves json and code null, so the "0"
	 * check fails and the empty list is returned; for example, input "abc" yields an empty list.
	 */
	public static ArrayList<ActiveList> getActiveList(String contents) {
		ArrayList<ActiveList> chart = new ArrayList<ActiveList>();
		String code = null;
		String tid = null;
		String type = null;
		String title = null;
		String img = null;
		String info = null;
		String starttime = null;
		String finishtime = null;
		String gift = null;
		String finishnum = null;
		String views = null;
		String  replies= null;
		String applynumber= null;
		String address = null;
		String atime = null;
		
		JSONArray result = null;
		JSONObject json = null;
		try {
			json = new JSONObject(contents);
			code = json.getString("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if ("0".equals(code)) {
			try {
				result = json.getJSONArray("result");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The null check in the loop condition covers a missing or non-array "result", in
			// which case the loop runs zero times and the list stays empty.
			for (int i = 0; result != null && i < result.length(); i++) {
				JSONObject item = null;
				try {
					// If element i is not an object, item stays null. Each later getString then
					// throws a NullPointerException that its catch absorbs, so the entry is still
					// added with every field null.
					item = result.getJSONObject(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
		
				// These fields are declared outside the loop, so they start again as null for each item;
				// a key missing from one item does not keep the value read from the previous item.
				tid = type = title = img = info = starttime = finishtime = gift = finishnum = views = replies = applynumber = address = atime = null;
				try {
					tid = item.getString("tid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					type = item.getString("type");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					title = item.getString("title");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					info = item.getString("info");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					starttime = item.getString("starttime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					finishtime = item.getString("finishtime");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					views = item.getString("views");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					img = item.getString("img");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					 replies= item.getString("replies");
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					 applynumber= item.getString("applynumber");
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONObject tinfo = null;
				try {
					tinfo = item.getJSONObject("tinfo");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// tinfo carries either gift/finishnum or address/atime
				try {
					gift = tinfo.getString("gift");
					finishnum = tinfo.getString("finishnum");
				} catch (Exception e1) {
					try {
						address = tinfo.getString("address");
						atime = tinfo.getString("atime");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ActiveList withoutAddress = new ActiveList(code, tid, type, title, img,
						info, starttime, finishtime, gift, finishnum, views,
						replies, applynumber);
				// Only this fifteen-argument instance, which carries address and atime, is added
				// to the result, and the same code value is copied into every item.
				ActiveList active = new ActiveList(code, tid, type, title, img,
						info, starttime, finishtime, gift, finishnum, address,
						atime, views, replies, applynumber);
				chart.add(active);
			}
		}
		// Logs the whole list under the tag "aa" before returning, including when it is empty.
		Log.i("aa", chart.toString());
		return chart;
	}

	/**
	 * Parses the detail of a single activity. Returns null when code is not "0", when "result" is
	 * missing, or when "result" has no "hotreply" array, because the object is only built inside
	 * the hotreply branch. For example, {"code":"0","result":{"tid":"5"}} yields null.
	 */
	public static ActiveList getActiveMore(String contents) {
		ActiveList active = null;
		List<activeReview> reviewData = new ArrayList<activeReview>();
		String code = null;
		String tid = null;
		String type = null;
		String title = null;
		String img = null;
		String info = null;
		String starttime = null;
		String finishtime = null;
		String gift = null;
		String finishnum = null;
		String views = null;
		String  replies= null;
		String applynumber= null;
		String address = null;
		String atime = null;
		// join starts as "" rather than null, so a missing "join" key reaches the constructor as
		// an empty string.
		String join = "";
		JSONArray hotreply = null;
		JSONObject tinfo = null;
		JSONObject jsonObject = null;
		JSONObject jsonObject2 = null;
		String infofinish = null;
		try {
			jsonObject = new JSONObject(contents);
			code = jsonObject.getString("code");
			// code is read before result, so a missing "result" still leaves code set and
			// jsonObject2 null. The hotreply read then throws and is caught, and the method falls
			// through to return null.
			jsonObject2 = jsonObject.getJSONObject("result");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

		if ("0".equals(code)) 
		{
			try {
				hotreply = jsonObject2.getJSONArray("hotreply");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(hotreply !=null)
			{
			// Replies are added to reviewData in the array's order. A key missing from a reply
			// leaves that reply field null.
			for (int i = 0; i < hotreply.length(); i++) {
				// A non-object entry makes this cast throw, which is not caught here.
				JSONObject jsonobject = (JSONObject) hotreply.opt(i);
				String pid = null;
				try {
					pid = jsonobject.getString("pid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String tid2 = null;
				try {
					tid2 = jsonobject.getString("tid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String fid = null;
				try {
					fid = jsonobject.getString("fid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String first = null;
				try {
					first = jsonobject.getString("first");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String leveltext = null;
				try {
					leveltext = jsonobject.getString("leveltext");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String author2 = null;
				try {
					author2 = jsonobject.getString("author");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String authorid = null;
				try {
					authorid = jsonobject.getString("authorid");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String avatar = null;
				try {
					avatar = jsonobject.getString("avatar");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String subject = null;
				try {
					subject = jsonobject.getString("subject");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String dateline = null;
				try {
					dateline = jsonobject.getString("dateline");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String message = null;
				try {
					message = jsonobject.getString("message");
				} catch (Exception e) {
					e.printStackTrace();
				}
				activeReview review = new activeReview(pid, tid2, fid, first,
						leveltext, author2, authorid, avatar, subject,
						dateline, message);
				reviewData.add(review);
			}
			// These fields come from the same "result" object as hotreply and are read only after
			// every reply has been collected.
			try {
				infofinish= jsonObject2.getString("infofinish");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				join = jsonObject2.getString("join");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			try {
				tid = jsonObject2.getString("tid");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				type = jsonObject2.getString("type");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				title = jsonObject2.getString("title");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				info = jsonObject2.getString("info");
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
				views = jsonObject2.getString("views");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				img = jsonObject2.getString("img");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				 replies= jsonObject2.getString("replies");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				 applynumber= jsonObject2.getString("applynumber");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				tinfo = jsonObject2.getJSONObject("tinfo");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Unlike in getActiveList, the two tinfo pairs are tried independently, so a tinfo
			// holding both gift/finishnum and address/atime keeps all four. A null tinfo leaves
			// all four null.
			try {
				gift = tinfo.getString("gift");
				finishnum = tinfo.getString("finishnum");
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				address = tinfo.getString("address");
				atime = tinfo.getString("atime");
			} catch (Exception e) {
				e.printStackTrace();
			}

			// reviewData is empty here when hotreply is an empty array, and the activity is still
			// returned.
			active = new ActiveList(code, tid, type, title, img, info, starttime,
					finishtime, join,gift, finishnum, address, atime,
					views, replies, applynumber, reviewData,infofinish);
			return active;
			} 
		} 
		return active;
	}
}
