/*
 * Values are set once in the constructor and can only be read through getters. Of the five
 * constructor arguments, eventName is the only one with no field or getter.
 */
package com.velsania.android.analysis.pojo;

/**
 * event 表的一行: 一次自定义事件; 事件名不保留 (上传的只有 JSON 内容)
 */
public class event {
	private int id;
	private String sessionId;
	private String json;
	private long time;

	public event(int id, String sessionId, String eventName, String json, long time) {
		this.id = id;
		this.sessionId = sessionId;
		this.json = json;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getJson() {
		return json;
	}

	public long getTime() {
		return time;
	}
}
