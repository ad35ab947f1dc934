package cn.com.ralvazo.enorthnews.news;

/**
 * One district of the district channel, filled from the channellist reply by ReflectUtil.json2Vo: the reply's
 * keys are these field names.
 */
public class Area_fragment_model {
	/**
	 * json2Vo goes by the reply's key names. Renaming a field stops it being filled, with no
	 * error.
	 */
	private String channelId;
	private String name;
	private String description;
	private String icon;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
