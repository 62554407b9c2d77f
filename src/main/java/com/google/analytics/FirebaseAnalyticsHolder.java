/*
 * Static holder for a shared FirebaseAnalytics instance.
 */
package com.google.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseAnalyticsHolder {
    public static FirebaseAnalytics firebaseAnalytics;
}
