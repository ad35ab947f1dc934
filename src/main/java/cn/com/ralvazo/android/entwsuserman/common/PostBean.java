package cn.com.ralvazo.android.entwsuserman.common;

/**
 * 提交到会员中心的一个表单字段
 */
public class PostBean {

	private String name;
	private String value;

	public PostBean(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
