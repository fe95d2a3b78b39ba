/*
 * Forwards each VideoLayout playback event, unchanged, to whichever MediaCallback was last given
 * through setMediaCallback. A video view can then report to the ad's user without knowing about
 * it. The callback may be set or replaced at any time, and events that fire while none is set are
 * dropped. The context and the response are held for the ad's own use.
 */
package com.alvator.adslib.comm.nativead;

import android.content.Context;

import com.alvator.adslib.comm.widget.VideoLayout;

/**
 * Passes the events of a Baidu ad's video on to the MediaCallback set by the ad's user.
 */
class BaiduMediaCallback implements VideoLayout.VideoPlayCallback {

    private final Context context;
    private com.baidu.a.a.e nativeResponse;
    private MediaCallback mediaCallback;

    BaiduMediaCallback(Context context) {
        this.context = context;
    }

    void setNativeResponse(com.baidu.a.a.e nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    void setMediaCallback(MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    @Override
    public void onVideoStart() {
        if (mediaCallback != null) {
            mediaCallback.onVideoStart();
        }
    }

    @Override
    public void onVideoPause() {
        if (mediaCallback != null) {
            mediaCallback.onVideoPause();
        }
    }

    @Override
    public void onVideoComplete() {
        if (mediaCallback != null) {
            mediaCallback.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(String errMsg) {
        if (mediaCallback != null) {
            mediaCallback.onVideoError(errMsg);
        }
    }
}
