package com.pubmatic.sdk.common.network;

// Stand-in for PubMatic OpenWrap's network handler (type only).
public class POBNetworkHandler {
}
