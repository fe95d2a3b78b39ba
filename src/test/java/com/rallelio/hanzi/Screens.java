/*
 * Drives the app's activities under Robolectric as a user moves through them: start from the
 * launch intent, click a view, then build and start whatever activity that click asked for. follow
 * stores each activity it builds together with its controller, keyed by identity, so that leave
 * can pause it later. The launcher is not stored. The other helpers find views by position: the
 * table is the last child of R.id.root, the flow is the last child of R.id.content, and character
 * cells are the children of the flow's pages.
 */
package com.rallelio.hanzi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.List;

/** Moves through the app's screens as a user does. */
public class Screens {

	/**
	 * Keyed by object identity, so every activity keeps its own controller even if two activities
	 * compare equal. Nothing here removes an entry.
	 */
	private static final Map<Activity, ActivityController<? extends Activity>> controllers =
			new IdentityHashMap<Activity, ActivityController<? extends Activity>>();

	/** Starts the manifest's launcher activity as the phone's launcher would. */
	public static Activity startLauncher() throws Exception {
		// The cast fails unless the test application is a BtAPP.
		BtAPP app = (BtAPP) RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class comes from the manifest's launch intent rather than being named here, so the
		// tests follow whichever activity the manifest marks as launcher. setup takes that
		// activity through create, start and resume to a visible screen.
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, launch).setup().get();
	}

	/** Starts the screen that the last click on this one asked for. */
	public static Activity follow(Activity from) throws Exception {
		// Consumes the next started-activity intent recorded for from. If the click started
		// nothing this is null, and the next line fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		Activity next = controller.get();
		controllers.put(next, controller);
		// HanZiActivity fills its list off the main thread, so callers must not read its cells
		// until waitForList returns.
		if (next instanceof HanZiActivity) {
			waitForList((HanZiActivity) next);
		}
		return next;
	}

	/** The user leaves the screen: it is paused. */
	public static void leave(Activity screen) {
		// Only screens opened through follow or click can be left; any other screen has no
		// controller here.
		controllers.get(screen).pause();
	}

	public static Activity click(Activity from, View view) throws Exception {
		// performClick returns false when the view has no click listener, which fails the test
		// here instead of leaving follow to find no intent.
		assertTrue(view.performClick());
		return follow(from);
	}

	/** Waits until the character list has left its background task and is shown. */
	static void waitForList(HanZiActivity activity) throws InterruptedException {
		// Polls up to 1000 times, 10 ms apart, about ten seconds in all. Each pass runs the main
		// looper's pending tasks, so work posted back from the background task can hide the
		// progress view.
		View progress = activity.findViewById(R.id.loadprogress);
		for (int i = 0; i < 1000 && progress.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(progress.getVisibility() == View.GONE);
	}

	/** The cells of a table (BtTableView), in order. */
	public static List<View> cells(View table) {
		List<View> cells = new ArrayList<View>();
		ViewGroup group = (ViewGroup) table;
		for (int i = 0; i < group.getChildCount(); i++) {
			cells.add(group.getChildAt(i));
		}
		return cells;
	}

	/** The table that a screen added to its root. */
	public static View table(Activity activity) {
		ViewGroup root = activity.findViewById(R.id.root);
		// Relies on the table being the last view added to root.
		return root.getChildAt(root.getChildCount() - 1);
	}

	public static String text(View cell, int id) {
		return ((TextView) cell.findViewById(id)).getText().toString();
	}

	/** The pages of a character list's flow. */
	public static ViewGroup flow(Activity activity) {
		ViewGroup content = activity.findViewById(R.id.content);
		// Relies on the flow being the last child of content.
		return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
	}

	/** Opens a character of a character list. */
	public static Activity openCharacter(Activity list, String hanzi) throws Exception {
		// Searches the cells of all pages, not only the page shown.
		for (View cell : characterCells(list)) {
			if (text(cell, R.id.zhiTxt).equals(hanzi)) {
				return click(list, cell);
			}
		}
		throw new AssertionError("no cell " + hanzi);
	}

	/** The cells on every page of a character list, in order. */
	public static List<View> characterCells(Activity activity) {
		List<View> cells = new ArrayList<View>();
		// Pages are the flow's children and cells are each page's children; both are kept in child
		// order.
		for (View page : cells(flow(activity))) {
			cells.addAll(cells(page));
		}
		return cells;
	}

	/** The characters on every page of a character list. */
	public static List<String> characters(Activity activity) {
		List<String> characters = new ArrayList<String>();
		for (View cell : characterCells(activity)) {
			characters.add(text(cell, R.id.zhiTxt));
		}
		return characters;
	}
}
