package com.evreNix.view;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.evreNix.listener.DDBannerAdViewListener;

/**
 * Banner ad around MAX's banner view.
 */
public class DDBannerAd {

    private final Activity mActivity;
    private final MaxAdView mAdView;
    /**
     * MaxAds forwards every callback to its listener, so set one before loadAd.
     */
    private final MaxAds mListener = new MaxAds();

    public DDBannerAd(String adUnitId, Activity activity) {

        mActivity = activity;
        mAdView = new MaxAdView(adUnitId, activity);
        mAdView.setListener(mListener);
    }

    public void setBannerAdViewListener(DDBannerAdViewListener listener) {

        mListener.listener = listener;
    }

    /**
     * Adds the banner to the container and loads it. Without layout params the banner spans the
     * container's width, 50dp high, at its bottom.
     */
    public void loadAd(RelativeLayout container, RelativeLayout.LayoutParams layoutParams) {

        if (layoutParams == null) {
            // 50dp in pixels; at density 2.75 this is 137.5, truncated to 137 px.
            int height = (int) (50 * mActivity.getResources().getDisplayMetrics().density);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // The same view is added on every call; a view takes one parent, so it must leave its old
        // container before loadAd runs again.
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
