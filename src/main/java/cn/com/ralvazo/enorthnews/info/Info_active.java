/*
 * Sends activity and club requests to the server endpoint Constant.TJT_URL_XQ and reports the
 * outcome to the user. Most methods sign the request with a key from CodeUtils.md5 over the
 * module, action and argument values, then send AjaxParams through a new FinalHttp. Their
 * callbacks read error from the first object of a JSON array reply, showing a toast when it is 0
 * and passing it to Error_Information otherwise. The two download methods instead parse a detail
 * reply and store its title in the shared static Constant.SHARETITLE. No method returns a result;
 * outcomes appear only as toasts or in that field.
 */
package cn.com.ralvazo.enorthnews.info;

import android.content.Context;
import android.widget.Toast;

import cn.com.ralvazo.enorthnews.constant.Constant;
import cn.com.ralvazo.enorthnews.utils.Error_Information;

import com.velsania.android.library.CodeUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONObject;

public class Info_active {

	public static void setInterest(final Context context, final String utoken,
			final String tId) {
		FinalHttp finalHttp = new FinalHttp();

		String key = "";
		try {
			// The hashed text is the m value, the a value, the literal appkey, the appid value,
			// then token and tid, in that order. If any of these parameters changes without this
			// string changing too, the key is no longer derived from the values actually sent.
			key = CodeUtils.md5("Activityadd_favoriteappkeytest" + utoken + tId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "add_favorite");
		params.put("appid", "test");
		params.put("token", utoken);
		params.put("tid", tId);
		params.put("key", key);

		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				String back = (String) t;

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

				String error = "";
				try {
					// When the reply is not a non-empty JSON array, jsonObject is null and this
					// call throws. error then stays empty, which fails the equals check below and
					// sends an empty code to Error_Information.
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					String result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The comparison is between strings. A reply whose error is the number 0 still
				// matches, because getString converts it to "0".
				if (error.equals("0")) {
					Toast.makeText(context, "感兴趣成功", Toast.LENGTH_SHORT).show();

				} else {

					Error_Information.Error(context, error);
				}

				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network failures only reach the base handler, so the user sees no toast for
				// them.
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public static void setUinterest(final Context context, final String utoken,
			final String tId) {
		FinalHttp finalHttp = new FinalHttp();

		String key = "";
		try {
			// Uses the same hash layout as setInterest, with del_favorite as the action.
			key = CodeUtils.md5("Activitydel_favoriteappkeytest" + utoken + tId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "del_favorite");
		params.put("appid", "test");
		params.put("token", utoken);
		params.put("tid", tId);
		params.put("key", key);

		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				String back = (String) t;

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

				String error = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					String result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (error.equals("0")) {
					Toast.makeText(context, "取消感兴趣成功", Toast.LENGTH_SHORT).show();

				} else {

					Error_Information.Error(context, error);
				}

				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public static void upJoin(final Context context, final String utoken,
			final String tId, final String name, final String telenum) {
		FinalHttp finalHttp = new FinalHttp();

		String key = "";
		try {
			// realname and mobile are appended after tid in the same order they are sent as
			// parameters.
			key = CodeUtils.md5("Activityjoinappkeytest" + utoken + tId + name + telenum);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "join");
		params.put("appid", "test");
		params.put("token", utoken);
		params.put("tid", tId);
		params.put("realname", name);
		params.put("mobile", telenum);
		// isthread is sent as a fixed value and is not part of the hashed text.
		params.put("isthread", "0");
		params.put("key", key);

		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				String back = (String) t;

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

				String error = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Unlike the two favorite methods, this handler shows the toast or error before
				// reading result.
				if (error.equals("0")) {
					Toast.makeText(context, "参加活动成功", Toast.LENGTH_SHORT).show();

				} else {

					Error_Information.Error(context, error);
				}

				try {
					String result = jsonObject.getString("result");
				} catch (Exception e) {
					e.printStackTrace();
				}

				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	public void getEventScore(String uid) {
		try {
			CodeUtils.md5("Userpoint_modappkeytestactivity_join");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The context comes last here, unlike in the other action methods.
	 */
	public static void upComment(String utoken, String tId,
			String content,final Context context) {
		String key = "";
		try {
			key = CodeUtils.md5("Activityreplyappkeytest" + utoken + tId + content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "reply");
		params.put("appid", "test");
		params.put("token", utoken);
		params.put("tid", tId);
		params.put("message", content);
		// device is sent but is not included in the hashed text.
		params.put("device", "android");
		params.put("key", key);

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				// super.onSuccess runs before parsing here, whereas the other handlers call it
				// last.
				super.onSuccess(t);
				String back = (String) t;
				JSONArray jsonArray = null;
				try {
					jsonArray = new JSONArray(back);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// opt(0) returns null for an empty array instead of throwing. Both empty and
				// unparsable replies therefore leave jsonObject null and error empty.
				JSONObject jsonObject = jsonArray != null ? (JSONObject) jsonArray.opt(0) : null;

				String error = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (error != null && error.equals("0")) {
					Toast.makeText(context, "评论成功！", Toast.LENGTH_LONG).show();
					
				} else {
					Error_Information.Error(context, error);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});

	}

	public static void interent(final Context context, String token, String clubId) {
		FinalHttp finalHttp = new FinalHttp();

		String key = "";
		try {
			key = CodeUtils.md5("Clubsadd_favoriteappkeytest" + token + clubId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Clubs");
		params.put("a", "add_favorite");
		params.put("appid", "test");
		params.put("token", token);
		params.put("clubid", clubId);
		params.put("key", key);

		// The club favorite calls are sent with GET, while the activity calls use POST. The
		// signing scheme is the same, with module Clubs and a clubid parameter in place of tid.
		finalHttp.get(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				String back = (String) t;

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
			
				String error = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (error.equals("0")) {
					Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();

				} else {

					Error_Information.Error(context, error);
				}

				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * Mirrors interent with the del_favorite action. Reply handling is identical apart from the
	 * toast text.
	 */
	public static void uInterent(final Context context, String token, String clubId) {
		FinalHttp finalHttp = new FinalHttp();

		String key = "";
		try {
			key = CodeUtils.md5("Clubsdel_favoriteappkeytest" + token + clubId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		AjaxParams params = new AjaxParams();
		params.put("m", "Clubs");
		params.put("a", "del_favorite");
		params.put("appid", "test");
		params.put("token", token);
		params.put("clubid", clubId);
		params.put("key", key);

		finalHttp.get(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {

			@Override
			public void onSuccess(Object t) {
				String back = (String) t;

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

				String error = "";
				try {
					error = jsonObject.getString("error");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (error.equals("0")) {
					Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();

				} else {

					Error_Information.Error(context, error);
				}

				super.onSuccess(t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}
	
	
	// 得到活动详情
	public static void downloadActDetail(String tid) {
		// Unlike the action methods, this request carries no appid or token. The hashed text
		// therefore has nothing between appkey and tid.
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Activity");
		params.put("a", "get_activity");
		params.put("tid", tid);
		String key = "";
		try {
			key = CodeUtils.md5("Activityget_activityappkey" + tid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("key", key);

		// Only onSuccess is overridden, so when the request fails SHARETITLE keeps whatever value
		// it held before.
		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String) t;
				Events_Detail_Model events_Detail_Model = Events_Detail_JsonAnalysis
						.getEvent(back);
				if (events_Detail_Model != null) {
					String title = events_Detail_Model.getTitle();
					// The write happens when the reply arrives, not when this method returns. Code
					// reading SHARETITLE right after the call may still see the previous title,
					// and when calls overlap the last reply to arrive wins.
					Constant.SHARETITLE = title;
				}
			}

		});
	}
	
	// 得到优惠券详情
	public static void downloadCouponDetail(String tid) {
		// Mirrors downloadActDetail for a coupon, using module Discount, action get_discount and
		// CouponDetail_JsonAnalysis. It writes the same SHARETITLE field, so activity and coupon
		// lookups overwrite each other's title.
		FinalHttp finalHttp = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("m", "Discount");
		params.put("a", "get_discount");
		params.put("tid", tid);
		String key = "";
		try {
			key = CodeUtils.md5("Discountget_discountappkey" + tid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("key", key);

		finalHttp.post(Constant.TJT_URL_XQ, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				String back = (String) t;
				CouponDeatil_Model model = CouponDetail_JsonAnalysis.CouponDetail_JsonAnalysis(back);
				
				// A null model leaves SHARETITLE unchanged.
				if (model != null) {
					String title = model.getTitle();
					Constant.SHARETITLE = title;
				}
			}

		});
	}
}
