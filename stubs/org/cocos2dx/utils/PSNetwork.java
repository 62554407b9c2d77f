package org.cocos2dx.utils;

import android.app.Activity;

/**
 * Stand-in for the engine's network helper: nothing here needs the activity it is started with.
 */
public class PSNetwork {
    public static void init(Activity activity) {
    }
}
