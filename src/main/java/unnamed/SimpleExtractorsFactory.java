/*
 * Supplies media extractors for a player. With no URI it returns the default set; with a URI and
 * response headers it delegates to ExtractorFactories and passes itself along.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public final class SimpleExtractorsFactory implements ExtractorsFactory {

  @Override
  public final Extractor[] createExtractors() {
    return ExtractorFactories.createDefaultExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
    return ExtractorFactories.createExtractors(this, uri, responseHeaders);
  }
}
