package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's waterfall of one ad load; no mediated networks take part here.
 */
public class MaxAdWaterfallInfo {
}
