package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config (not served): publish() plays the console; fetch takes the published values and
 * activate makes them the ones read, both at once; unset or unconvertible values read as the SDK's defaults.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private static final Map<String, String> published = new HashMap<>();
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** The console's side: publishes a parameter value for later fetches. */
    public static void publish(String key, String value) {
        synchronized (published) {
            published.put(key, value);
        }
    }

    /**
     * The interval is ignored and every fetch copies the published values, whereas Firebase serves
     * its cache until the interval has passed.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        synchronized (published) {
            fetched = new HashMap<>(published);
        }
        return Tasks.forResult(null);
    }

    /** True when fetched values were newly made active. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetched = null;
        return Tasks.forResult(true);
    }

    public synchronized boolean getBoolean(String key) {
        String value = active.get(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public synchronized double getDouble(String key) {
        try {
            return Double.parseDouble(active.get(key));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(active.get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
