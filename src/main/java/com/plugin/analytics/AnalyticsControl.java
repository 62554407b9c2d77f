/*
 * Sends every analytics call to ThinkingData through AnalyticsTracker, to Firebase Analytics and
 * to the Facebook logger, and keeps static session state that the lifecycle callbacks and the
 * event counter share. initAnalytics must run first, from Application.onCreate. It fills the
 * Firebase holder, the Facebook logger and eventCounter, which the event methods use without null
 * checks. activeThinkingData runs later and sets the context and app id that AnalyticsTracker and
 * the user methods look up. Event parameters move as JSON object strings, and toBundle turns them
 * into the Bundle that Firebase and Facebook take.
 */
package com.plugin.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.android.installreferrer.api.InstallReferrerClient;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.analytics.AnalyticsInitTask;
import com.google.analytics.AnalyticsTracker;
import com.google.analytics.AttributionUserSetter;
import com.google.analytics.DeepLinkCallback;
import com.google.analytics.DeferredLinkHandler;
import com.google.analytics.EventCounterCallback;
import com.google.analytics.FacebookLogger;
import com.google.analytics.FirebaseAnalyticsHolder;
import com.google.analytics.FirebaseIdCallback;
import com.google.analytics.InstallReferrerListener;
import com.google.analytics.SessionLifecycleCallbacks;
import com.google.analytics.TaskSuccessCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 统计入口: ThinkingData (through AnalyticsTracker), Firebase Analytics and the Facebook logger.
 */
public class AnalyticsControl {
    public static String deepLinkUrl = "";
    /**
     * Read by sendCloseSessionEvent and reported as event_count.
     */
    public static long sessionEventCount;
    public static int startedActivityCount;
    /**
     * Turned on by activeThinkingData, right after skipNextNewSession.
     */
    public static boolean sessionTrackingEnabled;
    public static boolean skipNextNewSession;
    /**
     * Set only by initAnalytics. Both event senders call it with each event id, so calling either
     * sender before initAnalytics throws a NullPointerException.
     */
    private static OnCallBackListener eventCounter;

    /**
     * Called from Application.onCreate. The channel argument is not used.
     */
    public static void initAnalytics(Application application, String channel) {
        // Registered first, so the session callbacks see activity starts that happen after this
        // point.
        application.registerActivityLifecycleCallbacks(new SessionLifecycleCallbacks());
        eventCounter = new EventCounterCallback();
        FacebookSdk.sdkInitialize(application);
        FacebookLogger.facebookLogger = AppEventsLogger.newLogger(application);
        // Every later Firebase call reads this holder, including the app instance id request
        // below.
        FirebaseAnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(application);
        // 延迟深度链接
        AppLinkData.fetchDeferredAppLinkData(application, new DeferredLinkHandler(new DeepLinkCallback(application, null)));
        // The app instance id arrives asynchronously, and FirebaseIdCallback receives it through
        // TaskSuccessCallback only when the task succeeds.
        FirebaseAnalyticsHolder.firebaseAnalytics.getAppInstanceId().addOnSuccessListener(new TaskSuccessCallback(new FirebaseIdCallback()));
        // The install referrer is read once; InstallReferrerListener stores it under install_reference.
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(application, "analysis");
        // An empty stored value means no referrer has been saved yet, so the client connects on
        // each start until the listener stores one.
        if (prefs.get("install_reference", "").isEmpty()) {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(application).build();
            referrerClient.startConnection(new InstallReferrerListener(referrerClient, prefs, application));
        }
    }

    /**
     * Starts ThinkingData for appId. AnalyticsInitTask sends this start's new_session, so the
     * first activity start skips its own. isDebug is not used.
     */
    public static void activeThinkingData(Context context, String appId, boolean isDebug) {
        // The application context is stored here, not the activity. These fields are set before
        // the cast below, so they stay set even if that cast fails.
        AnalyticsTracker.contextRef = new WeakReference<>(context.getApplicationContext());
        // setUserId, setUserProperties and getUserDistinctId pass this id to
        // ThinkingAnalyticsSDK.sharedInstance.
        AnalyticsTracker.thinkingAppId = appId;
        skipNextNewSession = true;
        sessionTrackingEnabled = true;
        // The cast requires context to be an Activity, and any other Context throws
        // ClassCastException here. The init task runs on a new thread, so this method returns
        // before ThinkingData has started.
        new Thread(new AnalyticsInitTask((Activity) context)).start();
        // Uses the same Activity cast. AttributionUserSetter is given the activity to use when the
        // advertising id arrives.
        Tools.requestAdvertisingId(context, new AttributionUserSetter((Activity) context));
    }

    /**
     * params is a JSON object string; it goes to ThinkingData as properties and to Firebase and
     * Facebook as a bundle.
     */
    public static void sendEvent(String eventId, String params) {
        // ThinkingData gets the raw JSON string, while Firebase and Facebook share one bundle
        // converted from it.
        AnalyticsTracker.track(eventId, params);
        eventCounter.onCallBack(eventId);
        // Text that is not a JSON object gives an empty bundle. Firebase and Facebook then still
        // log the event with no parameters, while ThinkingData gets the string as given.
        Bundle bundle = toBundle(params);
        FirebaseAnalyticsHolder.firebaseAnalytics.logEvent(eventId, bundle);
        FacebookLogger.trackEvent(eventId, bundle);
    }

    /**
     * Reaches only ThinkingData and the counter; Firebase and Facebook are not called. The bundle
     * is turned into JSON text because AnalyticsTracker.track takes a string.
     */
    public static void sendThinkingDataEvent(String eventId, Bundle params) {
        AnalyticsTracker.track(eventId, toJson(params).toString());
        eventCounter.onCallBack(eventId);
    }

    /**
     * revenue is a JSON object string such as {"currency":"USD","value":0.11}. adNetwork is not
     * used.
     */
    public static void sendAdRevenueEvent(String eventId, String adNetwork, String revenue) {
        // The revenue JSON becomes the event's params. Through toBundle,
        // {"currency":"USD","value":0.11} reaches Firebase with currency as a string and value as
        // the double 0.11.
        sendEvent(eventId, revenue);
    }

    public static void sendPurchaseEvent(Context context, String orderId, float price, String currency, String productName) {
        JSONObject params = new JSONObject();
        try {
            params.put(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);
            // Going through Float.toString keeps the decimal the float prints as. For example,
            // 0.99f becomes 0.99 rather than the widened double 0.9900000095367432.
            params.put(FirebaseAnalytics.Param.VALUE, Double.parseDouble(Float.toString(price)));
            params.put(FirebaseAnalytics.Param.CURRENCY, currency);
            params.put(FirebaseAnalytics.Param.ITEM_NAME, productName);
        } catch (Exception ignored) {}
        sendEvent(FirebaseAnalytics.Event.PURCHASE, params.toString());
    }

    /**
     * 账号id: kept under "user"/"user_id" (Tools.getUserId), and given to ThinkingData, Firebase
     * and Facebook.
     */
    public static void setUserId(Context context, String userId) {
        // apply writes in the background. The id is stored even when ThinkingData is not active
        // yet.
        new SharedPreferencesUtils(context, "user").put("user_id", userId).apply();
        ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(context, AnalyticsTracker.thinkingAppId);
        // sharedInstance is null until ThinkingData has started for this app id, so login is
        // skipped then while Firebase and Facebook still get the id.
        if (thinkingAnalyticsSDK != null) {
            thinkingAnalyticsSDK.login(userId);
        }
        FirebaseAnalyticsHolder.firebaseAnalytics.setUserId(userId);
        AppEventsLogger.setUserID(userId);
    }

    public static void setUserProperty(Context context, String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            // A null value makes put remove the key. The empty object still goes on, so nothing is
            // set anywhere.
            properties.put(key, value);
        } catch (Exception ignored) {}
        setUserProperties(context, properties);
    }

    public static void setUserProperties(Context context, JSONObject properties) {
        ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(context, AnalyticsTracker.thinkingAppId);
        if (thinkingAnalyticsSDK != null) {
            thinkingAnalyticsSDK.user_set(properties);
        }
        // Runs even when ThinkingData is not active. optString hands Firebase every value as text,
        // so the number 5 is set as "5".
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            FirebaseAnalyticsHolder.firebaseAnalytics.setUserProperty(key, properties.optString(key));
        }
    }

    /**
     * ThinkingData's distinct (visitor) id; "" before ThinkingData is active.
     */
    public static String getUserDistinctId(Context context) {
        ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(context, AnalyticsTracker.thinkingAppId);
        return thinkingAnalyticsSDK == null ? "" : thinkingAnalyticsSDK.getDistinctId();
    }

    /**
     * Ends the session with the number of events sent in it.
     */
    public static void sendCloseSessionEvent() {
        // Built by string concatenation. Because sessionEventCount is a long, the result is valid
        // JSON such as {"event_count":12}.
        AnalyticsTracker.track("close_session", "{\"event_count\":" + sessionEventCount + "}");
    }

    // Sessions and Adjust follow the activities through SessionLifecycleCallbacks.
    public static void onPause() {}

    public static void onResume() {}

    public static void onDestroy() {}

    private static Bundle toBundle(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = object.get(key);
                // JSON integers are stored as longs and other numbers as doubles. For example,
                // {"n":3,"v":0.5,"ok":true} gives n=3L, v=0.5 and ok as the string "true". Nested
                // objects and JSON null become their text.
                if (value instanceof Integer || value instanceof Long) {
                    bundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        } catch (Exception ignored) {}
        // Text that cannot be parsed as a JSON object gives an empty bundle, because the catch
        // returns it unfilled.
        return bundle;
    }

    private static JSONObject toJson(Bundle bundle) {
        JSONObject object = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                // wrap turns arrays and collections into JSONArray and maps into JSONObject, and
                // gives null for types it cannot map. A null put leaves that key out, and a put
                // that throws, such as a NaN double, skips only that key.
                object.put(key, JSONObject.wrap(bundle.get(key)));
            } catch (Exception ignored) {}
        }
        return object;
    }
}
