/*
 * Receives the result of AdStrategyLoader.load: the head of the chain, or a failure message.
 */
package com.alvator.adslib.strategy;

public interface StrategyCallback {

    void onStrategyLoaded(AdStrategy strategy);

    void onStrategyFailed(String errMsg);
}
