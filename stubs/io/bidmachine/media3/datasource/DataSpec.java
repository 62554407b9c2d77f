package io.bidmachine.media3.datasource;

import android.net.Uri;

// Stand-in for BidMachine's repackaged media3 DataSpec: the uri and the optional cache key.
public final class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
