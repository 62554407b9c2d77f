/*
 * Keeps process-wide analytics metadata in static fields and sends events to ThinkingAnalytics
 * with that metadata merged into each event's properties. AnalyticsInitTask fills most fields.
 * track does nothing when the event name is empty or when contextRef is unset or cleared. Before
 * each event it also records the AppsFlyer and Adjust ids as set-once user attributes.
 */
package com.google.analytics;

import android.content.Context;
import android.text.TextUtils;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.SharedPreferencesUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class AnalyticsTracker {
    public static String packageName = "";
    public static String idfa = "";
    public static String language = "";
    public static int sdkCode;
    public static int appCode;
    public static int playDay;
    public static int retentionDay;
    public static String pluginVersion = "";
    /**
     * Weak, so the tracker does not keep a Context alive; once it is cleared, track drops events
     * without reporting an error.
     */
    public static WeakReference<Context> contextRef;
    public static String thinkingAppId;

    public static void track(String event, String properties) {
        if (!TextUtils.isEmpty(event) && contextRef != null && contextRef.get() != null) {
            JSONObject props;
            try {
                // A null or malformed properties string yields an empty object, so callers may
                // pass null.
                props = new JSONObject(properties);
            } catch (Exception e) {
                props = new JSONObject();
            }
            SharedPreferencesUtils prefs = new SharedPreferencesUtils(contextRef.get(), "w");
            // 添加通用字段
            try {
                props.put("lan", language);
                props.put("pn", packageName);
                props.put("tf_plugin_version", pluginVersion);
                props.put("idfa", idfa);
                // Group values come from the "w" preferences and default to the string "null" when
                // unset.
                props.put("groupA", prefs.get("groupA", "null"));
                props.put("groupC", prefs.get("groupC", "null"));
                props.put("sdk_play_day", playDay);
                props.put("sdk_retention_day", retentionDay);
                props.put("app_code", appCode);
                props.put("sdk_code", sdkCode);
                props.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(contextRef.get()));
                props.put("ajid", Adjust.getAdid());
            } catch (Exception ignored) {}
            try {
                JSONObject userAttr = new JSONObject();
                userAttr.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(contextRef.get()));
                userAttr.put("ajid", Adjust.getAdid());
                // This has its own try so that a failed attribute update does not stop the event
                // from being tracked.
                try {
                    ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(contextRef.get(), thinkingAppId);
                    if (thinkingAnalyticsSDK != null) {
                        // user_setOnce keeps values that are already stored, so repeated calls do
                        // not overwrite the ids.
                        thinkingAnalyticsSDK.user_setOnce(userAttr);
                    }
                } catch (Exception ignored) {}
                ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(contextRef.get(), thinkingAppId);
                if (thinkingAnalyticsSDK != null) {
                    thinkingAnalyticsSDK.track(event, props);
                }
            } catch (Exception ignored) {}
        }
    }
}
