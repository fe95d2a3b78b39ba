/*
 * Checks HanZiSQLiteHelper's queries against the app's database. Pinyin search matches whole
 * readings, a character's second reading included, and 三 and 日 are left out of every list and
 * search.
 */
package com.rallelio.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rallelio.hanzi.Screens;
import com.rallelio.model.HanziInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HanZiSQLiteHelperTest {

	HanZiSQLiteHelper helper;

	@Before
	public void start() throws Exception {
		// The launcher is started before the helper is built on the application context.
		Screens.startLauncher();
		helper = new HanZiSQLiteHelper(RuntimeEnvironment.getApplication());
	}

	private static List<String> hanzi(List<HanziInfo> infos) {
		List<String> hanzi = new ArrayList<String>();
		for (HanziInfo info : infos) {
			hanzi.add(info.hanzi);
		}
		return hanzi;
	}

	@Test
	public void readingMatchesWholeSyllablesOnly() {
		// LIKE '%an%' also finds 山, 天, 行 and more; only 安 reads "an".
		assertEquals(Arrays.asList("安"), hanzi(helper.queryHanziByPinYin("an")));
		// A second reading counts as well as the first.
		assertEquals(Arrays.asList("长"), hanzi(helper.queryHanziByPinYin("zhang")));
		// pinyinyindiao holds every toned reading of 长, separated by commas.
		assertEquals("cháng,zhǎng", helper.queryHanziByPinYin("zhang").get(0).pinyinyindiao);
	}

	@Test
	public void sanAndRiAreLeftOutOfEveryList() {
		List<String> all = hanzi(helper.queryData());
		assertFalse(all.contains("三"));
		assertFalse(all.contains("日"));
		// Without 三 and 日, 57 characters remain in the full list.
		assertEquals(57, all.size());
		// Level 10 gives exactly these five characters, in this order.
		assertEquals(Arrays.asList("目", "耳", "女", "安", "好"), hanzi(helper.queryHanziByLevel(10)));
		// The exclusion holds for search too: ri finds nothing.
		assertEquals(0, helper.queryHanziByPinYin("ri").size());
	}
}
