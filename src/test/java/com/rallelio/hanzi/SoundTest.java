/*
 * Checks the reading buttons on the character screen. A reading that has a sound asks MusicService
 * to play it, and that service is stopped when the screen is paused. A reading with no sound shows
 * a toast and starts nothing. Robolectric only records the service intent, so the test builds the
 * service from it. SoundManager.getMp3Id is also checked directly: the tone mark becomes a digit
 * after the syllable, and a reading with no sound gives -1.
 */
package com.rallelio.hanzi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rallelio.hanzi.sound.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

	/**
	 * Finds the button by its tag, which holds the reading, instead of by the text it shows.
	 */
	private static Button readingButton(ShowActivity show, String reading) {
		ViewGroup leftbar = show.findViewById(R.id.leftbar);
		for (int i = 0; i < leftbar.getChildCount(); i++) {
			View child = leftbar.getChildAt(i);
			if (reading.equals(child.getTag())) {
				return (Button) child;
			}
		}
		throw new AssertionError("no button " + reading);
	}

	@Test
	public void readingButtonPlaysItsSoundUntilTheScreenIsLeft() throws Exception {
		ShowActivity show = ShowTest.open("大");
		// Robolectric decodes no media: tell its player how long the sound lasts.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.rallelio.hanzi/" + R.raw.dai4),
				new ShadowMediaPlayer.MediaInfo(150, 0));

		readingButton(show, "dài").performClick();
		// The click only records a service start. Building MusicService from that intent and
		// sending startCommand (flags 0, start id 1) is what makes it play.
		Intent start = shadowOf(show).getNextStartedService();
		assertEquals(MusicService.class.getName(), start.getComponent().getClassName());
		ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
		assertTrue(service.get().player.isPlaying());

		// Pauses the screen through the controller that Screens.follow saved; that pause is what
		// must stop the service.
		Screens.leave(show);
		Intent stop = shadowOf(show).getNextStoppedService();
		assertEquals(MusicService.class.getName(), stop.getComponent().getClassName());
	}

	@Test
	public void readingWithoutSoundSaysSo() throws Exception {
		// 哦 reads ó, ò and é; there is no sound for ò.
		Activity launcher = Screens.startLauncher();
		Activity grades = Screens.click(launcher, launcher.findViewById(R.id.xiaoxue_btn));
		Activity level11 = Screens.click(grades, Screens.cells(Screens.table(grades)).get(1));
		ShowActivity show = (ShowActivity) Screens.openCharacter(level11, "哦");
		readingButton(show, "ò").performClick();
		assertEquals("对不起找不到相应声音", ShadowToast.getTextOfLatestToast());
		// No service intent is recorded for the missing sound, so the sound is looked up before
		// any service is started.
		assertEquals(null, shadowOf(show).getNextStartedService());
	}

	@Test
	public void tonesMarkTheSoundNames() {
		// The tone mark becomes the digit: ǎ in hǎo gives hao3 and ī in yī gives yi1. ü is spelled
		// v, so lǜ gives lv4, and an unmarked syllable such as ma gets no digit.
		assertEquals(R.raw.hao3, SoundManager.getMp3Id("hǎo"));
		assertEquals(R.raw.yi1, SoundManager.getMp3Id("yī"));
		assertEquals(R.raw.lv4, SoundManager.getMp3Id("lǜ"));
		assertEquals(R.raw.ma, SoundManager.getMp3Id("ma"));
		assertEquals(-1, SoundManager.getMp3Id("ò"));
	}
}
