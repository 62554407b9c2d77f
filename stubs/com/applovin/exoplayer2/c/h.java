package com.applovin.exoplayer2.c;

// Stand-in for AppLovin's repackaged ExoPlayer DecoderReuseEvaluation (minified name c.h; type only).
public final class h {
}
