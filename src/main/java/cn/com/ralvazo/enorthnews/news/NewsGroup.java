/*
 * Holds a block title with its NewsBlock list; the list starts empty rather than null, and Java
 * serialization of a group also writes each block in it.
 */
package cn.com.ralvazo.enorthnews.news;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsGroup implements Serializable {
	private List<NewsBlock> newsblock = new ArrayList<NewsBlock>();
	private String blocktitle;

	public String getBlocktitle() {
		return blocktitle;
	}

	public void setBlocktitle(String blocktitle) {
		this.blocktitle = blocktitle;
	}

	public List<NewsBlock> getNewsblock() {
		return newsblock;
	}

	public void setNewsblock(List<NewsBlock> newsblock) {
		this.newsblock = newsblock;
	}

}
