package cn.com.ralvazo.enorthnews.paike;

import java.io.Serializable;

/**
 * 拍客列表项: one report of the pk channel's newslist/newsmore reply. Ordered as the news list's rows are:
 * "topic" items first, the rest in their given order.
 */
public class NewsList_Model implements Serializable, Comparable<NewsList_Model> {

	private String ver;
	private String newsId;
	private String title;
	private String abs;
	private String pTime;
	private String mTime;
	private String guideImg;
	private String prop;

	public NewsList_Model(String ver, String newsId, String title, String abs,
			String pTime, String mTime, String guideImg, String prop) {
		this.ver = ver;
		this.newsId = newsId;
		this.title = title;
		this.abs = abs;
		this.pTime = pTime;
		this.mTime = mTime;
		this.guideImg = guideImg;
		this.prop = prop;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getTitle() {
		return title;
	}

	public String getGuideImg() {
		return guideImg;
	}

	@Override
	public int compareTo(NewsList_Model compareModel) {
		// Only topic against non-topic decides: topic first gives -1, the reverse 1, the same kind
		// 0. A stable sort such as Collections.sort therefore keeps the given order within each
		// kind.
		int i = 0;
		if (prop.equals("topic")) {
			if (!compareModel.prop.equals("topic")) {
				i = -1;
			}
		} else {
			if (compareModel.prop.equals("topic")) {
				i = 1;
			}
		}
		return i;
	}
}
