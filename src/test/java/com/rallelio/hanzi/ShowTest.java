/*
 * Opens characters from the first-characters list and checks the character screen: its title, the
 * reading buttons, the explanation toggle, the stroke animation and the drawing board. The
 * animation is observed through GifView's private frame manager, read by reflection, while real
 * time passes. One test opens a character that has no stroke data and checks that every control
 * still works. The board test draws the view into a bitmap to find whether any pixel was marked.
 */
package com.rallelio.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rallelio.hanzi.util.ZipUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

	/** Opens a character of the first-characters list. */
	static ShowActivity open(String hanzi) throws Exception {
		// Each call builds a new launcher, so every screen returned comes from a fresh stack.
		Activity launcher = Screens.startLauncher();
		Activity list = Screens.click(launcher, launcher.findViewById(R.id.child_btn));
		return (ShowActivity) Screens.openCharacter(list, hanzi);
	}

	/**
	 * Every child of the left bar except the info button is taken as a reading button, in bar
	 * order; a child that is not a Button fails the cast.
	 */
	static List<String> readings(ShowActivity show) {
		List<String> readings = new ArrayList<String>();
		ViewGroup leftbar = show.findViewById(R.id.leftbar);
		for (int i = 0; i < leftbar.getChildCount(); i++) {
			if (leftbar.getChildAt(i).getId() != R.id.show_info_btn) {
				readings.add(((Button) leftbar.getChildAt(i)).getText().toString());
			}
		}
		return readings;
	}

	private static GIFFrameManager frames(GifView gif) throws Exception {
		// Reads the private field by name, so renaming mGIFFrameManager in GifView breaks these
		// tests when they run, not when they compile.
		Field field = GifView.class.getDeclaredField("mGIFFrameManager");
		field.setAccessible(true);
		return (GIFFrameManager) field.get(gif);
	}

	/**
	 * Draws the board onto a fully transparent ARGB_8888 bitmap, and any pixel other than 0 counts
	 * as a mark. The empty check therefore needs a board that draws nothing of its own, and a
	 * board of zero size would fail in createBitmap.
	 */
	private static boolean marked(View board) {
		Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(bitmap));
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) != 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void screenShowsTitleReadingsAndToggledExplanation() throws Exception {
		ShowActivity show = open("大");
		assertEquals("跟随动画写字", show.titleTxt.getText().toString());
		List<String> readings = readings(show);
		// Both the number of reading buttons and their order are checked.
		assertEquals(2, readings.size());
		assertEquals("dà", readings.get(0));
		assertEquals("dài", readings.get(1));

		Button info = show.findViewById(R.id.show_info_btn);
		View area = show.findViewById(R.id.infoArea);
		assertTrue(show.infoTxt.getText().toString().contains("在体积、面积、数量等方面超过一般的"));
		// The area starts INVISIBLE rather than GONE. Each click flips both its visibility and the
		// button's label, so two clicks bring it back to the start.
		assertEquals(View.INVISIBLE, area.getVisibility());
		info.performClick();
		assertEquals(View.VISIBLE, area.getVisibility());
		assertEquals("关闭说明", info.getText().toString());
		info.performClick();
		assertEquals(View.INVISIBLE, area.getVisibility());
		assertEquals("显示说明", info.getText().toString());
	}

	/**
	 * getTextSize returns pixels. At xhdpi, where density is 2, a size given in scaled units would
	 * read 52, so 26 shows that the size is not multiplied by the density.
	 */
	@Test
	@Config(qualifiers = "xhdpi")
	public void readingButtonsKeepTheirTextSizeOnDenseScreens() throws Exception {
		ShowActivity show = open("大");
		ViewGroup leftbar = show.findViewById(R.id.leftbar);
		Button reading = (Button) leftbar.getChildAt(leftbar.getChildCount() - 1);
		assertEquals("dài", reading.getText().toString());
		assertEquals(26f, reading.getTextSize(), 0.01f);
	}

	@Test
	public void playStepsTheStrokeFramesAndPauseStopsThem() throws Exception {
		ShowActivity show = open("口");
		String strokes = ZipUtil.getSvgString("口");
		GIFFrameManager frames = frames(show.gifView);
		// The first four lines of the stroke text are not frames, and every later line is one: for
		// 口 the split gives 7 lines, hence 3 frames.
		assertEquals(strokes.split("\r\n").length - 4, frames.size());
		assertEquals(3, frames.size());
		assertNotNull(frames.getImage());

		Button play = show.findViewById(R.id.play_btn);
		play.performClick();
		assertTrue(show.gifView.IsRunning());
		assertEquals("暂停", play.getText().toString());
		// Waits up to five seconds of wall-clock time for the frame index to pass 0. The loop
		// never runs the main looper, so the index must be advanced by another thread.
		long until = System.currentTimeMillis() + 5000;
		while (frames.getIndex() == 0 && System.currentTimeMillis() < until) {
			Thread.sleep(20);
		}
		assertTrue(frames.getIndex() > 0);
		// Drawing after the index has moved checks that drawing copes with a frame other than the
		// first.
		show.gifView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

		play.performClick();
		assertFalse(show.gifView.IsRunning());
		assertEquals("播放动画", play.getText().toString());
		// The first 300 ms let a step that was already under way finish; after that, the index
		// must stay still for another 700 ms.
		Thread.sleep(300);
		int paused = frames.getIndex();
		Thread.sleep(700);
		assertEquals(paused, frames.getIndex());
	}

	@Test
	public void characterWithoutStrokeDataSaysSoAndStaysUsable() throws Exception {
		// 人 has no stroke data. The screen shows the toast and builds no frames, and play, draw
		// and the info button must all work with the empty frame list.
		ShowActivity show = open("人");
		assertEquals("该汉字还没有动画数据哦", ShadowToast.getTextOfLatestToast());
		assertEquals(0, frames(show.gifView).size());
		show.findViewById(R.id.play_btn).performClick();
		show.gifView.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		show.findViewById(R.id.show_info_btn).performClick();
		assertEquals(View.VISIBLE, show.findViewById(R.id.infoArea).getVisibility());
	}

	/**
	 * Native graphics mode makes drawing reach real pixels, which marked reads.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void fingerMarksTheBoardAndClearWipesIt() throws Exception {
		ShowActivity show = open("口");
		View board = show.findViewById(R.id.paintView);
		assertFalse(marked(board));
		long t = SystemClock.uptimeMillis();
		// One stroke from (20,20) through (80,60) to (120,60). These events go straight to the
		// board, so the coordinates are the board's own.
		board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
		board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 120, 60, 0));
		assertTrue(marked(board));

		// Clear must wipe every pixel already drawn, not just stop new marks.
		show.findViewById(R.id.clear_btn).performClick();
		assertFalse(marked(board));
	}
}
