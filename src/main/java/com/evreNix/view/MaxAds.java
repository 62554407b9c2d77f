/*
 * Each ad object owns one instance, which implements both of MAX's listener interfaces, so
 * banners, interstitials and rewarded ads all use the same bridge type. Each callback converts
 * MAX's types with toDDAd or a new DDError and calls the same-named method on listener. The field
 * is read on every callback, so a listener set after construction takes effect for later
 * callbacks.
 */
package com.evreNix.view;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.evreNix.listener.DDBannerAdViewListener;
import com.evreNix.listener.DDInterstitialAdListener;
import com.evreNix.listener.DDRewardVideoAdListener;
import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;

/**
 * Hands MAX's callbacks on to the listener set on the ad, each DDAd built from MAX's ad, revenue
 * included. Banner callbacks reach a DDBannerAdViewListener, reward callbacks a
 * DDRewardVideoAdListener.
 */
final class MaxAds implements MaxAdViewAdListener, MaxRewardedAdListener {

    /**
     * Package-private so the ad classes can assign it directly. It is typed as the base interface
     * and cast to the banner or reward subinterface in those callbacks.
     */
    DDInterstitialAdListener listener;

    /**
     * Copies format, unit id, network name, network placement, placement, revenue, revenue
     * precision, waterfall and creative id into a DDAd through its builder; every callback builds
     * a fresh one.
     */
    static DDAd toDDAd(MaxAd ad) {

        return new DDAd.Builder()
                .setmMaxAdFormat(ad.getFormat())
                .setmAdUnitId(ad.getAdUnitId())
                .setmNetworkName(ad.getNetworkName())
                .setmNetworkPlacement(ad.getNetworkPlacement())
                .setmPlacement(ad.getPlacement())
                .setmRevenue(ad.getRevenue())
                .setmRevenuePrecision(ad.getRevenuePrecision())
                .setmWaterfall(ad.getWaterfall())
                .setmCreativeId(ad.getCreativeId())
                .build();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        listener.onAdLoaded(toDDAd(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A load failure carries the unit id rather than an ad, since no ad exists yet.
        listener.onAdLoadFailed(adUnitId, new DDError(error));
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        listener.onAdDisplayed(toDDAd(ad));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        listener.onAdHidden(toDDAd(ad));
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        listener.onAdClicked(toDDAd(ad));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        listener.onAdDisplayFailed(toDDAd(ad), new DDError(error));
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        ((DDBannerAdViewListener) listener).onAdExpanded(toDDAd(ad));
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        ((DDBannerAdViewListener) listener).onAdCollapsed(toDDAd(ad));
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        ((DDRewardVideoAdListener) listener).onRewardedVideoStarted(toDDAd(ad));
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        ((DDRewardVideoAdListener) listener).onRewardedVideoCompleted(toDDAd(ad));
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        ((DDRewardVideoAdListener) listener).onUserRewarded(toDDAd(ad), maxReward);
    }
}
