package cn.com.ralvazo.enorthnews.forum;

/** 活动评论: one reply under an activity (JsonActiveListParase.getActiveMore). */
public class activeReview {
	private String pid;
	private String tid;
	private String fid;
	private String first;
	private String leveltext;
	private String author;
	private String authorid;
	private String avatar;
	private String subject;
	private String dateline;
	private String message;

	public activeReview(String pid, String tid, String fid, String first, String leveltext, String author,
			String authorid, String avatar, String subject, String dateline, String message) {
		this.pid = pid;
		this.tid = tid;
		this.fid = fid;
		this.first = first;
		this.leveltext = leveltext;
		this.author = author;
		this.authorid = authorid;
		this.avatar = avatar;
		this.subject = subject;
		this.dateline = dateline;
		this.message = message;
	}
}
