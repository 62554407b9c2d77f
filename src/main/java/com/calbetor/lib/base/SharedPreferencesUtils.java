/*
 * Wraps one private SharedPreferences file, named at construction. Gets read straight from the
 * file. Puts go to an Editor that is created on the first put and kept until apply(), which saves
 * it asynchronously and clears it, so the next put starts a fresh editor. Until apply() runs, get
 * does not see pending puts.
 */
package com.calbetor.lib.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to one preferences file. Puts gather in one editor and are saved together by
 * apply().
 */
public class SharedPreferencesUtils {
    private final SharedPreferences preferences;
    /**
     * Null whenever no put is pending.
     */
    private SharedPreferences.Editor editor;

    public SharedPreferencesUtils(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public int get(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public float get(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * Each put returns this, so several puts can be chained ahead of one apply().
     */
    public SharedPreferencesUtils put(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public SharedPreferencesUtils put(String key, long value) {
        edit().putLong(key, value);
        return this;
    }

    public SharedPreferencesUtils put(String key, float value) {
        edit().putFloat(key, value);
        return this;
    }

    public SharedPreferencesUtils put(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public SharedPreferencesUtils put(String key, String value) {
        edit().putString(key, value);
        return this;
    }

    /**
     * With no pending puts this does nothing, so calling it twice is harmless.
     */
    public void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }
}
