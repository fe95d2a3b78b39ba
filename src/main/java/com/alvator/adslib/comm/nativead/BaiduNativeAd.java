/*
 * Adapts the response object nativeResponse to NativeAdData: text, image, app flag, duration and
 * web-view queries return its accessors directly, and impressions and clicks go to its a and b
 * methods. Video ads follow a set order: preLoadVideo builds a VideoLayout from the o() URI,
 * bindViewAndPlay adds that layout to a parent, and once the player is prepared it is marked
 * loaded and started. The video field, the loaded flag and the shared media callback tie these
 * steps together. Play, stop, resume, onScroll, getCurrentPosition and isPlaying do nothing or
 * return defaults until preLoadVideo has created the layout.
 */
package com.alvator.adslib.comm.nativead;

import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alvator.adslib.comm.utils.VisibilityChecker;
import com.alvator.adslib.comm.widget.VideoLayout;

import java.io.IOException;
import java.util.List;

class BaiduNativeAd implements NativeAdData {

	private Context context;
	private com.baidu.a.a.e nativeResponse;
	private NativeAdListener listener;

	private VideoLayout video;
	/**
	 * Set to true only by the prepared listener in preLoadVideo and never reset afterwards.
	 */
	private boolean videoLoaded;
	/**
	 * Created once in the constructor; setMediaListener stores the caller's MediaCallback on it,
	 * and preLoadVideo passes this same object to VideoLayout.setVideoPlayCallback.
	 */
	private BaiduMediaCallback mediaCallback;

	public BaiduNativeAd(Context context, com.baidu.a.a.e nativeResponse, NativeAdListener listener) {
		this.context = context;
		this.nativeResponse = nativeResponse;
		this.listener = listener;

		mediaCallback = new BaiduMediaCallback(context);
		mediaCallback.setNativeResponse(nativeResponse);
	}

	@Override
	public int getAdType() {
		// Maps the value of q() to numeric codes: VIDEO gives 2, NORMAL 1, HTML 55, and any other
		// value, null included, gives -1. isVideo tests for 2.
		com.baidu.a.a.e.a_2 type = nativeResponse.q();
		int result;
		if(type == com.baidu.a.a.e.a_2.VIDEO) {
			result = 2;
		} else if(type == com.baidu.a.a.e.a_2.NORMAL) {
			result = 1;
		} else if (type == com.baidu.a.a.e.a_2.HTML) {
			result = 55;
		} else {
			result = -1;
		}
		return result;

	}

	@Override
	public void onExposured(View nativeAdView) {
		nativeResponse.a(nativeAdView);
	}

	@Override
	public void setMediaListener(MediaCallback callback) {
		mediaCallback.setMediaCallback(callback);
	}

	@Override
	public void destroy() {
	}

	@Override
	public boolean isVideo() {
		return getAdType()==2;
	}

	@Override
	public void preLoadVideo() {
		// The layout is built and wired before onADVideoLoaded fires, so video is already set when
		// the listener hears of it. An IOException from any of these steps is reported through
		// onAdFail with its message.
		try {
			video = new VideoLayout(context);
			video.setVideoPlayCallback(mediaCallback);
			video.setVideoURI(Uri.parse(nativeResponse.o()));
			video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Preparation marks the ad loaded and starts playback at once, without reading
					// the play flag given to bindViewAndPlay.
					videoLoaded = true;
					play();
				}
			});
			listener.onADVideoLoaded(this);
		} catch (IOException e) {
			listener.onAdFail(e.getMessage());
		}
	}

	@Override
	public void bindViewAndPlay(RelativeLayout parent, boolean play) {
		// The play flag is not read here; the layout fills the parent and is centred, so
		// preLoadVideo must already have created video.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
		);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		parent.addView(video, lp);
	}

	@Override
	public boolean isVideoLoaded() {
		return videoLoaded;
	}

	@Override
	public void play() {
		if(video != null) {
			video.start();
		}
	}

    @Override
    public void stop() {
        if (video != null) {
            video.pause();
        }
    }

    @Override
	public void onScroll(int state, View parent) {
		// 视频可见部分少于25%时暂停
		if(parent != null && video != null && isVideoLoaded() && isPlaying()) {
			int per = VisibilityChecker.getVisiblePercent(video);
			if(per < 25) {
				video.pause();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void resume() {
		if(video != null) {
			video.start();
		}
	}

	@Override
	public int getCurrentPosition() {
		return video == null ? 0 : video.getCurrentPosition();
	}

	@Override
	public void onClicked(View nativeAdView) {
		nativeResponse.b(nativeAdView);
	}

	@Override
	public void setVolumeOn(boolean volumeOn) {
		// ADJUST_MUTE and ADJUST_UNMUTE act on the whole music stream with no flags, so other
		// audio on that stream is muted too.
		AudioManager audioManager = (AudioManager)video.getContext().getSystemService(Context.AUDIO_SERVICE);
		audioManager.adjustStreamVolume(
				AudioManager.STREAM_MUSIC, volumeOn ? AudioManager.ADJUST_UNMUTE : AudioManager.ADJUST_MUTE, 0
		);
	}

	@Override
	public boolean isPlaying() {
		return video == null ? false : video.isPlaying();
	}

	@Override
	public String getTitle() {
		return nativeResponse.a();
	}

	@Override
	public String getDesc() {
		return nativeResponse.b();
	}

	@Override
	public String getIconUrl() {
		return nativeResponse.c();
	}

	@Override
	public String getImgUrl() {
		return nativeResponse.d();
	}

	@Override
	public List<String> getImgList() {
		return nativeResponse.m();
	}

	@Override
	public boolean isAPP() {
		return nativeResponse.j();
	}

    /**
     * These app fields are always -1 for this ad type.
     */
    @Override
    public int getAPPScore() {
        return -1;
    }

	@Override
	public int getAPPStatus() {
		return -1;
	}

    @Override
    public int getProgress() {
        return -1;
    }

    @Override
    public double getAPPPrice() {
        return -1;
    }

    @Override
    public long getDownloadCount() {
        return -1;
    }

	@Override
	public int getDuration() {
		return nativeResponse.p();
	}

	@Override
	public WebView getWebView() {
		return nativeResponse.s();
	}

	@Override
	public boolean equalsAdData(NativeAdData adData) {
		// Returns true only when the other object is also this class and the two responses are
		// equal by equals; null or any other NativeAdData gives false.
		boolean result = false;
		if(adData != null && adData instanceof BaiduNativeAd) {
			BaiduNativeAd baiduNativeAd = (BaiduNativeAd)adData;
			result = nativeResponse.equals(baiduNativeAd.nativeResponse);
		}
		return result;
	}
}
