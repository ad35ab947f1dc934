/*
 * Holds one collected thread with no setters. All five values stay as the reply's strings, so
 * dateline, replies and views reach the row unparsed, and a missing key arrives as "" from
 * optString.
 */
package cn.com.ralvazo.enorthnews.mine;

/**
 * 我收藏的一个帖子（Collect_adpter 的一行）
 */
public class CollectModel {
	private String subject;
	private String author;
	private String dateline;
	private String replies;
	private String views;

	public CollectModel(String subject, String author, String dateline, String replies, String views) {
		this.subject = subject;
		this.author = author;
		this.dateline = dateline;
		this.replies = replies;
		this.views = views;
	}

	public String getSubject() {
		return subject;
	}

	public String getAuthor() {
		return author;
	}

	public String getDateline() {
		return dateline;
	}

	public String getReplies() {
		return replies;
	}

	public String getViews() {
		return views;
	}
}
