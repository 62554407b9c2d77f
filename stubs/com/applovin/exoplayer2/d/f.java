package com.applovin.exoplayer2.d;

import androidx.annotation.Nullable;

// Stand-in for AppLovin's repackaged ExoPlayer DrmSession (minified name d.f): a() acquires, b() releases,
// each with an optional event dispatcher.
public interface f {
    void a(@Nullable Object eventDispatcher);

    void b(@Nullable Object eventDispatcher);
}
