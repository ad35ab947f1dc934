/*
 * Checks the comment parser NewsCommnet_JsonAnalysis.MewsCommnet_JsonAnalysis on raw JSON: a
 * result entry without an author gets an empty author, and a result that is a string rather than
 * an array yields an empty list.
 */
package cn.com.ralvazo.enorthnews.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsCommnet_JsonAnalysisTest {

	@Test
	public void aMissingFieldStaysEmptyAndANonArrayResultGivesNoComments() {
		List<NewsComment_Model> list = NewsCommnet_JsonAnalysis.MewsCommnet_JsonAnalysis(
				"{\"code\":\"0\",\"result\":[{\"author\":\"a\",\"message\":\"m\"},{\"message\":\"n\"}]}");
		assertEquals("", list.get(1).getAuthor());
		assertEquals("n", list.get(1).getMessage());
		assertTrue(NewsCommnet_JsonAnalysis.MewsCommnet_JsonAnalysis("{\"code\":\"0\",\"result\":\"\"}").isEmpty());
	}
}
