package com.qualalor.wordgame;

public final class BuildConfig {
}
