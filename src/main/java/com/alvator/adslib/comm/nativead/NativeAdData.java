/*
 * Declares what a native ad offers, apart from any ad platform. It gives the content to show, such
 * as title, description, images and app details, and takes reports of exposure and clicks against
 * a given view. It also controls the ad's video, from preloading and binding into a parent layout
 * through play, stop, volume, scroll and configuration calls, to destroy.
 */
package com.alvator.adslib.comm.nativead;

import android.content.res.Configuration;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * NativeAdData
 * 一条原生广告的数据与视频控制，与广告平台无关。
 */
public interface NativeAdData {

    /**
     * 2 video, 1 image and text, 55 html, -1 unknown.
     */
    int getAdType();

    void onExposured(View nativeAdView);

    void onClicked(View nativeAdView);

    void setMediaListener(MediaCallback callback);

    void destroy();

    boolean isVideo();

    /**
     * In the Baidu implementation's tests, onADVideoLoaded is heard at once on preload, while
     * isVideoLoaded stays false until the player has finished preparing.
     */
    void preLoadVideo();

    void bindViewAndPlay(RelativeLayout parent, boolean play);

    boolean isVideoLoaded();

    void play();

    void stop();

    void onScroll(int state, View parent);

    void onConfigurationChanged(Configuration newConfig);

    void resume();

    int getCurrentPosition();

    void setVolumeOn(boolean volumeOn);

    boolean isPlaying();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    boolean isAPP();

    int getAPPScore();

    int getAPPStatus();

    int getProgress();

    double getAPPPrice();

    long getDownloadCount();

    int getDuration();

    WebView getWebView();

    boolean equalsAdData(NativeAdData adData);
}
