package cn.thinkingdata.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the ThinkingData analytics SDK (not served): one instance per app id records and logs the events,
 * user properties, account id and distinct id it is given, for runs and tests to read.
 */
public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    /** "name {properties}" per tracked event, in order. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public final JSONObject userProperties = new JSONObject();
    public volatile String accountId;
    private final String distinctId;

    private ThinkingAnalyticsSDK(Context context) {
        // The distinct id is made once per install and kept, as the SDK does.
        SharedPreferences sp = context.getSharedPreferences("com.thinkingdata.analyse", Context.MODE_PRIVATE);
        String id = sp.getString("distinctID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("distinctID", id).apply();
        }
        distinctId = id;
    }

    /** The instance of the app id, made on first use; none without an app id. */
    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId) {
        if (context == null || appId == null || appId.isEmpty()) {
            return null;
        }
        ThinkingAnalyticsSDK sdk = instances.get(appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(context.getApplicationContext());
            instances.put(appId, sdk);
        }
        return sdk;
    }

    /**
     * Unlike the ThinkingData SDK, which queues events for upload to its server, this only records
     * and logs them.
     */
    public void track(String eventName, JSONObject properties) {
        events.add(eventName + " " + properties);
        Log.i("ThinkingData", "track " + eventName + " " + properties);
    }

    public void user_set(JSONObject properties) {
        setUser(properties, false);
        Log.i("ThinkingData", "user_set " + properties);
    }

    /** Keeps a property's first value. */
    public void user_setOnce(JSONObject properties) {
        setUser(properties, true);
        Log.i("ThinkingData", "user_setOnce " + properties);
    }

    public void login(String accountId) {
        this.accountId = accountId;
        Log.i("ThinkingData", "login " + accountId);
    }

    public String getDistinctId() {
        return distinctId;
    }

    private void setUser(JSONObject properties, boolean once) {
        synchronized (userProperties) {
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                try {
                    if (!once || !userProperties.has(key)) {
                        userProperties.put(key, properties.get(key));
                    }
                } catch (JSONException ignored) {
                }
            }
        }
    }
}
