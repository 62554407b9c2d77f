package com.applovin.exoplayer2.c;

// Stand-in for AppLovin's repackaged ExoPlayer DecoderCounters (minified name c.e; type only).
public final class e {
}
