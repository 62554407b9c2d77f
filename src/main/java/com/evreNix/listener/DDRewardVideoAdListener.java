package com.evreNix.listener;

import com.applovin.mediation.MaxReward;
import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;

/**
 * 激励视频广告回调
 */
public interface DDRewardVideoAdListener {

    void onAdLoaded(DDAd ad);

    void onAdLoadFailed(String adUnitId, DDError error);

    void onAdClicked(DDAd ad);

    void onAdDisplayed(DDAd ad);

    void onAdDisplayFailed(DDAd ad, DDError error);

    void onAdHidden(DDAd ad);

    void onRewardedVideoStarted(DDAd ad);

    void onRewardedVideoCompleted(DDAd ad);

    void onUserRewarded(DDAd ad, MaxReward maxReward);
}
