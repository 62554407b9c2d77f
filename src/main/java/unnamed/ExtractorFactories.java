package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * ExoPlayer ExtractorsFactory bodies: the uri variant ignores uri and headers, and the default set
 * is DefaultExtractorsFactory's.
 */
public final class ExtractorFactories {
    /**
     * uri and responseHeaders are ignored, so every source gets the same extractor set.
     */
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    public static Extractor[] createDefaultExtractors() {
        // A new factory on each call, so each call gets fresh extractor instances.
        return new DefaultExtractorsFactory().createExtractors();
    }
}
