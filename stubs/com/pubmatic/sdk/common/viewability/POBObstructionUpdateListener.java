package com.pubmatic.sdk.common.viewability;

// Stand-in for PubMatic OpenWrap's obstruction update listener (type only).
public interface POBObstructionUpdateListener {
}
