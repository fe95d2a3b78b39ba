/*
 * Lets a holder report its current strategy and hand out the strategy to try after that one fails.
 */
package com.alvator.adslib.strategy;

/**
 * Something that holds an ad strategy and can hand on its fallback.
 */
public interface AdStrategySource {

    AdStrategy getStrategy();

    AdStrategy next();
}
