package com.applovin.exoplayer2;

// Stand-in for AppLovin's repackaged ExoPlayer Format (minified name v; type only).
public final class v {
}
