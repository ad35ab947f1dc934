package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;
import java.util.List;

/**
 * One news of a district's news group: newsid, title and abs are filled by ReflectUtil.json2Vo from the reply's
 * keys of those names, imgs by the parser.
 */
public class NewsBlock implements Serializable {
	/**
	 * A fixed id keeps serialized blocks readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String newsid;
	private String title;
	private String abs;
	/**
	 * Set by the parser, not by json2Vo, so it stays null until setImgs is called.
	 */
	private List<String> imgs;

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

	public List<String> getImgs() {
		return imgs;
	}

	public void setImgs(List<String> imgs) {
		this.imgs = imgs;
	}
}
