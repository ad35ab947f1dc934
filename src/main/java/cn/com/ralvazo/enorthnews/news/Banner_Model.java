package cn.com.ralvazo.enorthnews.news;

/**
 * One banner of a channel: the news it opens (newsid, prop), its title and picture, and for prop "link" the
 * page it links to.
 */
public class Banner_Model {
	private String version;
	private String newsid;
	private String title;
	private String img;
	private String prop;
	/**
	 * Meaningful only when prop is "link".
	 */
	private String link_url;

	/**
	 * Six strings. The order must match the parser's call.
	 */
	public Banner_Model(String version, String newsid, String title, String img, String prop, String link_url) {
		this.version = version;
		this.newsid = newsid;
		this.title = title;
		this.img = img;
		this.prop = prop;
		this.link_url = link_url;
	}

	public String getNewsid() {
		return newsid;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}

	public String getProp() {
		return prop;
	}

	public String getLink_url() {
		return link_url;
	}
}
