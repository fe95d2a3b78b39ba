/*
 * Receives the outcome of loading a native ad: the loaded data, or a failure message.
 */
package com.alvator.adslib.comm.nativead;

public interface NativeAdListener {

    void onADVideoLoaded(NativeAdData adData);

    void onAdFail(String errMsg);
}
