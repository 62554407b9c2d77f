package org.cocos2dx.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's native helper: it keeps the activity it is started with.
 */
public class PSNative {
    public static Activity activity;

    public static void init(Activity activity) {
        PSNative.activity = activity;
    }
}
