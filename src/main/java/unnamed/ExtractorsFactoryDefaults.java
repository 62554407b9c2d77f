package unnamed;

import android.net.Uri;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;

import java.util.Map;

/**
 * Static body of media3 ExtractorsFactory's default: the uri and headers are not used.
 */
public final class ExtractorsFactoryDefaults {
    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map responseHeaders) {
        // The result is the same whatever the uri or headers; the no-argument createExtractors
        // does the work.
        return factory.createExtractors();
    }
}
