/*
 * Checks that HttpUtils.TopNewsList turns its five arguments into a query string with a fixed
 * field order and a trailing MD5 token.
 */
package cn.com.ralvazo.enorthnews.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HttpUtilsTest {

	@Test
	public void signedRequestCarriesTheMd5OfItsFields() throws Exception {
		// md5("newslist5480" + "2.0" + "portalbbsappapi")
		assertEquals("method=newslist&channelId=5&w=480&appver=2.0&token=1b5b6ab4707b7c877bcfe6b13f0c81ee",
				HttpUtils.TopNewsList("newslist", "5", "480", "2.0", "portalbbsappapi").getParamString());
	}
}
