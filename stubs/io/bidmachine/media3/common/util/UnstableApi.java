package io.bidmachine.media3.common.util;

// Stand-in for BidMachine's repackaged media3 @UnstableApi marker.
public @interface UnstableApi {
}
