/*
 * Immutable holder for one row of the page table, filled once through the constructor. Start and
 * end are long values matching the integer columns, and the field named end carries the table's
 * stop value.
 */
package com.velsania.android.analysis.pojo;

/**
 * page 表的一行: 一次页面访问
 */
public class page {
	private int id;
	private String sessionId;
	private int pageId;
	private String divName;
	private String activity;
	private long start;
	private long end;

	public page(int id, String sessionId, int pageId, String divName, String activity, long start, long end) {
		this.id = id;
		this.sessionId = sessionId;
		this.pageId = pageId;
		this.divName = divName;
		this.activity = activity;
		this.start = start;
		this.end = end;
	}

	public int getId() {
		return id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public int getPageId() {
		return pageId;
	}

	public String getDivName() {
		return divName;
	}

	public String getActivity() {
		return activity;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}
}
