/*
 * Holds one navigation entry mapped by @Table to tn_nav; each setter assigns its field and passes
 * the snake_case column name and the value to the inherited set method.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

/**
 * 导航栏vo对象
 * 
 * 
 */
@Table(tablename = "tn_nav")
public class NavVo extends TableVoAbstract {
	private String name = "";//导航栏目的大名称 - 图片
	private String navEname = "";// 导航栏目
	private long channelId = 0;// 导航绑定的频道Id
	private String channelIcon = "";//导航图片地址

	/**
	 * Fields default to zero or empty strings, so a new object returns no nulls unless a setter is
	 * given null.
	 */
	private int listOrder = 0;

	private int state = 0;// 状态

	public NavVo() {

	}

	/**
	 * Assigns the three fields directly, so unlike the setters it passes nothing to super.set.
	 */
	public NavVo(String name, String navEname, long channelId) {
		this.name = name;
		this.navEname = navEname;
		this.channelId = channelId;
	}

	public String getNavEname() {
		return navEname;
	}

	public void setNavEname(String navEname) {
		this.navEname = navEname;
		super.set("nav_ename", navEname);
	}

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
		super.set("name", name);
	}

	public long getChannelId() {
		return channelId;
	}

	public void setChannelId(long channelId) {
		this.channelId = channelId;
		super.set("channel_id", channelId);
	}

	public String getChannelIcon() {
		return channelIcon;
	}

	public void setChannelIcon(String channelIcon) {
		this.channelIcon = channelIcon;
		super.set("channel_icon", channelIcon);
	}

	public int getListOrder() {
		return listOrder;
	}

	public void setListOrder(int listOrder) {
		this.listOrder = listOrder;
		super.set("list_order", listOrder);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		super.set("state", state);
		this.state = state;
	}

}
