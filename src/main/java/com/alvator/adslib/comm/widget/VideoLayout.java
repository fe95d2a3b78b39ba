/*
 * Hosts a full-size SurfaceView and a single MediaPlayer, and turns player events into
 * VideoPlayCallback events. The player's output follows the surface: it is attached when the
 * surface is created and detached when it is destroyed. A caller sets the prepared listener, calls
 * setVideoURI, and starts playback once preparation is done. start and pause report their own
 * events, while completion and errors come from the player's listeners.
 */
package com.alvator.adslib.comm.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * VideoLayout
 * 用 MediaPlayer 播放一个视频，并把播放事件报告给 VideoPlayCallback。
 */
public class VideoLayout extends RelativeLayout implements SurfaceHolder.Callback {

    public interface VideoPlayCallback {

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onVideoError(String errMsg);
    }

    /**
     * There is one player for the layout's whole life, and MediaPlayer accepts setDataSource only
     * in its idle state, so a layout plays one video.
     */
    private final MediaPlayer player = new MediaPlayer();
    private VideoPlayCallback playCallback;
    private MediaPlayer.OnPreparedListener preparedListener;

    public VideoLayout(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This wrapper lets the prepared listener be set or replaced after construction, and does
        // nothing while the listener is null.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playCallback != null) {
                    playCallback.onVideoComplete();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (playCallback != null) {
                    playCallback.onVideoError("media error " + what + ", " + extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener; the callback hears only onVideoError.
                return true;
            }
        });
    }

    public void setVideoPlayCallback(VideoPlayCallback callback) {
        playCallback = callback;
    }

    /**
     * Sets the video and starts preparing it; the OnPreparedListener hears when it is ready.
     */
    public void setVideoURI(Uri uri) throws IOException {
        player.setDataSource(getContext(), uri);
        // Preparation runs asynchronously, so start is valid only after the prepared listener has
        // fired.
        player.prepareAsync();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void start() {
        player.start();
        // The start event is sent right after the player is told to start, not when the first
        // frame appears.
        if (playCallback != null) {
            playCallback.onVideoStart();
        }
    }

    public void pause() {
        player.pause();
        if (playCallback != null) {
            playCallback.onVideoPause();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing to a surface that no longer exists.
        player.setDisplay(null);
    }
}
