/*
 * Turns JSON response text from a news service into model objects and lists. Each parser first
 * reads the top-level "code" and goes on only when it equals "0"; otherwise, or when the text
 * cannot be parsed, it returns an empty list rather than null. NewsList_JsonAnalysis and
 * getJsonPareseAreaTopic catch each failed lookup on its own and keep going. The later parsers
 * wrap all parsing in one try block, so a missing required key stops the parse and returns what
 * was built so far. The area parsers that read news items call getJSONParserResultList to turn an
 * item's "imgs" string, itself JSON array text, into a list of strings.
 */
package cn.com.ralvazo.enorthnews.news;

import cn.com.ralvazo.enorthnews.utils.persistence.ReflectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析
 */
public class NewsList_JsonAnalysis {

	/**
	 * Builds one NewsList_Model per element of "result", which is read as a string holding JSON
	 * array text. If back cannot be parsed, root stays null and each root.getString call throws
	 * NullPointerException, which the catches swallow; code then stays "" and the empty list is
	 * returned.
	 */
	public static ArrayList<NewsList_Model> NewsList_JsonAnalysis(
			String back)

	{
		ArrayList<NewsList_Model> list = new ArrayList<NewsList_Model>();
		JSONObject root = null;
		try {
			root = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}// 包裹最原始的json数据
		// Both start as "", so a missing "code" key leaves code unequal to "0" and no parsing
		// happens.
		String code = "";
		String result = "";
		try {
			code = root.getString("code");

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			result = root.getString("result");
		} catch (Exception e) {

			e.printStackTrace();
		}

		// 判断是否返回0(错误码)
		if (code.equals("0") && result != null) {
			// 获取数据集合
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(result);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These holders are declared outside the loop, so when an element lacks a key its
			// getString throws and the value from the previous element is reused; imgs starts as
			// null, so a first element without imgs passes null.
			String version = "";
			String newsid = "";
			String title = "";
			String abs = "";
			String dateline = "";
			String listtype = "";
			String imgs = null;
			String prop = "";
			String link_url = "";
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// 获取某个数据值
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					try {
						version = jsonObject.getString("version");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						newsid = jsonObject.getString("newsid");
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
						dateline = jsonObject.getString("dateline");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						listtype = jsonObject.getString("listtype");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						imgs = jsonObject.getString("imgs");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						prop = jsonObject.getString("prop");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						link_url = jsonObject.getString("link_url");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The nine-argument constructor is used, so link_url is carried into the model
					// as well.
					list.add(new NewsList_Model(version, newsid, title, abs,
							dateline, listtype, imgs, prop, link_url));
				}
				return list;
			}
		}
		return list;

	}

	/**
	 * 将JSON转为数组对象
	 * 
	 * @param str
	 * @return 数组对象
	 */
	public static String[] getJSONParserResultArray(String str) {
		// Text that is not a JSON array leaves this empty array, so no entries are returned.
		JSONArray array = new JSONArray();
		try {
			array = new JSONArray(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A slot whose element getString cannot read stays null, so the returned array always has
		// the same length as the JSON array.
		String[] s = new String[array.length()];
		for (int i = 0; i < array.length(); i++) {
			try {
				s[i] = array.getString(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return s;
	}

	/**
	 * 将JSON转为列表对象
	 * 
	 * @param str
	 * @return 列表对象
	 */
	public static List<String> getJSONParserResultList(String str) {
		// Text that is not a JSON array leaves this empty array, so the list is empty.
		JSONArray array = new JSONArray();
		try {
			array = new JSONArray(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unlike the array variant, an unreadable element is skipped, so this list can be shorter
		// than the JSON array.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			try {
				list.add(array.getString(i));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 映射区域新闻模型对象
	 * 
	 * @param back
	 * @return
	 */
	public static List<Topic> getJsonPareseAreaTopic(String back) {
		// As in the first parser, these live outside both loops, so a failed lookup reuses the
		// value from the previous block or item; listImgs in particular keeps the last non-empty
		// image list for an item whose imgs is missing or empty.
		TopicListView_Model listview_item_model = null;
		List<TopicListView_Model> list = new ArrayList<TopicListView_Model>();
		List<Topic> data = new ArrayList<Topic>();
		JSONObject object = null;
		String code = "";
		String blocktitle = "";
		JSONArray result = null;
		JSONArray newsblock = null;
		JSONObject json = null;
		JSONObject jsonObject = null;
		String version = "";
		String newsid = "";
		String title = "";
		String abs = "";
		String dateline = "";
		String listtype = "";
		String prop = "";
		List<String> listImgs = null;
		Topic tp = null;
		try {
			object = new JSONObject(back);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			code = object.getString("code");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Written as "0".equals(code) so a code left as "" after a failed read simply skips
		// parsing.
		if ("0".equals(code)) {
			try {
				result = object.getJSONArray("result");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (result != null && result.length() != 0) {
				for (int i = 0; i < result.length(); i++) {
					try {
						json = result.getJSONObject(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						blocktitle = json.getString("blocktitle");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						newsblock = json.getJSONArray("newsblock");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (newsblock != null && newsblock.length() != 0) {
						for (int j = 0; j < newsblock.length(); j++) {
							try {
								jsonObject = newsblock.getJSONObject(j);
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								version = jsonObject.getString("version");
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								newsid = jsonObject.getString("newsid");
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
								dateline = jsonObject.getString("dateline");
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								listtype = jsonObject.getString("listtype");
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								String imgs = jsonObject.getString("imgs");
								if (imgs != null && !"".equals(imgs)) {
									listImgs = NewsList_JsonAnalysis
											.getJSONParserResultList(imgs);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							try {
								prop = jsonObject.getString("prop");
							} catch (Exception e) {
								e.printStackTrace();
							}

							listview_item_model = new TopicListView_Model(blocktitle, version,
									newsid, title, abs, dateline, listImgs,
									prop, listtype);
							list.add(listview_item_model);
						}
					}

				}
				tp = new Topic(blocktitle, list);
				data.add(tp);
			}
		}

		return data;
	}
	
	
	/**
	 * 映射区域新闻模型对象2
	 * 
	 * @param back
	 * @return
	 */
	public static List<NewsGroup> getJsonPareseAreaTopic2(String back) {
		List<NewsGroup> list  = new ArrayList<NewsGroup>();
		try {
			JSONObject object = new JSONObject(back);
			String code = object.getString("code");
			if ("0".equals(code)) {
				JSONArray result = object.getJSONArray("result");
				if (result != null && result.length() != 0) {
					for (int i = 0; i < result.length(); i++) {
						NewsGroup ng = new NewsGroup();
						JSONObject json = result.getJSONObject(i);
						String blocktitle = json.getString("blocktitle");
						ng.setBlocktitle(blocktitle);
						JSONArray newsblock = json.getJSONArray("newsblock");
						if (newsblock != null && newsblock.length() != 0) {
							for (int j = 0; j < newsblock.length(); j++) {
								NewsBlock nb = new NewsBlock();
								JSONObject newsObject = newsblock.getJSONObject(j);
								// The image list is set after json2Vo, so for a non-empty imgs it
								// is the last value written to nb.
								ReflectUtil.json2Vo(nb, newsObject);
								// An absent "imgs" reads as empty and leaves the block's imgs unset.
								String imgs = newsObject.optString("imgs");
								if (imgs != null && !"".equals(imgs)) {
									List<String> listImgs = NewsList_JsonAnalysis
											.getJSONParserResultList(imgs);
									nb.setImgs(listImgs);
								}
								// Adds straight into the list returned by getNewsblock, which must
								// be non-null and accept additions.
								ng.getNewsblock().add(nb);
							}
						}
						list.add(ng);
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return list;
		
	}

	/***
	 * 映射区域新闻模型对象 无list嵌套
	 * @param back
	 * @return List<Object>
	 */
	public static List<Object> getJsonPareseAreaTopic3(String back) {
		List<Object> listObject  = new ArrayList<Object>();
		try {
			JSONObject object = new JSONObject(back);
			String code = object.getString("code");
			if ("0".equals(code)) {
				JSONArray result = object.getJSONArray("result");
				if (result != null && result.length() != 0) {
					for (int i = 0; i < result.length(); i++) {
						JSONObject json = result.getJSONObject(i);
						String blocktitle = json.getString("blocktitle");
						BlockTitle bt = new BlockTitle();
						bt.setBlocktitle(blocktitle);
						listObject.add(bt);
						JSONArray newsblock = json.getJSONArray("newsblock");
						if (newsblock != null && newsblock.length() != 0) {
							for (int j = 0; j < newsblock.length(); j++) {
								NewsBlock nb = new NewsBlock();
								JSONObject newsObject = newsblock.getJSONObject(j);
								ReflectUtil.json2Vo(nb, newsObject);
								String imgs = newsObject.optString("imgs");
								if (imgs != null && !"".equals(imgs)) {
									List<String> listImgs = NewsList_JsonAnalysis
											.getJSONParserResultList(imgs);
									nb.setImgs(listImgs);
								}
								listObject.add(nb);
							}
						}
						
					}
					return listObject;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return listObject;
		
	}
	
	/***
	 * 映射区域对象模型 blocktitle
	 * @param back
	 * @return List<BlockTitle>
	 */
	public static List<BlockTitle> getJsonPareseAreaForBlockTitle(String back) {
		List<BlockTitle> listBt  = new ArrayList<BlockTitle>();
		try {
			JSONObject object = new JSONObject(back);
			String code = object.getString("code");
			if ("0".equals(code)) {
				JSONArray result = object.getJSONArray("result");
				if (result != null && result.length() != 0) {
					for (int i = 0; i < result.length(); i++) {
						JSONObject json = result.getJSONObject(i);
						String blocktitle = json.getString("blocktitle");
						BlockTitle bt = new BlockTitle();
						bt.setBlocktitle(blocktitle);
						listBt.add(bt);
						
					}
					return listBt;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return listBt;
		
	}
	
	/**
	 * 映射专题新闻模型对象
	 * 
	 * @param back
	 * @return
	 */
	public static List<Object> getJsonPareseNewsTopic(String back) {
		List<Object> listObject  = new ArrayList<Object>();
		try {
			JSONObject object = new JSONObject(back);
			String code = object.getString("code");
			if ("0".equals(code)) {
				JSONObject result = object.getJSONObject("result");
				if (result != null ) {
					TopicTop tt = new TopicTop();
					String version = result.getString("version");
					tt.setVersion(version);
					String newsid = result.getString("newsid");
					tt.setNewsid(newsid);
					String banner = result.getString("banner");
					tt.setBanner(banner);
					listObject.add(tt);
					// A missing topiclist throws and ends parsing, but the TopicTop already added
					// is still returned.
					JSONArray topiclist = result.getJSONArray("topiclist");
					if (topiclist != null && topiclist.length() != 0) {
						for (int i = 0; i < topiclist.length(); i++) {
							JSONObject json = topiclist.getJSONObject(i);
							TopicTitle ttile = new TopicTitle();
							String type = json.getString("type");
							ttile.setType(type);
							String title = json.getString("title");
							ttile.setTitle(title);
							listObject.add(ttile);
							JSONArray newslist = json.getJSONArray("newslist");
							if (newslist != null && newslist.length() != 0) {
								for (int j = 0; j < newslist.length(); j++) {
									TopicNews nb = new TopicNews();
									JSONObject newsObject = newslist.getJSONObject(j);
									ReflectUtil.json2Vo(nb, newsObject);
									nb.setType(type);
									listObject.add(nb);
								}
							}
						}
						return listObject;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return listObject;
		
	}
	
}
