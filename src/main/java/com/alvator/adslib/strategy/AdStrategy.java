/*
 * Holds one immutable link of a fallback chain; a chain is walked by following getNext until it
 * returns null.
 */
package com.alvator.adslib.strategy;

/**
 * One way to fill an ad slot: the ad platform's app id and position id, and the strategy to fall
 * back on when this one fails (null at the end of the chain).
 */
public class AdStrategy {

    private final String appId;
    private final String posId;
    private final AdStrategy next;

    public AdStrategy(String appId, String posId, AdStrategy next) {
        this.appId = appId;
        this.posId = posId;
        this.next = next;
    }

    public String getAppId() {
        return appId;
    }

    public String getPosId() {
        return posId;
    }

    public AdStrategy getNext() {
        return next;
    }

    @Override
    public String toString() {
        // Gives appId/posId, for example app1/pos1, for log lines; the fallback is left out.
        return appId + "/" + posId;
    }
}
