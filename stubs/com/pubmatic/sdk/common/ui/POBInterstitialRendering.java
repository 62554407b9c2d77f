package com.pubmatic.sdk.common.ui;

// Stand-in for PubMatic OpenWrap's interstitial rendering (type only).
public interface POBInterstitialRendering {
}
