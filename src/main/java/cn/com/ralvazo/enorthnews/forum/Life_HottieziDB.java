/*
 * Holds one hot-post string as a row of the life_hottiezi table through the afinal ORM's @Table
 * annotation, with an int _id beside it.
 */
package cn.com.ralvazo.enorthnews.forum;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 生活服务热帖数据库
 */
@Table(name = "life_hottiezi")
public class Life_HottieziDB implements Serializable {
	private int _id;
	private String hot_tiezi;

	/**
	 * The empty constructor lets the ORM create instances by reflection before it fills the
	 * fields.
	 */
	public Life_HottieziDB() {
	}

	public Life_HottieziDB(String hot_tiezi) {
		this.hot_tiezi = hot_tiezi;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getHot_tiezi() {
		return hot_tiezi;
	}

	public void setHot_tiezi(String hot_tiezi) {
		this.hot_tiezi = hot_tiezi;
	}

}
