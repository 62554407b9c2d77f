package io.bidmachine.media3.exoplayer.source;

// Stand-in for BidMachine's repackaged media3 LoadEventInfo (type only).
public final class LoadEventInfo {
}
