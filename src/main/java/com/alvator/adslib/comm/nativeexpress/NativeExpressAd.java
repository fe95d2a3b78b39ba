/*
 * The concrete template ad that the factory builds; it adds nothing to BaseNativeExpressAd beyond
 * passing the strategy to it.
 */
package com.alvator.adslib.comm.nativeexpress;

import com.alvator.adslib.strategy.AdStrategy;

/**
 * A template ad on one given strategy.
 */
class NativeExpressAd extends BaseNativeExpressAd {

    NativeExpressAd(AdStrategy strategy) {
        super(strategy);
    }
}
