/*
 * Walks the browsing screens as a user would, through Screens, and checks what each list holds.
 * That covers the letter cells, the syllables under a letter, the characters under a syllable, the
 * first-characters list, and the twelve grade cells with the lists behind them. Each test starts a
 * fresh launcher and clicks its way down, so every list is built from the shipped database. The
 * last tests check that every titled screen closes on its back button and, with real text layout,
 * that no cell's text is clipped or broken inside a reading.
 */
package com.rallelio.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Layout;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Returns the first cell of the screen's table whose view with this id shows exactly text. A
	 * miss fails the test with that text in the message, instead of returning null.
	 */
	private static View cellWithText(Activity screen, int id, String text) {
		for (View cell : Screens.cells(Screens.table(screen))) {
			if (Screens.text(cell, id).equals(text)) {
				return cell;
			}
		}
		throw new AssertionError("no cell " + text);
	}

	/**
	 * Reads the same view id from every cell in table order, so the list compares position by
	 * position with what the screen shows.
	 */
	private static List<String> texts(Activity screen, int id) {
		List<String> texts = new ArrayList<String>();
		for (View cell : Screens.cells(Screens.table(screen))) {
			texts.add(Screens.text(cell, id));
		}
		return texts;
	}

	/**
	 * Opens the letter screen from a new launcher, so each test that calls this gets its own
	 * screen stack.
	 */
	private static Activity letters() throws Exception {
		Activity launcher = Screens.startLauncher();
		return Screens.click(launcher, launcher.findViewById(R.id.letter_btn));
	}

	@Test
	public void letterListsTheSyllablesStartingWithIt() throws Exception {
		Activity letters = letters();
		// "zh" is one of these cells as an entry of its own, so the 26 cells are not simply one
		// per Latin letter.
		assertEquals(26, Screens.cells(Screens.table(letters)).size());

		Activity zh = Screens.click(letters, cellWithText(letters, R.id.letterTxt, "zh"));
		// Every expected syllable begins with zh and the list is compared in order, so the screen
		// must both filter by the letter and keep this order.
		assertEquals(Arrays.asList("zha", "zhai", "zhan", "zhang", "zhao", "zhe", "zhei", "zhen", "zheng", "zhi",
				"zhong", "zhou", "zhu", "zhua", "zhuai", "zhuan", "zhuang", "zhui", "zhun", "zhuo"),
				texts(zh, R.id.pinyinTxt));
	}

	@Test
	public void letterShowsAtMostTwentyFiveSyllables() throws Exception {
		Activity letters = letters();
		// "s" also matches every "sh" syllable: 35 in all.
		Activity s = Screens.click(letters, cellWithText(letters, R.id.letterTxt, "s"));
		// The 35 matches are cut to 25, and "sa" coming first shows that the cut keeps the
		// beginning of the list.
		List<String> shown = texts(s, R.id.pinyinTxt);
		assertEquals(25, shown.size());
		assertEquals("sa", shown.get(0));
	}

	@Test
	public void syllableListsTheCharactersWithThatReading() throws Exception {
		Activity letters = letters();
		Activity x = Screens.click(letters, cellWithText(letters, R.id.letterTxt, "x"));
		Activity xing = Screens.click(x, cellWithText(x, R.id.pinyinTxt, "xing"));
		// Screens.follow has already waited for this HanZiActivity's background load, so its cells
		// are filled when they are read below.
		assertTrue(xing instanceof HanZiActivity);
		assertEquals(Arrays.asList("行", "星"), Screens.characters(xing));
	}

	@Test
	public void firstCharactersListLevelZero() throws Exception {
		Activity launcher = Screens.startLauncher();
		Activity first = Screens.click(launcher, launcher.findViewById(R.id.child_btn));
		// 三 is left out of every list.
		assertEquals(Arrays.asList("一", "二", "十", "人", "口", "大", "小", "上", "下", "山", "水", "火", "木", "月", "田",
				"土", "天", "中", "工"), Screens.characters(first));
	}

	@Test
	public void gradeCellListsItsLevel() throws Exception {
		Activity launcher = Screens.startLauncher();
		Activity grades = Screens.click(launcher, launcher.findViewById(R.id.xiaoxue_btn));
		List<View> cells = Screens.cells(Screens.table(grades));
		// There are twelve cells, from 一年级上册 to 六年级下册, which is two terms for each of six grades.
		// Each name is split over two text views, which are joined before comparing.
		assertEquals(12, cells.size());
		assertEquals("一年级上册", Screens.text(cells.get(0), R.id.nianjiTxt) + Screens.text(cells.get(0), R.id.ceShuTxt));
		assertEquals("六年级下册", Screens.text(cells.get(11), R.id.nianjiTxt) + Screens.text(cells.get(11), R.id.ceShuTxt));

		// 四年级上册 is level 40.
		Activity level40 = Screens.click(grades, cells.get(6));
		assertEquals(Arrays.asList("潮", "盼", "找"), Screens.characters(level40));
		// 一年级上册 holds 日, which is left out.
		Activity level10 = Screens.click(grades, cells.get(0));
		assertEquals(Arrays.asList("目", "耳", "女", "安", "好"), Screens.characters(level10));
	}

	@Test
	public void backButtonClosesEveryTitledScreen() throws Exception {
		// Opens one screen of each titled kind: letters, syllables, a character list, the
		// character screen and the grades. It then presses each one's back button.
		Activity letters = letters();
		Activity syllables = Screens.click(letters, cellWithText(letters, R.id.letterTxt, "a"));
		Activity list = Screens.click(syllables, cellWithText(syllables, R.id.pinyinTxt, "an"));
		// The first page of the flow, then that page's first cell: character cells sit two levels
		// below the flow.
		Activity show = Screens.click(list, Screens.cells(Screens.cells(Screens.flow(list)).get(0)).get(0));
		Activity launcher = Screens.startLauncher();
		// The grade screen is reached only from the launcher, so a second launcher is started for
		// it.
		Activity grades = Screens.click(launcher, launcher.findViewById(R.id.xiaoxue_btn));
		for (Activity screen : new Activity[] { letters, syllables, list, show, grades }) {
			screen.findViewById(R.id.back_btn).performClick();
			// isFinishing is true once the activity has called finish. The class name in the
			// message names the screen that did not close.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}

	/** The text lies whole inside its cell: each line fits, a line breaks only after a comma, and no edge cuts it. */
	private static void assertShownWhole(View cell, int id) {
		TextView view = cell.findViewById(id);
		Layout layout = view.getLayout();
		String text = view.getText().toString();
		String where = text + " in a " + cell.getWidth() + "x" + cell.getHeight() + " cell";
		for (int line = 0; line < layout.getLineCount(); line++) {
			// The room for a line is the view's width minus its total padding, which also counts
			// compound drawables; a wider line would be clipped.
			assertTrue(where, layout.getLineWidth(line) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight());
			int end = layout.getLineEnd(line);
			// getLineEnd is the index just past a line's last character, so end - 1 is that
			// character. For "ab,cd", a break after index 3 (after the comma) passes, while a
			// break after index 1 fails.
			assertTrue(where, end == text.length() || text.charAt(end - 1) == ',');
		}
		// The laid-out height must fit inside the padded height, so that no bottom line is cut
		// off.
		assertTrue(where, layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom());
		// getLeft and the other edges are relative to the view's parent and are compared here with
		// the cell's own size.
		assertTrue(where, view.getLeft() >= 0 && view.getTop() >= 0 && view.getRight() <= cell.getWidth()
				&& view.getBottom() <= cell.getHeight());
	}

	/**
	 * Checks both the character and its reading in every cell of every page, not only the page on
	 * screen.
	 */
	private static void assertCharacterCellsShownWhole(Activity list) {
		for (View cell : Screens.characterCells(list)) {
			assertShownWhole(cell, R.id.zhiTxt);
			assertShownWhole(cell, R.id.pinyinTxt);
		}
	}

	/**
	 * NATIVE graphics mode makes Robolectric measure and lay out text with real fonts, which the
	 * width and line-break checks depend on. The test visits every letter's syllables, the
	 * first-characters list and every grade's list.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cellsShowTheirTextWhole() throws Exception {
		Activity letters = letters();
		for (View letter : Screens.cells(Screens.table(letters))) {
			Activity syllables = Screens.click(letters, letter);
			for (View cell : Screens.cells(Screens.table(syllables))) {
				assertShownWhole(cell, R.id.pinyinTxt);
			}
		}
		Activity launcher = Screens.startLauncher();
		assertCharacterCellsShownWhole(Screens.click(launcher, launcher.findViewById(R.id.child_btn)));
		Activity grades = Screens.click(launcher, launcher.findViewById(R.id.xiaoxue_btn));
		for (View grade : Screens.cells(Screens.table(grades))) {
			assertCharacterCellsShownWhole(Screens.click(grades, grade));
		}
	}
}
