/*
 * Writes two sections to an ini file in a temporary folder, reads single values back, then has
 * IniReader fill a NavVo from one section.
 */
package cn.com.ralvazo.enorthnews.utils.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IniWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writtenSectionsReadBackAndFillABean() throws Exception {
		String file = new File(tmp.getRoot(), "nav.ini").getPath();
		IniWriter writer = new IniWriter(file);
		writer.putValue("nav", "name", " 要闻 ");
		writer.putValue("nav", "channelId", "12");
		writer.putValue("nav", "listOrder", "3");
		// A value that itself holds = must come back whole.
		writer.putValue("more", "link", "a=b");
		writer.save();

		IniReader reader = new IniReader(file);
		assertEquals("a=b", reader.getValue("more", "link"));
		assertNull(reader.getValue("none", "link"));
		NavVo nav = new NavVo();
		reader.setValue("nav", nav);
		// The spaces written around the name are gone on reading, and the numeric strings arrive
		// as ints.
		assertEquals("要闻", nav.getName());
		assertEquals(12, nav.getChannelId());
		assertEquals(3, nav.getListOrder());
	}
}
