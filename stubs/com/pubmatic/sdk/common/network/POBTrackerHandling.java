package com.pubmatic.sdk.common.network;

// Stand-in for PubMatic OpenWrap's tracker handling (type only).
public interface POBTrackerHandling {
}
