package com.pubmatic.sdk.common.ui;

// Stand-in for PubMatic OpenWrap's rewarded ad rendering (type only).
public interface POBRewardedAdRendering {
}
