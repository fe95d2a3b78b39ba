/*
 * Lists the settings a template ad takes before it is shown: its size and the level of its
 * download confirmation policy.
 */
package com.alvator.adslib.comm.nativeexpress;

/**
 * INativeExpressAd
 * 模板广告
 */
public interface INativeExpressAd {

    void setDownloadAppConfirmPolicy(int downLoadTipsLevel);

    void setSize(int width, int height);
}
