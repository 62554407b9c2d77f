package io.bidmachine.media3.exoplayer.source;

// Stand-in for BidMachine's repackaged media3 MediaLoadData (type only).
public final class MediaLoadData {
}
