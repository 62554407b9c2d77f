/*
 * Static holder for a Facebook AppEventsLogger. trackEvent drops events until facebookLogger is
 * assigned.
 */
package com.google.analytics;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public final class FacebookLogger {
    public static AppEventsLogger facebookLogger;

    public static void trackEvent(String eventName, Bundle bundle) {
        if (facebookLogger != null) {
            facebookLogger.logEvent(eventName, bundle);
        }
    }
}
