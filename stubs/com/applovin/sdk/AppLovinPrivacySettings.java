package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin MAX's privacy settings: the user's consent is kept in the SDK's
 * preferences.
 */
public class AppLovinPrivacySettings {

    private static final String PREFERENCES = "com.applovin.sdk.preferences";

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean("has_user_consent", hasUserConsent).apply();
    }
}
