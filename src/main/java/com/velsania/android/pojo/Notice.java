/*
 * Carries one push notice as a Serializable value. Of the eight values the constructor takes, it
 * stores only title, content and customcontent, each read back through its getter.
 */
package com.velsania.android.pojo;

import java.io.Serializable;

/**
 * 一条推送通知 (JsonParse 由推送服务器的应答构造, PushService 以 extra "notice" 广播)
 */
public class Notice implements Serializable {
	/**
	 * A fixed id keeps serialized notices readable as long as the stored fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	/** 自定义内容: 通知所指新闻的 newsid */
	private String customcontent;

	public Notice(String pushtime, String noticeid, String title, String content, String imgurl,
			String notistyle, String opentype, String customcontent) {
		this.title = title;
		this.content = content;
		this.customcontent = customcontent;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCustomcontent() {
		return customcontent;
	}
}
