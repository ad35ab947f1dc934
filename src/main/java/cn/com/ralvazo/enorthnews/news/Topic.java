package cn.com.ralvazo.enorthnews.news;

import java.util.List;

/**
 * A block of a district page: its title and its news.
 */
public class Topic {
	private String blocktitle;
	private List<TopicListView_Model> list;

	/**
	 * The given list itself is held, not a copy.
	 */
	public Topic(String blocktitle, List<TopicListView_Model> list) {
		this.blocktitle = blocktitle;
		this.list = list;
	}
}
