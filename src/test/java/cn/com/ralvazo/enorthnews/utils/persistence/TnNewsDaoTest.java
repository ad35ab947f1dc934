/*
 * Robolectric tests of TnNewsDao: saving and reading back one news item, and building a channel's
 * list from pinned, regular and further-page saves.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import android.os.Environment;

@RunWith(RobolectricTestRunner.class)
public class TnNewsDaoTest {
	private TnNewsDao dao = new TnNewsDao();

	@Before
	public void mountCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * A news item with only its id and the title t<id> set, so that the other fields show what an
	 * unset field reads back as.
	 */
	private static NewsVo news(String id) {
		NewsVo vo = new NewsVo();
		vo.setNewsid(id);
		vo.setTitle("t" + id);
		return vo;
	}

	private static String ids(List<NewsVo> list) {
		StringBuilder sb = new StringBuilder();
		for (NewsVo vo : list) {
			sb.append(vo.getNewsid()).append(' ');
		}
		// Space-separated ids; an empty list gives "".
		return sb.toString().trim();
	}

	@Test
	public void savedNewsReadsBackAndUnsetFieldsStayNull() {
		NewsVo vo = news("5");
		vo.setVersion(3);
		vo.setBody("<script>x()</script>text");
		dao.save(vo);
		NewsVo back = dao.getNews("5");
		assertEquals("t5", back.getTitle());
		assertEquals(3, back.getVersion());
		// The script element in the saved body does not come back.
		assertEquals("text", back.getBody());
		assertNull(back.getVoteid());
		// An unknown id gives a NewsVo with an empty id rather than null.
		assertEquals("", dao.getNews("6").getNewsid());
	}

	@Test
	public void pinnedItemsComeFirstOnceAndMorePagesFollowTheRegularList() {
		dao.saveNewsList(Arrays.asList(news("p")), "9", true);
		dao.saveNewsList(Arrays.asList(news("1"), news("2")), "9", false);
		dao.saveMoreNewsList(Arrays.asList(news("3"), news("4")), "9", "2");
		// Pinned items come first, then the regular list, then page 2's items, with p appearing
		// only once.
		assertEquals("p 1 2 3 4", ids(dao.getList("9")));
		assertEquals("3 4", ids(dao.getMoreList("9", "2")));
		// A page that was never saved gives an empty list.
		assertEquals("", ids(dao.getMoreList("9", "x")));
	}
}
