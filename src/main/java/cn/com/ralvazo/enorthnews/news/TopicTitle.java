package cn.com.ralvazo.enorthnews.news;

/**
 * The title of one section of a topic page, and the section's type ("word" or "img").
 */
public class TopicTitle {
	/**
	 * type has a setter but no getter, so only the title is read back.
	 */
	private String type;
	private String title;

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
