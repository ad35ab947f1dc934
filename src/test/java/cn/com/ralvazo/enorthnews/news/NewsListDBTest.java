/*
 * Saves two NewsListDB rows, for channels 7 and 8, in the FinalDb database enorthnews.db. It then
 * queries by channelId and checks that only channel 7's row comes back, with its stored list
 * string unchanged.
 */
package cn.com.ralvazo.enorthnews.news;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.tsz.afinal.FinalDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsListDBTest {

	@Test
	public void cachedListComesBackForItsChannel() {
		FinalDb db = FinalDb.create(RuntimeEnvironment.getApplication(), "enorthnews.db");
		db.save(new NewsListDB("7", "{\"code\":\"0\"}"));
		db.save(new NewsListDB("8", "other"));
		List<NewsListDB> rows = db.findAllByWhere(NewsListDB.class, "channelId='7'");
		assertEquals(1, rows.size());
		assertEquals("{\"code\":\"0\"}", rows.get(0).getNewslist());
	}
}
