/*
 * Reads a channel list from JSON array text whose first element holds a "nav" array, producing one
 * PaikeModel per nav entry from its channelIcon, channelId and name. Every step sits in its own
 * try block: when the text does not parse or has no nav array, the later steps throw, are caught
 * and logged, and an empty list comes back.
 */
package cn.com.ralvazo.enorthnews.paike;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaikeJsonAnalysis {

	
	public static List<PaikeModel> PaikeJsonAnalysis(String back)
	{
		List<PaikeModel> list = new ArrayList<PaikeModel>();
		
		JSONArray array = null;
		JSONObject obj = null;
		
		try {
			array = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			obj = (JSONObject) array.opt(0);
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		try {
			obj.getString("nav");
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		try {
			obj.getString("ver");
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		
		JSONArray PaikeArray = null;
		 
		// Declared outside the loop, so an entry lacking a key reuses the previous entry's value.
		String channelIcon = "";
		String channelId = "";
		String name = "";
		
		try {
			PaikeArray = obj.getJSONArray("nav");
		} catch (Exception e) {
		e.printStackTrace();
		}
		
		
		if(PaikeArray != null)
		{
			for(int i=0;i<PaikeArray.length();i++)
			{
				JSONObject PaikeObj = (JSONObject) PaikeArray.opt(i);
			
				
				
				try {
					channelIcon = PaikeObj.getString("channelIcon");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					channelId = PaikeObj.getString("channelId");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					name = PaikeObj.getString("name");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				PaikeModel model = new PaikeModel(channelIcon, channelId, name);
				list.add(model);
			}
			return list;
		}
		
		return list;
	}
	
}
