package com.pubmatic.sdk.common.base;

// Stand-in for PubMatic OpenWrap's ad descriptor (type only).
public interface POBAdDescriptor {
}
