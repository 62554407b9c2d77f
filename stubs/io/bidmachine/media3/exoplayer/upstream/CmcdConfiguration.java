package io.bidmachine.media3.exoplayer.upstream;

// Stand-in for BidMachine's repackaged media3 CmcdConfiguration and its Factory (types only).
public final class CmcdConfiguration {
    public interface Factory {
    }
}
