package io.bidmachine.media3.extractor;

// Stand-in for BidMachine's repackaged media3 Extractor (type only).
public interface Extractor {
}
