/*
 * Immutable record filled once through its constructor. Unlike the signin table, which holds only
 * sessionId and time, it also carries a channel string.
 */
package com.velsania.android.analysis.pojo;

/**
 * 一次会话开始的记录
 */
public class signin {
	private String sessionId;
	private String start;
	private String channel;

	public signin(String sessionId, String start, String channel) {
		this.sessionId = sessionId;
		this.start = start;
		this.channel = channel;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getStart() {
		return start;
	}

	public String getChannel() {
		return channel;
	}
}
