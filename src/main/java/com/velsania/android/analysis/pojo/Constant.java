/*
 * Holds constants: the upload endpoint, five text file names, each with a matching zip name, an
 * index of 0 and a session timeout.
 */
package com.velsania.android.analysis.pojo;

public class Constant {
	public static final String IP_URL = "http://analyse.api.upload-host.example/Mobile/upload";
	public static final String info = "info.txt";
	public static final String page = "page.txt";
	public static final String event = "event.txt";
	public static final String signin = "signin.txt";
	public static final String login = "login.txt";
	public static final String login_zip = "login.zip";
	public static final String signin_zip = "signin.zip";
	public static final String page_zip = "page.zip";
	public static final String event_zip = "event.zip";
	public static final String info_zip = "info.zip";
	public static final int Index = 0;
	/**
	 * 30 minutes in milliseconds: 30 × 60 × 1000 = 1,800,000. The long cast on the first factor
	 * makes the whole product long arithmetic.
	 */
	public static final long SESSION_OUTTIME = (long) 30 * 60 * 1000;
}
