/*
 * Counts the events in the current session by adding one to AnalyticsControl.sessionEventCount for
 * each callback; the event id is ignored.
 */
package com.google.analytics;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackListener;

public final class EventCounterCallback implements OnCallBackListener {
    @Override
    public final void onCallBack(String eventId) {
        AnalyticsControl.sessionEventCount += 1L;
    }
}
