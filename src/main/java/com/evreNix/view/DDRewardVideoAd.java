/*
 * Forwards load, readiness checks and show calls to a MaxRewardedAd and routes its callbacks
 * through a MaxAds bridge to the reward listener.
 */
package com.evreNix.view;

import android.app.Activity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.evreNix.listener.DDRewardVideoAdListener;

/**
 * Rewarded video ad around MAX's rewarded ad.
 */
public class DDRewardVideoAd {

    private final MaxRewardedAd mRewardedAd;
    private final MaxAds mListener = new MaxAds();

    public DDRewardVideoAd(String adUnitId, Activity activity) {

        // getInstance hands back MAX's shared object for this unit id, so the listener set last on
        // that unit is the one that receives callbacks.
        mRewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        mRewardedAd.setListener(mListener);
    }

    public void setRewardVideoAdListener(DDRewardVideoAdListener listener) {

        mListener.listener = listener;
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
