package io.bidmachine.media3.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

// Stand-in for BidMachine's repackaged media3 ExtractorsFactory.
public interface ExtractorsFactory {
    Extractor[] createExtractors();

    /**
     * Abstract in this stub, so every implementation must write it, unlike media3, where this
     * overload has a default body that just returns createExtractors().
     */
    Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders);
}
