/*
 * A started service that StartMusic and StopMusic drive through intents. Each start that carries a
 * sound id releases the current player and plays the new sound. Stopping the service releases the
 * player. It offers no binding.
 */
package com.rallelio.hanzi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays one raw sound at a time; a new sound replaces the one playing.
 */
public class MusicService extends Service {

	private static final String EXTRA_RESID = "resid";

	MediaPlayer player;

	public static void StartMusic(Context context, int resid) {
		Intent intent = new Intent(context, MusicService.class);
		intent.putExtra(EXTRA_RESID, resid);
		context.startService(intent);
	}

	public static void StopMusic(Context context) {
		context.stopService(new Intent(context, MusicService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, or one without the extra, gives -1, which leaves the current sound
		// playing untouched.
		int resid = intent == null ? -1 : intent.getIntExtra(EXTRA_RESID, -1);
		if (resid != -1) {
			releasePlayer();
			// MediaPlayer.create returns null when the resource cannot be opened, so nothing plays
			// in that case.
			player = MediaPlayer.create(this, resid);
			if (player != null) {
				player.start();
			}
		}
		// After killing the service, the system does not restart it on its own.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	private void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
