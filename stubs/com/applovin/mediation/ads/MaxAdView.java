package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for AppLovin MAX's banner view: it loads when told and, while auto-refresh is on (as
 * after a load), loads a new banner every 10 seconds.
 */
public class MaxAdView extends RelativeLayout {

    /**
     * The interval is fixed at 10 seconds here; in MAX the banner refresh interval comes from the
     * ad unit's settings on AppLovin's side.
     */
    static final long REFRESH_MILLIS = 10000;

    private final String adUnitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            loadAd();
        }
    };
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdRequest.load(getContext(), adUnitId, MaxAdFormat.BANNER, listener, new AdRequest.Loaded() {
            @Override
            public void onLoaded(MaxAd ad) {
                listener.onAdLoaded(ad);
            }
        });
        handler.removeCallbacks(refresh);
        if (autoRefresh) {
            handler.postDelayed(refresh, REFRESH_MILLIS);
        }
    }

    public void startAutoRefresh() {
        autoRefresh = true;
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_MILLIS);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        handler.removeCallbacks(refresh);
    }
}
