/*
 * Every call fetches the app's default SharedPreferences anew, so this class keeps no state of its
 * own. getString reads any key by name, while the form date and form count methods each use one
 * fixed key. Each put saves on its own with apply(), which writes to disk in the background.
 */
package com.evreNix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, where the consent platform stores its IABTCF_* answers, and the
 * date and count of the consent form shown today.
 */
public class SpUtil {

    private static final String KEY_FORM_DATE = "form_date";
    private static final String KEY_TODAY_COUNT = "form_today_count";

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    /**
     * Takes no key; it always reads form_date.
     */
    public static String getDataString(Context context, String defValue) {
        return preferences(context).getString(KEY_FORM_DATE, defValue);
    }

    public static void putDataString(Context context, String value) {
        preferences(context).edit().putString(KEY_FORM_DATE, value).apply();
    }

    public static int getTodayCount(Context context, int defValue) {
        return preferences(context).getInt(KEY_TODAY_COUNT, defValue);
    }

    public static void putTodayCount(Context context, int count) {
        preferences(context).edit().putInt(KEY_TODAY_COUNT, count).apply();
    }
}
