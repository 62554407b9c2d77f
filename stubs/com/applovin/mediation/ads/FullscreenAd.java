package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Part of the AppLovin MAX stand-in: a full-screen ad. A loaded ad is ready until shown; showing
 * plays it on the main thread.
 */
abstract class FullscreenAd {

    private final String adUnitId;
    private final Activity activity;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAd ad;

    FullscreenAd(String adUnitId, Activity activity, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.format = format;
    }

    public void loadAd() {
        AdRequest.load(activity, adUnitId, format, listener, new AdRequest.Loaded() {
            @Override
            public void onLoaded(MaxAd loaded) {
                ad = loaded;
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final MaxAd shown = ad;
        ad = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                play(shown);
            }
        });
    }

    abstract void play(MaxAd shown);
}
