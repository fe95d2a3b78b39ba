/*
 * Robolectric tests of BaiduNativeAd, driven through one Events object that serves as the ad's
 * response, its NativeAdListener and its MediaCallback, so every report lands in one ordered list.
 * Video tests register fake media with ShadowMediaPlayer for the fixed VIDEO URI. They then
 * advance the main looper with idle so that preparation and playback time pass.
 */
package com.alvator.adslib.comm.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.a.a.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduNativeAdTest {

	static final String VIDEO = "file:///sdcard/ad/video.mp4";

	/** Keeps what the ad tells its listeners and what reaches the response. */
	static class Events extends e implements NativeAdListener, MediaCallback {
		final List<String> seen = new ArrayList<String>();

		Events(e.a_2 type) {
			// The getters tested below are expected to return these arguments; for example,
			// getDuration gives 15.
			super(type, "title", "desc", "icon.png", "image.png", Arrays.asList("a.png", "b.png"), true, VIDEO, 15);
		}

		@Override
		public void a(View view) {
			seen.add("exposed");
		}

		@Override
		public void b(View view) {
			seen.add("clicked");
		}

		@Override
		public void onADVideoLoaded(NativeAdData adData) {
			seen.add("loaded");
		}

		@Override
		public void onAdFail(String errMsg) {
			seen.add("fail " + errMsg);
		}

		@Override
		public void onVideoStart() {
			seen.add("start");
		}

		@Override
		public void onVideoPause() {
			seen.add("pause");
		}

		@Override
		public void onVideoComplete() {
			seen.add("complete");
		}

		@Override
		public void onVideoError(String errMsg) {
			seen.add("error");
		}
	}

	Context context = RuntimeEnvironment.getApplication();

	private BaiduNativeAd ad(Events events) {
		// The same Events serves as both response and listener, and setMediaListener adds it as
		// media callback too.
		BaiduNativeAd ad = new BaiduNativeAd(context, events, events);
		ad.setMediaListener(events);
		return ad;
	}

	private static void idle(long millis) {
		// Runs the main-looper tasks due within the given time, which is when shadow media
		// preparation and completion happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void responseTypesMapToAdTypeCodes() {
		assertEquals(2, ad(new Events(e.a_2.VIDEO)).getAdType());
		assertTrue(ad(new Events(e.a_2.VIDEO)).isVideo());
		assertEquals(1, ad(new Events(e.a_2.NORMAL)).getAdType());
		assertEquals(55, ad(new Events(e.a_2.HTML)).getAdType());
		// A null response type gives -1, the unknown code.
		assertEquals(-1, ad(new Events(null)).getAdType());
		assertFalse(ad(new Events(e.a_2.HTML)).isVideo());
	}

	@Test
	public void adShowsTheResponseAndReportsToIt() {
		Events events = new Events(e.a_2.NORMAL);
		BaiduNativeAd ad = ad(events);
		assertEquals("title", ad.getTitle());
		assertEquals("desc", ad.getDesc());
		assertEquals("icon.png", ad.getIconUrl());
		assertEquals("image.png", ad.getImgUrl());
		assertEquals(Arrays.asList("a.png", "b.png"), ad.getImgList());
		assertTrue(ad.isAPP());
		assertEquals(15, ad.getDuration());
		// No score is passed in, and the ad reports -1.
		assertEquals(-1, ad.getAPPScore());

		ad.onExposured(new View(context));
		ad.onClicked(new View(context));
		// onExposured and onClicked reach the response in call order.
		assertEquals(Arrays.asList("exposed", "clicked"), events.seen);

		// Equality follows the response object: a second ad on the same Events matches, and an ad
		// on a new Events does not.
		assertTrue(ad.equalsAdData(new BaiduNativeAd(context, events, events)));
		assertFalse(ad.equalsAdData(ad(new Events(e.a_2.NORMAL))));
	}

	@Test
	public void preparedVideoIsLoadedPlaysAndCompletes() {
		// MediaInfo(1000, 50) makes the video last 1000 ms and take 50 ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(VIDEO)), new ShadowMediaPlayer.MediaInfo(1000, 50));
		Events events = new Events(e.a_2.VIDEO);
		BaiduNativeAd ad = ad(events);
		ad.preLoadVideo();
		// The listener hears loaded at once, before preparation ends, so isVideoLoaded is still
		// false.
		assertEquals(Arrays.asList("loaded"), events.seen);
		assertFalse(ad.isVideoLoaded());

		// After 100 ms, past the 50 ms preparation, the video is loaded and already playing
		// without any play call.
		idle(100);
		assertTrue(ad.isVideoLoaded());
		assertTrue(ad.isPlaying());
		// Another 1100 ms passes the 1000 ms length, so playback has completed, and the events run
		// loaded, start, complete.
		idle(1100);
		assertFalse(ad.isPlaying());
		assertEquals(Arrays.asList("loaded", "start", "complete"), events.seen);
	}

	@Test
	public void volumeOnUnmutesTheMusicStreamAndOffMutesIt() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(VIDEO)), new ShadowMediaPlayer.MediaInfo(1000, 50));
		BaiduNativeAd ad = ad(new Events(e.a_2.VIDEO));
		ad.preLoadVideo();
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		ad.setVolumeOn(false);
		// Muting acts on the device's music stream, not only on this player.
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		ad.setVolumeOn(true);
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void videoThatCannotBeReadFailsTheAd() {
		// Setting this URI as data source now throws the IOException, and its message is expected
		// in onAdFail.
		ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(VIDEO)), new IOException("no such video"));
		Events events = new Events(e.a_2.VIDEO);
		BaiduNativeAd ad = ad(events);
		ad.preLoadVideo();
		// Only the failure is reported; no loaded event comes before it.
		assertEquals(Arrays.asList("fail no such video"), events.seen);
		assertFalse(ad.isVideoLoaded());
	}

	@Test
	public void videoPausesWhenLessThanAQuarterShows() {
		// A 60 s video with no preparation delay, so it is still playing when visibility is
		// checked.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(VIDEO)), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout parent = new RelativeLayout(activity);
		activity.setContentView(parent);
		Events events = new Events(e.a_2.VIDEO);
		BaiduNativeAd ad = ad(events);
		ad.preLoadVideo();
		ad.bindViewAndPlay(parent, true);
		idle(100);
		assertTrue(ad.isPlaying());

		ad.onScroll(0, parent);
		assertTrue(ad.isPlaying());
		// Shifted down by 70% of its height, 30% of the parent stays on screen, above a quarter,
		// so the video keeps playing.
		parent.setTranslationY(parent.getHeight() * 0.7f);
		ad.onScroll(0, parent);
		assertTrue(ad.isPlaying());
		// At 80% only 20% shows, below a quarter, so onScroll pauses the video and the last event
		// is pause.
		parent.setTranslationY(parent.getHeight() * 0.8f);
		ad.onScroll(0, parent);
		assertFalse(ad.isPlaying());
		assertEquals("pause", events.seen.get(events.seen.size() - 1));
	}
}
