package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

/**
 * Part of the AppLovin MAX stand-in: one ad request. It answers on the main thread a second
 * later, with an ad while the device is online, else with MAX's no-network error.
 */
final class AdRequest {

    static final long LOAD_MILLIS = 1000;
    static final int NO_NETWORK = -1009;

    interface Loaded {
        void onLoaded(MaxAd ad);
    }

    static void load(final Context context, final String adUnitId, final MaxAdFormat format, final MaxAdListener listener, final Loaded loaded) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MaxAdWaterfallInfo waterfall = new MaxAdWaterfallInfo();
                NetworkInfo network = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    loaded.onLoaded(new MaxAd(format, adUnitId, waterfall));
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError(NO_NETWORK, "No network", waterfall));
                }
            }
        }, LOAD_MILLIS);
    }
}
