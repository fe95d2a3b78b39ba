/*
 * Holds the width, height and download-confirmation policy for a template ad and applies them to
 * each ad built for a strategy by createNativeExpressAd. Strategy storage and loading come from
 * AdLoader. The values are handed over only when createNativeExpressAd runs, so the setters should
 * be called before it.
 */
package com.alvator.adslib.comm.nativeexpress;

import com.alvator.adslib.strategy.AdLoader;
import com.alvator.adslib.strategy.AdStrategy;

/**
 * BaseNativeExpressAd
 * 模板广告的基类。
 */
abstract class BaseNativeExpressAd extends AdLoader implements INativeExpressAd {

    /**
     * 广告宽度
     */
    private int width;
    /**
     * 广告高度
     */
    private int height;

    /**
     * app确认下载政策
     */
    private int downloadAppConfirmPolicy;

    protected BaseNativeExpressAd(AdStrategy strategy) {
        super(strategy);
    }

    public BaseNativeExpressAd(String slotId) {
        super(slotId);
    }

    /**
     * setDownloadAppConfirmPolicy
     * 设置下载app确认政策
     */
    @Override
    public void setDownloadAppConfirmPolicy(int downLoadTipsLevel) {
        this.downloadAppConfirmPolicy = downLoadTipsLevel;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * createNativeExpressAd
     * 根据策略创建模版广告
     */
    protected INativeExpressAd createNativeExpressAd(AdStrategy strategy) {
        // Unset fields stay at 0, so an ad created before setSize or the policy setter receives
        // size 0 by 0 and policy 0.
        INativeExpressAd result = NativeExpressAdFactory.getNativeExpressAd(strategy);
        result.setDownloadAppConfirmPolicy(downloadAppConfirmPolicy);
        result.setSize(width, height);
        return result;
    }

    public int getDownloadAppConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
