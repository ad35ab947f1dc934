package cn.com.ralvazo.enorthnews.forum;

/** 板块的帖子: one thread of a board as bankuai_theme_adapter shows it. */
public class Forum_display_Model {
	private String subject;
	private String author;
	private String dateline;

	public String getSubject() {
		return subject;
	}

	public String getAuthor() {
		return author;
	}

	public String getDateline() {
		return dateline;
	}
}
