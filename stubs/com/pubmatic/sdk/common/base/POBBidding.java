package com.pubmatic.sdk.common.base;

// Stand-in for PubMatic OpenWrap's bidding interface (type only).
public interface POBBidding<T extends POBAdDescriptor> {
}
