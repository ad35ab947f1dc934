/*
 * Turns JSON array text into Vote_Model objects, one per element, reading the keys _id, id, title,
 * abs, image, voteId and created_at. Text that does not parse as a JSON array yields an empty
 * list.
 */
package cn.com.ralvazo.enorthnews.news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Vote_JsonAnalysis {
		public static ArrayList<Vote_Model> vote_JsonAnalysis(String back){

			ArrayList<Vote_Model> list=new ArrayList<Vote_Model>();
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(back);
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject = null;
			// These values are declared outside the loop and only overwritten when a key is read,
			// so an element missing a key keeps the value from the element before it, or "" for
			// the first element.
			String _id = "";
			String id = "";
			String title = "";
			String abs = "";
			String image = "";
			String voteId = "";
			String created_at = "";
			if(jsonArray==null){
				return list;
			}else{
				for (int i = 0; i < jsonArray.length(); i++) {	
					jsonObject = (JSONObject) jsonArray.opt(i);
					try {
						_id = jsonObject.getString("_id");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						created_at = jsonObject.getString("created_at");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						id = jsonObject.getString("id");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						title = jsonObject.getString("title");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						abs = jsonObject.getString("abs");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						image = jsonObject.getString("image");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						voteId = jsonObject.getString("voteId");
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The constructor takes the id fields first and created_at last, not in the
					// order the keys are read above.
					list.add(new Vote_Model(_id, id, title, abs, image, voteId,created_at));
				}
				return list;
			}
		}

}
