package unnamed;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MultimapValues<K, V> {
    /**
     * Passes key through unchanged; null is allowed by the annotation.
     */
    public static Collection getValues(com.applovin.exoplayer2.common.a.z multimap, @NullableDecl Object key) {
        return multimap.j(key);
    }
}
