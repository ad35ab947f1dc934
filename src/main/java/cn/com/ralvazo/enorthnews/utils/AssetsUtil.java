/*
 * Reads a text file bundled in the app's assets into one String, and returns an empty string if
 * opening or reading throws.
 */
package cn.com.ralvazo.enorthnews.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsUtil {
	public static String getFromAssets(Context context, String fileName){ 
		InputStreamReader inputReader = null; 
		BufferedReader bufReader = null; 
		try { 
			inputReader = new InputStreamReader( context.getResources().getAssets().open(fileName) ); 
			bufReader = new BufferedReader(inputReader); 
			String line=""; 
			String Result=""; 
			// readLine strips line breaks, so lines are joined with none between them: a file
			// holding "a" and "b" on two lines gives "ab".
			while((line = bufReader.readLine()) != null) 
				Result += line; 
			return Result; 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} finally { 
			try { 
				if (bufReader != null) { 
					bufReader.close();
				} 
				if (inputReader != null) { 
					inputReader.close(); 
				} 
			} catch (Exception ex) { 
				ex.printStackTrace(); 
			} 
		} 
		return ""; 
	}
}
