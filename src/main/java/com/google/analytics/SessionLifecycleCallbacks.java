/*
 * Tracks app sessions by counting started activities. When the count goes from 0 to 1, a session
 * begins: sessionEventCount is reset and new_session is sent unless skipNextNewSession is set.
 * When the count returns to 0, sendCloseSessionEvent is called. Both steps run only when
 * sessionTrackingEnabled is true. Resume and pause are forwarded to Adjust.
 */
package com.google.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.plugin.analytics.AnalyticsControl;

public final class SessionLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityStarted(Activity activity) {
        if (AnalyticsControl.startedActivityCount == 0 && AnalyticsControl.sessionTrackingEnabled) {
            AnalyticsControl.sessionEventCount = 0;
            if (!AnalyticsControl.skipNextNewSession) {
                AnalyticsTracker.track("new_session", null);
            }
            // The skip flag is consumed by one session start, so it suppresses only the next
            // new_session.
            AnalyticsControl.skipNextNewSession = false;
        }
        AnalyticsControl.startedActivityCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Decremented before the check, so the stop of the last started activity sees 0.
        AnalyticsControl.startedActivityCount--;
        if (AnalyticsControl.startedActivityCount == 0 && AnalyticsControl.sessionTrackingEnabled) {
            AnalyticsControl.sendCloseSessionEvent();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}
}
