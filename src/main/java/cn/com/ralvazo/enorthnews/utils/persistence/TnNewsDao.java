/*
 * Stores news as JSON text files under the save path from RalvazoNewsDaoUtil: each article goes in
 * news/<newsId>.txt, and each channel's list is split across two files under news_list/, one for
 * pinned items (fixtop_ prefix) and one for regular items. Readers combine the two lists with
 * pinned items first. saveMoreNewsList appends to the regular list, while saveNewsList replaces
 * whichever file is chosen. Every method catches and prints its own exceptions, so callers get an
 * empty or partial result rather than an error.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TnNewsDao {
	public List<NewsVo> getList(String channelId){
		List<NewsVo> result = new ArrayList<NewsVo>();
		try {
			String filename = getFixNewsListSaveFilename(channelId);
			result = RalvazoNewsDaoUtil.fileJson2List(filename, NewsVo.class);
			filename = getNewsListSaveFilename(channelId);
			List<NewsVo> t = RalvazoNewsDaoUtil.fileJson2List(filename, NewsVo.class);
			result.addAll(t);
			// Pinned items come first and the combined list is cut to 20: 3 pinned plus 25 regular
			// items yields the 3 pinned and the first 17 regular ones.
			if(result.size() > 20){
				List<NewsVo> temp = new ArrayList<NewsVo>();
				for(int i=0;i< 20 && i < result.size();i++){
					temp.add(result.get(i));
				}
				result = temp;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public List<NewsVo> getAllList(String channelId){
		List<NewsVo> result = new ArrayList<NewsVo>();
		try {
			String filename = getFixNewsListSaveFilename(channelId);
			result = RalvazoNewsDaoUtil.fileJson2List(filename, NewsVo.class);
			filename = getNewsListSaveFilename(channelId);
			List<NewsVo> t = RalvazoNewsDaoUtil.fileJson2List(filename, NewsVo.class);
			result.addAll(t);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public List<NewsVo> getMoreList(String channelId,String newsId) {
		List<NewsVo> result = new ArrayList<NewsVo>();
		try {
			String filename = getNewsListSaveFilename(channelId);
			List<NewsVo> temp = RalvazoNewsDaoUtil.fileJson2List(filename, NewsVo.class);
			
			int index = -1;
			// The loop does not stop at a match, so if newsId occurs more than once the last
			// position is used; an unknown id returns an empty list.
			for(int i=0;i<temp.size();i++){
				if(temp.get(i).getNewsid().equals(newsId)){
					index = i;
				}
			}
			
			if(index != -1){
				int c = 0;
				// Returns up to 20 items that follow the matched item in the regular list; pinned
				// items are never paged here.
				for(int i=index + 1;i<temp.size();){
					if(c>=20){
						break;
					}
					result.add(temp.get(i));
					c++;
					i++;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public void saveMoreNewsList(List<NewsVo> list, String channelId,
			String lastNewsId) {
		try {
			// Only the regular list is extended; pinned items stay in their own file.
			List<NewsVo> oldList = RalvazoNewsDaoUtil.fileJson2List(getNewsListSaveFilename(channelId), NewsVo.class);
			oldList.addAll(list);
			JSONArray data = RalvazoNewsDaoUtil.list2json(oldList);
			String filename = getNewsListSaveFilename(channelId);
			FileUtil.writeTextFile(filename, data.toString(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void save(NewsVo vo) {
		try {
			JSONObject data = RalvazoNewsDaoUtil.vo2json(vo);
			String filename = getNewsSaveFilename(vo.getNewsid());
			FileUtil.writeTextFile(filename, data.toString(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public NewsVo getNews(String newsId) {
		NewsVo result = new NewsVo();
		try {
			String filename = getNewsSaveFilename(newsId);
			result = RalvazoNewsDaoUtil.fileJson2Vo(filename, NewsVo.class);
			// Both a null read and an exception leave a fresh NewsVo in result, so callers never
			// receive null.
			if(result == null){
				result = new NewsVo();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getNewsSavePath(){
		return RalvazoNewsDaoUtil.getSavePath() + "/news/";
	}
	
	private String getNewsSaveFilename(String newsId){
		String path = getNewsSavePath();
		// Each filename helper creates its directory first, so callers can write without checking
		// that it exists.
		FileUtil.makeDirs(path);
		return path + newsId + ".txt";
	}
	
	private String getNewsListSaveFilename(String channelId){
		String path = RalvazoNewsDaoUtil.getSavePath() + "/news_list/";
		FileUtil.makeDirs(path);
		return path + channelId + ".txt";
	}
	
	private String getFixNewsListSaveFilename(String channelId){
		String path = RalvazoNewsDaoUtil.getSavePath() + "/news_list/";
		FileUtil.makeDirs(path);
		return path + "fixtop_" + channelId + ".txt";
	}

	public void saveNewsList(List<NewsVo> list, String channelId,
			boolean isFixTop) {
		try {
			JSONArray data = RalvazoNewsDaoUtil.list2json(list);
			String filename;
			if(isFixTop){
				filename = getFixNewsListSaveFilename(channelId);
			}else{
				filename = getNewsListSaveFilename(channelId);
			}
			FileUtil.writeTextFile(filename, data.toString(), false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
