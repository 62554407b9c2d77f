/*
 * Adds video start, video completion and reward events to the interstitial callbacks; MaxAds casts
 * to this type to deliver them.
 */
package com.evreNix.listener;

import com.applovin.mediation.MaxReward;
import com.evreNix.model.DDAd;

/**
 * 激励视频广告回调
 */
public interface DDRewardVideoAdListener extends DDInterstitialAdListener {

    void onRewardedVideoStarted(DDAd ad);

    void onRewardedVideoCompleted(DDAd ad);

    void onUserRewarded(DDAd ad, MaxReward maxReward);
}
