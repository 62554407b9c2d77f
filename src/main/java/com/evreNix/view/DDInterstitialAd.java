package com.evreNix.view;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.evreNix.listener.DDInterstitialAdListener;
import com.evreNix.model.DDError;

/**
 * Interstitial ad around MAX's interstitial.
 */
public class DDInterstitialAd {

    private final MaxInterstitialAd mInterstitialAd;
    private DDInterstitialAdListener mListener;

    public DDInterstitialAd(String adUnitId, Activity activity) {

        mInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
        mInterstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                mListener.onAdLoaded(MaxAds.toDDAd(ad));
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                mListener.onAdLoadFailed(adUnitId, new DDError(error));
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                mListener.onAdDisplayed(MaxAds.toDDAd(ad));
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                mListener.onAdHidden(MaxAds.toDDAd(ad));
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                mListener.onAdClicked(MaxAds.toDDAd(ad));
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                mListener.onAdDisplayFailed(MaxAds.toDDAd(ad), new DDError(error));
            }
        });
    }

    public void setInterstitialListener(DDInterstitialAdListener listener) {

        mListener = listener;
    }

    public void loadAd() {

        mInterstitialAd.loadAd();
    }

    public boolean isReady() {

        return mInterstitialAd.isReady();
    }

    public void showAd() {

        mInterstitialAd.showAd();
    }
}
