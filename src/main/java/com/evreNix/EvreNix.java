package com.evreNix;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.evreNix.listener.SdkInitializationListener;

/**
 * Entry point of the ad wrapper: starts AppLovin MAX and manages the stored ad consent.
 */
public class EvreNix {

    /**
     * Starts MAX; the listener is called on the main thread once it is ready.
     */
    public static void init(Activity activity, final SdkInitializationListener listener) {

        // MAX's own listener is adapted; the configuration is forwarded unchanged.
        AppLovinSdk.getInstance(activity).initializeSdk(new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                listener.onSdkInitialized(configuration);
            }
        });
    }

    /**
     * 清除已保存的广告同意信息（IABTCF_*），并告知MAX用户尚未同意
     */
    public static void resetConsentInformation(Activity activity) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        // Only keys with the IABTCF_ prefix are removed; other default preferences stay. All
        // removals go into one editor and are saved together by apply.
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("IABTCF_")) {
                editor.remove(key);
            }
        }
        editor.apply();
        // MAX keeps its own consent flag, so it is reset as well as the stored strings.
        AppLovinPrivacySettings.setHasUserConsent(false, activity);
    }
}
