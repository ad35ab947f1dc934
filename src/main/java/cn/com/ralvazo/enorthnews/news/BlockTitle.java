/*
 * Holds one block title string with a getter and a setter.
 */
package cn.com.ralvazo.enorthnews.news;

public class BlockTitle {
	private String blocktitle;

	public String getBlocktitle() {
		return blocktitle;
	}

	public void setBlocktitle(String blocktitle) {
		this.blocktitle = blocktitle;
	}

	
}
