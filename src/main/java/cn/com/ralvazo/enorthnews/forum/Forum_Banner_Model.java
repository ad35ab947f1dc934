package cn.com.ralvazo.enorthnews.forum;

/**
 * One banner of the forum: its title and picture (Banner_View.getInformation2 shows them).
 */
public class Forum_Banner_Model {
	private String title;
	private String img;

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
}
