package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad formats, the three this app loads.
 */
public enum MaxAdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
