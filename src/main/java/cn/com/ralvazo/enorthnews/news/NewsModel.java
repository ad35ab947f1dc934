package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;

/**
 * One news channel: its tag id and name. Serializable, so the channel editor can hand its list back in an
 * Intent.
 */
public class NewsModel implements Serializable {
	/**
	 * The serialized form's version. Change it only when the fields change incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String tagid;
	private String name;

	public NewsModel(String tagid, String name) {
		this.tagid = tagid;
		this.name = name;
	}

	public String getTagid() {
		return tagid;
	}

	public String getName() {
		return name;
	}
}
