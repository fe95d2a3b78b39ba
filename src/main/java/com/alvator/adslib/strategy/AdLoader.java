/*
 * Holds an ad slot's strategy, either given directly or fetched by slot id through
 * AdStrategyLoader and then cached. loadStrategy answers from the cache when one is present;
 * otherwise it loads, stores the result, then passes it on. Failures are passed through without
 * caching, so a later call tries again. getAppId, getPosId and next read the cached strategy, so
 * one must be set first.
 */
package com.alvator.adslib.strategy;

import android.content.Context;

import com.alvator.adslib.comm.utils.DLog;

/**
 * AdLoader
 * 策略的载体
 */
public class AdLoader implements AdStrategySource {

    private String slotId;
    private AdStrategy strategy;

    protected AdLoader(AdStrategy strategy) {
        setStrategy(strategy);
    }

    /**
     * The strategy stays null here until loadStrategy succeeds.
     */
    public AdLoader(String slotId) {
        this.slotId = slotId;
    }

    /**
     * loadStrategy
     * 启动策略请求
     */
    protected void loadStrategy(Context context, final StrategyCallback callback) {
        // With a null callback nothing is loaded or cached.
        if (callback != null) {
            // 已经拥有, 则直接返回
            if (strategy != null) {
                callback.onStrategyLoaded(strategy);
            } else {
                // 没有则请求
                AdStrategyLoader.load(context, slotId, new StrategyCallback() {
                    @Override
                    public void onStrategyLoaded(AdStrategy strategy) {
                        setStrategy(strategy);
                        callback.onStrategyLoaded(strategy);
                    }

                    @Override
                    public void onStrategyFailed(String errMsg) {
                        callback.onStrategyFailed(errMsg);
                    }
                });
            }
        }
    }

    protected void setStrategy(AdStrategy strategy) {
        this.strategy = strategy;

        DLog.i(getClass().getSimpleName() + "__", "setStrategy() strategy : " + strategy);
    }

    public String getAppId() {
        return strategy.getAppId();
    }

    public String getPosId() {
        return strategy.getPosId();
    }

    @Override
    public AdStrategy getStrategy() {
        return strategy;
    }

    @Override
    public AdStrategy next() {
        return strategy.getNext();
    }
}
