/*
 * Tests NewsVo's reflection metadata, its record of changed columns, how a clone's changes stay
 * separate from the original's, and ReflectUtil.json2Vo filling a NewsVo from JSON.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

public class NewsVoTest {

	static class Copy$$Proxy extends NewsVo {
	}

	@Test
	public void annotatedGettersArePairedAndCachedUnderTheTrimmedName() {
		VoReflectVo info = VoReflectCache.get(NewsVo.class);
		// 20 paired fields, with news_id the only primary key; both counts move with NewsVo's
		// annotated getters.
		assertEquals(20, info.getFieldInfo().size());
		assertEquals(Arrays.asList("news_id"), info.getPriList());
		// Two lookups for the subclass return one cached object.
		assertSame(VoReflectCache.get(Copy$$Proxy.class), VoReflectCache.get(Copy$$Proxy.class));
	}

	@Test
	public void changesAreRecordedUnderColumnNames() {
		NewsVo vo = new NewsVo();
		// With recording off, the setter records nothing; setAllChange then records all 20 columns
		// with their current values, keyed by column name.
		vo.setRecordModifyEnable(false);
		vo.setTitle("a");
		assertTrue(vo.getChanged().isEmpty());
		vo.setAllChange();
		assertEquals(20, vo.getChanged().size());
		assertEquals("a", vo.getChanged().get("title"));
	}

	@Test
	public void aCloneRecordsItsChangesApartFromTheOriginal() throws Exception {
		NewsVo vo = new NewsVo();
		vo.setTitle("a");
		NewsVo copy = (NewsVo) vo.clone();
		copy.setTitle("b");
		// Clearing the original's changes leaves the copy's own record, and the copy's setter does
		// not alter the original.
		vo.clearAllChange();
		assertEquals("a", vo.getTitle());
		assertTrue(vo.getChanged().isEmpty());
		assertEquals("b", copy.getChanged().get("title"));
	}

	@Test
	public void jsonFillsFieldsByNameAndConvertsTypes() throws Exception {
		NewsVo vo = new NewsVo();
		vo.setTitle("kept");
		// Types convert: the number 7 becomes "7", the string "4" becomes 4, and 2.0 becomes 2;
		// null sets null, and an empty string leaves "kept" in place.
		ReflectUtil.json2Vo(vo, new JSONObject("{\"newsid\":7,\"version\":\"4\",\"listOrder\":2.0,"
				+ "\"voteid\":null,\"title\":\"\"}"));
		assertEquals("7", vo.getNewsid());
		assertEquals(4, vo.getVersion());
		assertEquals(2, vo.getListOrder());
		assertNull(vo.getVoteid());
		assertEquals("kept", vo.getTitle());
	}
}
