package cn.com.ralvazo.enorthnews.utils.persistence;

import android.os.Environment;

import cn.com.ralvazo.enorthnews.utils.StrUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据层相关的帮助类封装
 * 
 */
public class RalvazoNewsDaoUtil {

	/**
	 * 返回本地存储路径
	 * 
	 * @return 如果SD卡存在返回为SD存储路径，否则返回空
	 */
	public static String getSavePath() {
		// Returns an empty string, not null, when external storage is not mounted. Callers that
		// build paths from it then get paths under the root directory.
		String result = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			result = Environment.getExternalStorageDirectory()
					+ "/beifangwang/data/";
		} else {
			result = "";
		}
		return result;
	}

	/**
	 * 将json字符串的文件解析为对应vo类的列表
	 * 
	 * @param filename
	 *            json字符串文件名
	 * @param c
	 *            类Class
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	public static <T> List<T> fileJson2List(String filename, Class<T> c)
			throws IllegalAccessException, JSONException,
			InstantiationException {

		List<T> result = new ArrayList<T>();

		// Any read or parse failure is caught and printed, so a missing, empty or malformed file
		// gives an empty list. The declared checked exceptions are never thrown from here.
		try {
			if (new File(filename).exists()) {
				String json = FileUtil.readTextFile(filename);
				if (StrUtil.isNotNull(json)) {
					result = RalvazoNewsDaoUtil.json2List(json, c);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 将json字符串转换为对应vo类的列表
	 * 
	 * @param s
	 *            json字符串
	 * @param c
	 *            类Class
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	public static <T> List<T> json2List(String s, Class<T> c)
			throws IllegalAccessException, JSONException,
			InstantiationException {
		JSONArray jsonArray = new JSONArray(s);
		List<T> result = new ArrayList<T>();
		for (int i = 0, length = jsonArray.length(); i < length; i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			// Each element class needs an accessible no-argument constructor. Every array element
			// must be a JSON object, or getJSONObject throws.
			T vo = c.newInstance();
			ReflectUtil.json2Vo(vo, jsonObject);
			result.add(vo);
		}
		return result;
	}

	/**
	 * @param filename
	 * @param c
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	public static <T> T fileJson2Vo(String filename, Class<T> c)
			throws IllegalAccessException, JSONException,
			InstantiationException {
		T result = null;
		// Returns null when the file is missing or any failure occurs. An empty file reaches
		// JSONObject and fails, and that failure is swallowed too.
		try {
			if (new File(filename).exists()) {
				String json = FileUtil.readTextFile(filename);
				result = RalvazoNewsDaoUtil.json2Vo(json, c);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * @param s
	 * @param c
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	public static <T> T json2Vo(String s, Class<T> c)
			throws IllegalAccessException, JSONException,
			InstantiationException {
		JSONObject jsonObject = new JSONObject(s);
		T vo = c.newInstance();
		ReflectUtil.json2Vo(vo, jsonObject);
		return vo;
	}

	/**
	 * 将列表对象转换为json字符串
	 * 
	 * @param list
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	@SuppressWarnings("rawtypes")
	public static JSONArray list2json(List list) throws IllegalAccessException,
			JSONException, InstantiationException {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			// Each element is flattened through ReflectUtil.obj2Map before being wrapped as a JSON
			// object.
			Map map = ReflectUtil.obj2Map(list.get(i));
			JSONObject jsonObject = new JSONObject(map);
			jsonArray.put(jsonObject);
		}
		return jsonArray;
	}

	/**
	 * 将vo转换为json字符串
	 * 
	 * @param vo
	 * @return
	 * @throws IllegalAccessException
	 * @throws JSONException
	 * @throws InstantiationException
	 */
	public static JSONObject vo2json(Object vo) throws IllegalAccessException,
			JSONException, InstantiationException {
		Map map = ReflectUtil.obj2Map(vo);
		JSONObject jsonObject = new JSONObject(map);
		return jsonObject;
	}
}
