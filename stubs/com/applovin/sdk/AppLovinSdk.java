package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for AppLovin MAX's SDK entry point: initialising completes at once and is reported on
 * the main thread.
 */
public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        // A new object on each call, unlike AppLovin's one shared instance.
        return new AppLovinSdk();
    }

    public void initializeSdk(final SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /**
     * No mediated networks are integrated here, so the debugger has nothing to list.
     */
    public void showMediationDebugger() {
    }
}
