/*
 * Turns JSON array text into MyPaikeModel items, one per element; text that does not parse as an
 * array gives an empty list, never null.
 */
package cn.com.ralvazo.enorthnews.paike;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPaikeAnalysisJson {

	
	public static List<MyPaikeModel> MyPaikeAnalysisJson(String message)
	{
		List<MyPaikeModel> list = new ArrayList<MyPaikeModel>();
		
		JSONArray array = null;
		
	try {
		array = new JSONArray(message);
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	if(array != null)
	{
		for(int i =0;i<array.length();i++)
		{
			JSONObject object = (JSONObject) array.opt(i);
			
			// optString gives "" for a missing key, so every element still yields a model.
			String used = object.optString("used");
			String tid = object.optString("tid");
			String subject = object.optString("subject");
			String dateline = object.optString("dateline");
			
			MyPaikeModel model = new MyPaikeModel(used, tid, subject, dateline);
			
			list.add(model);
		}
		return list;
	}

		return list;		
	}
	
}
