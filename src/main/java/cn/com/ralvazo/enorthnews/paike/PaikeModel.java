package cn.com.ralvazo.enorthnews.paike;

/**
 * 拍客栏目: one channel of the pk nav reply (channelIcon, channelId, name).
 */
public class PaikeModel {

	private String channelIcon;
	private String channelId;
	private String name;

	/**
	 * Arguments run icon, id, name; only the id is read back.
	 */
	public PaikeModel(String channelIcon, String channelId, String name) {
		this.channelIcon = channelIcon;
		this.channelId = channelId;
		this.name = name;
	}

	public String getChannelId() {
		return channelId;
	}
}
