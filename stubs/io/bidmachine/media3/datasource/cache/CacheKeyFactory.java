package io.bidmachine.media3.datasource.cache;

import io.bidmachine.media3.datasource.DataSpec;

// Stand-in for BidMachine's repackaged media3 CacheKeyFactory, with media3's default (the key, else the uri).
public interface CacheKeyFactory {
    CacheKeyFactory DEFAULT = dataSpec -> dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();

    String buildCacheKey(DataSpec dataSpec);
}
