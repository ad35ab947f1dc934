/*
 * Holds one device-and-app description as plain fields with getters and setters, plus a toString
 * that prints every field. Three constructors fill different subsets: one without screen size, one
 * with it, and one that also takes id and sessionId. Any field a constructor skips stays null, or
 * 0 for id.
 */
package com.velsania.android.analysis.pojo;

public class Info {
	// 手机主键ID
	private int id;
	/**
	 * Not set by the two constructors without an id; only the full constructor or setSessionId
	 * fills it.
	 */
	private String sessionId;
	// 机型
	private String jixing;
	// 联网状态
	private String netStyle;
	// 营运商
	private String yuyingshang;
	// APP名字
	private String appName;
	// APPCode
	private String appCode;
	// 安卓系统版本号
	private String AndroidCode;
	// 唯一设备号
	private String UUID;
	// 国际移动标识设备唯一号
	private String IMEI;
	// 网卡物理地址
	private String mac;
	// 屏幕宽度
	private String with;
	// 屏幕高度
	private String hight;
	/**
	 * No constructor takes channel; it stays null until setChannel is called.
	 */
	private String channel;

	/**
	 * Leaves id at 0 and sessionId, with, hight and channel null, so callers must fill those
	 * through setters.
	 */
	public Info(String jixing, String netStyle, String yuyingshang,
			String appName, String appCode, String androidCode, String uUID,
			String iMEI, String mac) {
		this.jixing = jixing;
		this.netStyle = netStyle;
		this.yuyingshang = yuyingshang;
		this.appName = appName;
		this.appCode = appCode;
		// The fields AndroidCode, UUID and IMEI differ in case from the parameters androidCode,
		// uUID and iMEI, so no this. prefix is needed. Renaming a parameter to match its field
		// would make these lines assign the parameter to itself.
		AndroidCode = androidCode;
		UUID = uUID;
		IMEI = iMEI;
		this.mac = mac;
	}

	public Info() {
	}

	@Override
	public String toString() {
		// Lists every field, including unset ones, which print as the text null.
		return "Info [id=" + id + ", sessionId=" + sessionId + ", jixing="
				+ jixing + ", netStyle=" + netStyle + ", yuyingshang="
				+ yuyingshang + ", appName=" + appName + ", appCode=" + appCode
				+ ", AndroidCode=" + AndroidCode + ", UUID=" + UUID + ", IMEI="
				+ IMEI + ", mac=" + mac + ", with=" + with + ", hight=" + hight
				+ ", channel=" + channel + "]";
	}

	/**
	 * The only constructor that sets id and sessionId.
	 */
	public Info(int id, String sessionId, String jixing, String netStyle,
			String yuyingshang, String appName, String appCode,
			String androidCode, String uUID, String iMEI, String mac,
			String with, String hight) {
		this.id = id;
		this.sessionId = sessionId;
		this.jixing = jixing;
		this.netStyle = netStyle;
		this.yuyingshang = yuyingshang;
		this.appName = appName;
		this.appCode = appCode;
		AndroidCode = androidCode;
		UUID = uUID;
		IMEI = iMEI;
		this.mac = mac;
		this.with = with;
		this.hight = hight;
	}

	/**
	 * Same as the nine-argument constructor, plus the screen width and height.
	 */
	public Info(String jixing, String netStyle, String yuyingshang,
			String appName, String appCode, String androidCode, String uUID,
			String iMEI, String mac, String with, String hight) {
		this.jixing = jixing;
		this.netStyle = netStyle;
		this.yuyingshang = yuyingshang;
		this.appName = appName;
		this.appCode = appCode;
		AndroidCode = androidCode;
		UUID = uUID;
		IMEI = iMEI;
		this.mac = mac;
		this.with = with;
		this.hight = hight;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getJixing() {
		return jixing;
	}

	public void setJixing(String jixing) {
		this.jixing = jixing;
	}

	public String getNetStyle() {
		return netStyle;
	}

	public void setNetStyle(String netStyle) {
		this.netStyle = netStyle;
	}

	public String getYuyingshang() {
		return yuyingshang;
	}

	public void setYuyingshang(String yuyingshang) {
		this.yuyingshang = yuyingshang;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAndroidCode() {
		return AndroidCode;
	}

	public void setAndroidCode(String androidCode) {
		AndroidCode = androidCode;
	}

	public String getUUID() {
		return UUID;
	}

	public void setUUID(String uUID) {
		UUID = uUID;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getWith() {
		return with;
	}

	public void setWith(String with) {
		this.with = with;
	}

	public String getHight() {
		return hight;
	}

	public void setHight(String hight) {
		this.hight = hight;
	}
}
