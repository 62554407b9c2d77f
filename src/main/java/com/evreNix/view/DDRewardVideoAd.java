package com.evreNix.view;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.evreNix.listener.DDRewardVideoAdListener;
import com.evreNix.model.DDError;

/**
 * Rewarded video ad around MAX's rewarded ad.
 */
public class DDRewardVideoAd {

    private final MaxRewardedAd mRewardedAd;
    private DDRewardVideoAdListener mListener;

    public DDRewardVideoAd(String adUnitId, Activity activity) {

        mRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        mRewardedAd.setListener(new MaxRewardedAdListener() {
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

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                mListener.onRewardedVideoStarted(MaxAds.toDDAd(ad));
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                mListener.onRewardedVideoCompleted(MaxAds.toDDAd(ad));
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
                mListener.onUserRewarded(MaxAds.toDDAd(ad), maxReward);
            }
        });
    }

    public void setRewardVideoAdListener(DDRewardVideoAdListener listener) {

        mListener = listener;
    }

    public void loadAd() {

        mRewardedAd.loadAd();
    }

    public boolean isReady() {

        return mRewardedAd.isReady();
    }

    public void showAd() {

        mRewardedAd.showAd();
    }
}
