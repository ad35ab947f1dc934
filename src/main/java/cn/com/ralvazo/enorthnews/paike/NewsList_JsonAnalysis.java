/*
 * Parses JSON array text into NewsList_Model items, reading eight string keys from each element.
 * Each key is read in its own try block, so a missing key only logs a stack trace and the item is
 * still built; unparsable text yields an empty list.
 */
package cn.com.ralvazo.enorthnews.paike;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsList_JsonAnalysis {

	public static ArrayList<NewsList_Model> NewsList_JsonAnalysis(String back)
	{
		ArrayList<NewsList_Model> list = new ArrayList<NewsList_Model>();
		
		JSONArray array = null;
		
		try {
			array = new JSONArray(back);
		} catch (Exception e) {
			e.printStackTrace();	
		}
		
		// These locals live outside the loop, so a key missing from one element keeps the value
		// read from the previous element, or "" for the first one.
		String ver = "";
		String newsId = "";
		String title = "";
		String abs = "";
		String pTime = "";
		String mTime = "";
		String guideImg = "";
		String prop = "";
		 
		if(array != null)
		{
			for(int i=0;i<array.length();i++)
			{
				JSONObject object = (JSONObject) array.opt(i);
				
				try {
					ver = object.getString("ver");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					newsId = object.getString("newsId");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					title = object.getString("title");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					abs = object.getString("abs");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					pTime = object.getString("pTime");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					mTime = object.getString("mTime");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					guideImg = object.getString("guideImg");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				try {
					prop = object.getString("prop");
				} catch (Exception e) {
				e.printStackTrace();
				}
				
				NewsList_Model model = new NewsList_Model(ver, newsId, title, abs, pTime, mTime, guideImg, prop);
				list.add(model);
			}
			return list;
		}
		return list;
	}
}
