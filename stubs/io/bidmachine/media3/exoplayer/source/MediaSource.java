package io.bidmachine.media3.exoplayer.source;

// Stand-in for BidMachine's repackaged media3 MediaSource (types only).
public interface MediaSource {
    interface Factory {
    }

    final class MediaPeriodId {
    }
}
