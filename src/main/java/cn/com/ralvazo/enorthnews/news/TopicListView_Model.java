package cn.com.ralvazo.enorthnews.news;

import java.util.List;

/**
 * One news of a block of a district page, with the block's title; TopicMyGridview_Adapter shows its first
 * picture and its title.
 */
public class TopicListView_Model {
	private String blocktitle;
	private String version;
	private String newsid;
	private String title;
	private String abs;
	private String dateline;
	private List<String> imgs;
	private String prop;
	private String listtype;

	/**
	 * Only the first picture and the title are read back; the other fields are held as given.
	 */
	public TopicListView_Model(String blocktitle, String version, String newsid, String title, String abs,
			String dateline, List<String> imgs, String prop, String listtype) {
		this.blocktitle = blocktitle;
		this.version = version;
		this.newsid = newsid;
		this.title = title;
		this.abs = abs;
		this.dateline = dateline;
		// imgs may be null or empty; getImg handles both.
		this.imgs = imgs;
		this.prop = prop;
		this.listtype = listtype;
	}

	/** The first picture, or null when the news has none. */
	public String getImg() {
		return imgs == null || imgs.isEmpty() ? null : imgs.get(0);
	}

	public String getTitle() {
		return title;
	}
}
