/*
 * Drives the paged flow of the first-characters list with touch gestures sent to the window's
 * decor view. It then checks the page index that PageBottom keeps and the flow's scroll offset.
 * The list has two pages, so swipes move between index 0 and 1 and a swipe past either end changes
 * nothing. A touch that does not move opens the character under it. Before each test the fields
 * are filled from a new launcher.
 */
package com.rallelio.hanzi.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rallelio.hanzi.R;
import com.rallelio.hanzi.Screens;
import com.rallelio.hanzi.ShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PagingTest {

	Activity list;
	ViewGroup flow;
	/**
	 * The tests read pageindex and pagesize straight from this view to know which page is shown.
	 */
	PageBottom pageBottom;

	@Before
	public void openFirstCharacters() throws Exception {
		Activity launcher = Screens.startLauncher();
		list = Screens.click(launcher, launcher.findViewById(R.id.child_btn));
		flow = Screens.flow(list);
		pageBottom = list.findViewById(R.id.pagebottom);
	}

	/** A finger put down on the first cell of the page shown, moved by dx and lifted. */
	private void gesture(float dx) {
		// Aims at the first cell of the current page, which is the flow's child at pageindex.
		View cell = Screens.cells(flow.getChildAt(pageBottom.pageindex)).get(0);
		int[] at = new int[2];
		// Takes window coordinates because the events go to the decor view; x and y are the centre
		// of the cell.
		cell.getLocationInWindow(at);
		float x = at[0] + cell.getWidth() / 2f;
		float y = at[1] + cell.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Four moves of dx/4, 20 ms apart, then the lift at +100 ms. On a flow 480 wide, dx = -240
		// moves the finger 60 left on each step.
		for (int step = 1; step <= 4; step++) {
			list.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 4, y, 0));
		}
		list.getWindow().getDecorView().dispatchTouchEvent(
				MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
		// Robolectric draws no frames by itself: draw them, as the screen would, while the page
		// settles.
		Canvas canvas = new Canvas(Bitmap.createBitmap(flow.getWidth(), flow.getHeight(), Bitmap.Config.ARGB_8888));
		// Thirty frames of 16 ms give the scroll about half a second of clock time to settle.
		for (int frame = 0; frame < 30; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			list.getWindow().getDecorView().draw(canvas);
		}
	}

	@Test
	public void swipeTurnsThePageAndThePageNumbersFollow() {
		// Two pages, starting on the first one with no scroll.
		assertEquals(2, pageBottom.pagesize);
		assertEquals(0, pageBottom.pageindex);
		assertEquals(0, flow.getScrollX());

		// A left swipe of half the flow's width turns to page 1, and the scroll lands exactly one
		// flow width along, so each page is as wide as the flow.
		gesture(-flow.getWidth() / 2f);
		assertEquals(1, pageBottom.pageindex);
		assertEquals(flow.getWidth(), flow.getScrollX());
		// A swipe that starts on a cell must not count as a tap on that cell.
		assertEquals(null, shadowOf(list).getNextStartedActivity());

		gesture(flow.getWidth() / 2f);
		assertEquals(0, pageBottom.pageindex);
		assertEquals(0, flow.getScrollX());
	}

	@Test
	public void swipeStopsAtTheEnds() {
		// A right swipe on the first page leaves it where it is.
		gesture(flow.getWidth() / 2f);
		assertEquals(0, pageBottom.pageindex);
		assertEquals(0, flow.getScrollX());

		// With only two pages, the second left swipe stops on the last page.
		gesture(-flow.getWidth() / 2f);
		gesture(-flow.getWidth() / 2f);
		assertEquals(1, pageBottom.pageindex);
		assertEquals(flow.getWidth(), flow.getScrollX());
	}

	@Test
	public void tapOnACellOpensItsCharacter() {
		// gesture(0) sends down, four moves and up all at the same point, which the flow treats as
		// a tap. It opens 一, the first cell, and the page does not change.
		gesture(0);
		Intent show = shadowOf(list).getNextStartedActivity();
		assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("一", show.getStringExtra("hanzi"));
		assertEquals(0, pageBottom.pageindex);
	}
}
