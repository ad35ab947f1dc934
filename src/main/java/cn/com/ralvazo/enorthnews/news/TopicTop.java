package cn.com.ralvazo.enorthnews.news;

/**
 * The head of a topic page: the topic's own news id and its banner picture.
 */
public class TopicTop {
	/**
	 * version is set but has no getter, so nothing reads it back through this class.
	 */
	private String version;
	private String newsid;
	private String banner;

	public void setVersion(String version) {
		this.version = version;
	}

	public String getNewsid() {
		return newsid;
	}

	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}
}
