package io.bidmachine.media3.exoplayer.source;

// Stand-in for BidMachine's repackaged media3 MediaSourceEventListener (type only).
public interface MediaSourceEventListener {
}
