/*
 * Unit checks of StrUtil's random strings, substring counting, case-blind replacing and HTML-tag
 * stripping.
 */
package cn.com.ralvazo.enorthnews.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StrUtilTest {

	@Test
	public void randomStringsDrawFromEveryCharacterIncludingTheLast() {
		String s = StrUtil.getRanStr(3000);
		assertEquals(3000, s.length());
		assertTrue(s.matches("[a-zA-Z0-9]+"));
		// Among 3000 draws from 62 characters, a string with no '9' is all but impossible unless
		// the last character is never drawn.
		assertTrue(s.contains("9"));
	}

	@Test
	public void textHelpersHaveFixedAnswers() {
		// Matches are counted without overlap: aba is counted at 0 and 4, but not at 2.
		assertEquals(2, StrUtil.countStr("abababa", "aba"));
		assertEquals("x-x-", StrUtil.replaceAllStr("aB-Ab-", "ab", "x"));
		assertEquals("ok", StrUtil.delHTMLTag("<SCRIPT a=1>bad()</script>ok"));
	}

	@Test(timeout = 5000)
	public void anEmptySearchStringIsCountedNowhere() {
		assertEquals(0, StrUtil.countStr("abc", ""));
	}
}
