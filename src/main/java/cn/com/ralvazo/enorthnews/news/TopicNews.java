package cn.com.ralvazo.enorthnews.news;

/**
 * One news of a topic page's section, filled by ReflectUtil.json2Vo from the reply's keys of these field names;
 * type is the section's ("word" or "img").
 */
public class TopicNews {
	/**
	 * The implicit no-arg constructor and the public setters are what a reflective filler needs,
	 * so keep both.
	 */
	private String newsid;
	private String title;
	private String abs;
	private String img;
	private String prop;
	private String type;

	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbs() {
		return abs;
	}

	public void setAbs(String abs) {
		this.abs = abs;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
