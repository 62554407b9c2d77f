/*
 * Creates its own MaxInterstitialAd for the unit id and forwards load, readiness checks and show
 * calls straight to it. Callbacks pass through a MaxAds bridge whose listener is filled in by
 * setInterstitialListener.
 */
package com.evreNix.view;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evreNix.listener.DDInterstitialAdListener;

/**
 * Interstitial ad around MAX's interstitial.
 */
public class DDInterstitialAd {

    private final MaxInterstitialAd mInterstitialAd;
    private final MaxAds mListener = new MaxAds();

    public DDInterstitialAd(String adUnitId, Activity activity) {

        mInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
        mInterstitialAd.setListener(mListener);
    }

    public void setInterstitialListener(DDInterstitialAdListener listener) {

        mListener.listener = listener;
    }

    public void loadAd() {

        mInterstitialAd.loadAd();
    }

    /**
     * True only once MAX holds a loaded ad for this unit.
     */
    public boolean isReady() {

        return mInterstitialAd.isReady();
    }

    public void showAd() {

        mInterstitialAd.showAd();
    }
}
