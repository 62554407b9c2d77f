package com.applovin.exoplayer2.m;

// Stand-in for AppLovin's repackaged ExoPlayer VideoRendererEventListener (minified name m.n; type only).
public interface n {
}
