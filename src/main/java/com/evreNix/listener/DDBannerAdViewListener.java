/*
 * Extends the interstitial callbacks with the banner's expand and collapse events.
 */
package com.evreNix.listener;

import com.evreNix.model.DDAd;

/**
 * Banner广告回调
 */
public interface DDBannerAdViewListener extends DDInterstitialAdListener {

    void onAdExpanded(DDAd ad);

    void onAdCollapsed(DDAd ad);
}
