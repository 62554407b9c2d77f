/*
 * Extractor factory for Ogg streams: the no-argument method returns the array built by
 * OggExtractor.a(), and the Uri-and-headers overload hands this factory, the Uri and the headers
 * to ExtractorsFactoryDefaults.createExtractors.
 */
package unnamed;

import android.net.Uri;

import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.ExtractorsFactory;
import io.bidmachine.media3.extractor.ogg.OggExtractor;

import java.util.Map;

public final class OggExtractorsFactory implements ExtractorsFactory {
   @Override
   public final Extractor[] createExtractors() {
      return OggExtractor.a();
   }

   @Override // io.bidmachine.media3.extractor.ExtractorsFactory
   public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
      return ExtractorsFactoryDefaults.createExtractors(this, uri, responseHeaders);
   }
}
