package com.pubmatic.sdk.common.ui;

// Stand-in for PubMatic OpenWrap's banner rendering (type only).
public interface POBBannerRendering {
}
