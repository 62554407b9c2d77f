package com.applovin.exoplayer2.k;

// Stand-in for AppLovin's repackaged ExoPlayer DataSource (minified name k.i; type only).
public interface i {
}
