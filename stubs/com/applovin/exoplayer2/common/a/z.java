package com.applovin.exoplayer2.common.a;

import java.util.Collection;

// Stand-in for AppLovin's repackaged Guava Multimap (minified name common.a.z): j(key) is get(key).
public interface z<K, V> {
    Collection<V> j(K key);
}
