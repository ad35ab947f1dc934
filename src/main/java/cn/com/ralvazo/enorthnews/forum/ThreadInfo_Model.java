package cn.com.ralvazo.enorthnews.forum;

/** 帖子信息: the header of one thread (ThreadInfo_JsonAnalysis). */
public class ThreadInfo_Model {
	private String tid;
	private String fid;
	private String fname;
	private String author;
	private String authorid;
	private String subject;
	private String dateline;
	private String lastpost;
	private String lastposter;
	private String views;
	private String replies;

	public ThreadInfo_Model(String tid, String fid, String fname, String author, String authorid, String subject,
			String dateline, String lastpost, String lastposter, String views, String replies) {
		this.tid = tid;
		this.fid = fid;
		this.fname = fname;
		this.author = author;
		this.authorid = authorid;
		this.subject = subject;
		this.dateline = dateline;
		this.lastpost = lastpost;
		this.lastposter = lastposter;
		this.views = views;
		this.replies = replies;
	}
}
