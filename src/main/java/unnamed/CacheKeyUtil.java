/*
 * Derives a media cache key from a data spec: its explicit key when one is set, otherwise the full
 * URI string.
 */
package unnamed;

import io.bidmachine.media3.datasource.DataSpec;
import io.bidmachine.media3.datasource.cache.CacheKeyFactory;

public final class CacheKeyUtil {
    static {
        CacheKeyFactory factory = CacheKeyFactory.DEFAULT;
    }

    public static String getCacheKey(DataSpec dataSpec) {
        String key = dataSpec.key;
        return key == null ? dataSpec.uri.toString() : key;
    }
}
