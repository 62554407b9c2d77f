package io.bidmachine.media3.extractor.ogg;

import io.bidmachine.media3.extractor.Extractor;

// Stand-in for BidMachine's repackaged media3 OggExtractor; a() is the minified body of its FACTORY.
public class OggExtractor implements Extractor {
    public static Extractor[] a() {
        return new Extractor[]{new OggExtractor()};
    }
}
