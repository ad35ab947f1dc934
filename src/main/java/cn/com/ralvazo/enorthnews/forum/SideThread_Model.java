package cn.com.ralvazo.enorthnews.forum;

/** 子版块的帖子: one thread of a board's list (SideThread_JsonAnalysis). */
public class SideThread_Model {
	private String tid;
	private String title;
	private String author;
	private String authorid;
	private String dateline;
	private String views;
	private String replies;

	public SideThread_Model(String tid, String title, String author, String authorid, String dateline, String views,
			String replies) {
		this.tid = tid;
		this.title = title;
		this.author = author;
		this.authorid = authorid;
		this.dateline = dateline;
		this.views = views;
		this.replies = replies;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getDateline() {
		return dateline;
	}
}
