package com.applovin.exoplayer2.m;

// Stand-in for AppLovin's repackaged ExoPlayer VideoSize (minified name m.o; type only).
public final class o {
}
