package cn.com.ralvazo.enorthnews.forum;

/** 生活服务热帖: one hot post of the life-service boards (JsonTieZiParase.jsonHotTieZi). */
public class lifeSeviceHotModel {
	private String tid;
	private String title;
	private String abs;
	private String author;
	private String authorid;
	private String dateline;
	private String views;
	private String replies;

	public lifeSeviceHotModel(String tid, String title, String abs, String author, String authorid, String dateline,
			String views, String replies) {
		this.tid = tid;
		this.title = title;
		this.abs = abs;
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

	public String getViews() {
		return views;
	}

	public String getReplies() {
		return replies;
	}
}
