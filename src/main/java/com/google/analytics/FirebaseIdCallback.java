/*
 * Stores the received Firebase id as the set-once user attribute firebase_u_id in
 * ThinkingAnalytics. TaskSuccessCallback supplies the id.
 */
package com.google.analytics;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.calbetor.lib.base.OnCallBackListener;

import org.json.JSONObject;

public final class FirebaseIdCallback implements OnCallBackListener {
    @Override
    public final void onCallBack(String firebaseId) {
        JSONObject userAttr;
        try {
            userAttr = new JSONObject();
            userAttr.put("firebase_u_id", firebaseId);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the JSON fails, nothing is sent.
            return;
        }
        try {
            // A null AnalyticsTracker.contextRef throws here, and the exception is swallowed.
            ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(AnalyticsTracker.contextRef.get(), AnalyticsTracker.thinkingAppId);
            if (thinkingAnalyticsSDK != null) {
                thinkingAnalyticsSDK.user_setOnce(userAttr);
            }
        } catch (Exception ignore) {}
    }
}
