package cn.com.ralvazo.enorthnews.main;

/**
 * The cached channel list in enorthnews.db: the raw reply of the channel server under a name ending in
 * "newschannel". The channel editor writes it; News_Fragment reads it before asking the server.
 */
public class NewsChannelDb {
	private int _id;
	private String name;
	/**
	 * The server's reply text as it was received, not parsed.
	 */
	private String channel;

	/**
	 * Needed to build an instance with no arguments.
	 */
	public NewsChannelDb() {
	}

	public NewsChannelDb(String name, String channel) {
		this.name = name;
		this.channel = channel;
	}

	public String getChannel() {
		return channel;
	}
}
