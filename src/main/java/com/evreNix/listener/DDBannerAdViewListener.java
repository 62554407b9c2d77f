package com.evreNix.listener;

import com.evreNix.model.DDAd;
import com.evreNix.model.DDError;

/**
 * Banner广告回调
 */
public interface DDBannerAdViewListener {

    void onAdLoaded(DDAd ad);

    void onAdLoadFailed(String adUnitId, DDError error);

    void onAdClicked(DDAd ad);

    void onAdDisplayed(DDAd ad);

    void onAdDisplayFailed(DDAd ad, DDError error);

    void onAdHidden(DDAd ad);

    void onAdExpanded(DDAd ad);

    void onAdCollapsed(DDAd ad);
}
