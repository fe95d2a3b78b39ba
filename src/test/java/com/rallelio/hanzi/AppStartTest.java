/*
 * Starts the app from its manifest launch intent and checks that each of the launcher's three
 * buttons asks for its own screen, and that data.db in DbHelper.DB_PATH is in place and not empty.
 * A second test appends three bytes to data.db and expects DbHelper.InitDb to leave the file at
 * that length. That passes only if InitDb does not copy the bundled file again over one that is
 * already there.
 */
package com.rallelio.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.rallelio.db.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsThreeButtonsThatOpenTheScreens() throws Exception {
		Activity launcher = Screens.startLauncher();
		assertTrue(launcher instanceof LaucherActivity);
		// A data.db that is not empty right after the launcher starts shows that start-up has put
		// the database in place.
		assertTrue(new File(DbHelper.DB_PATH + "data.db").length() > 0);

		// buttons[i] must lead to screens[i], because the two arrays are paired by index;
		// reordering only one of them makes the class-name check fail.
		int[] buttons = { R.id.letter_btn, R.id.child_btn, R.id.xiaoxue_btn };
		Class<?>[] screens = { LetterActivity.class, HanZiActivity.class, GradeActivity.class };
		System.out.println(launcher.getClass().getSimpleName() + " shows:");
		for (int i = 0; i < buttons.length; i++) {
			Button button = launcher.findViewById(buttons[i]);
			System.out.println("  [" + button.getText() + "]");
			button.performClick();
			// getNextStartedActivity consumes the recorded intent, so each click is checked
			// against its own intent while the same launcher serves all three buttons.
			Intent next = shadowOf(launcher).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the first-characters screen is checked for extras: type "level" with level 0.
			if (screens[i] == HanZiActivity.class) {
				assertEquals("level", next.getStringExtra("type"));
				assertEquals(0, next.getIntExtra("level", -1));
			}
		}
	}

	@Test
	public void bundledDatabaseIsCopiedOnlyOnce() throws Exception {
		File db = new File(DbHelper.DB_PATH + "data.db");
		// Append mode keeps the existing bytes and adds three, so the length can no longer match a
		// fresh copy of the bundled file.
		FileOutputStream out = new FileOutputStream(db, true);
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		long changed = db.length();
		DbHelper.InitDb();
		assertEquals(changed, db.length());
	}
}
