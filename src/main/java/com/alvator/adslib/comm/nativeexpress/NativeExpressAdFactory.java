/*
 * Builds a template ad for any strategy as a NativeExpressAd, passing the strategy on whole, with
 * its fallback chain.
 */
package com.alvator.adslib.comm.nativeexpress;

import com.alvator.adslib.strategy.AdStrategy;

/**
 * NativeExpressAdFactory
 * 根据策略创建模版广告
 */
public class NativeExpressAdFactory {

    public static INativeExpressAd getNativeExpressAd(AdStrategy strategy) {
        return new NativeExpressAd(strategy);
    }
}
