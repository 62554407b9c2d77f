package org.cocos2dx.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's network helper: it keeps the activity it is started with.
 */
public class PSNetwork {
    public static Activity activity;

    public static void init(Activity activity) {
        PSNetwork.activity = activity;
    }
}
