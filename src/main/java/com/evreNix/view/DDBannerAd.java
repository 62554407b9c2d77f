package com.evreNix.view;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.evreNix.listener.DDBannerAdViewListener;
import com.evreNix.model.DDError;

/**
 * Banner ad around MAX's banner view.
 */
public class DDBannerAd {

    private final Activity mActivity;
    private final MaxAdView mAdView;
    private DDBannerAdViewListener mListener;

    public DDBannerAd(String adUnitId, Activity activity) {

        mActivity = activity;
        mAdView = new MaxAdView(adUnitId, activity);
        mAdView.setListener(new MaxAdViewAdListener() {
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
            public void onAdExpanded(MaxAd ad) {
                mListener.onAdExpanded(MaxAds.toDDAd(ad));
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                mListener.onAdCollapsed(MaxAds.toDDAd(ad));
            }
        });
    }

    public void setBannerAdViewListener(DDBannerAdViewListener listener) {

        mListener = listener;
    }

    /**
     * Adds the banner to the container and loads it. Without layout params the banner spans the
     * container's width, 50dp high, at its bottom.
     */
    public void loadAd(RelativeLayout container, RelativeLayout.LayoutParams layoutParams) {

        if (layoutParams == null) {
            int height = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        container.addView(mAdView, layoutParams);
        mAdView.loadAd();
    }

    public void showAd() {

        mAdView.setVisibility(View.VISIBLE);
    }

    public MaxAdView getAdView() {

        return mAdView;
    }
}
