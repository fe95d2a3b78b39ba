/*
 * Declares the four video playback events a native ad reports to its user; only an error carries a
 * message.
 */
package com.alvator.adslib.comm.nativead;

/**
 * The events of a native ad's video.
 */
public interface MediaCallback {

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(String errMsg);
}
