/*
 * Wraps RemoteConfig so callers get fixed defaults (false, 0, 0 or an empty string) until its
 * config reports ready. It also starts Firebase from the context whose process matches the package
 * name, and subscribes or unsubscribes a push topic built from the device's whole-hour UTC offset.
 */
package com.calbetor.lib.firebase;

import android.content.Context;

import com.calbetor.lib.base.Tools;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.RemoteConfig;

public class FirebaseHelper {
    /**
     * Reads the zone's offset at instant 0 (the 1970 epoch) in milliseconds and truncates it to
     * whole hours: +5:30 gives 19800000 ms, then 19800 s, then 5; -3:30 gives -3. Any exception
     * leaves 0.
     */
    public static int getGMT() {
        int gmt = 0;
        try {
            TimeZone tz = Calendar.getInstance().getTimeZone();
            int timeOffset = tz.getOffset(0);
            gmt = timeOffset / 1000;
        } catch (Exception e) {
        }
        return gmt / 3600;
    }

    public static boolean getRemoteBoolean(String key){
        if(RemoteConfig.isConfigReady())
            return RemoteConfig.getRemoteBoolean(key);
        else
            return false;
    }

    public static double getRemoteDouble(String key){
        if(RemoteConfig.isConfigReady())
            return RemoteConfig.getRemoteDouble(key);
        else
            return 0;
    }

    public static long getRemoteLong(String key){
        if(RemoteConfig.isConfigReady())
            return RemoteConfig.getRemoteLong(key);
        else
            return 0;
    }

    public static String getRemoteString(String key){
        if(RemoteConfig.isConfigReady())
            return RemoteConfig.getRemoteString(key);
        else
            return "";
    }

    public static void init(Context ctx){
        if (!Tools.inProcess(ctx, ctx.getPackageName())) {
            return;
        }
        if (RemoteConfig.hasFirebaseApp()) {
            RemoteConfig.initFirebase(ctx);
        }
    }

    public static void setPushStatus(boolean subscribed) {
        // The topic is "daily1_" plus getGMT(), e.g. "daily1_5", or "daily1_-3" for a negative
        // offset.
        setPushStatus(subscribed, "daily1_" + getGMT());
    }

    public static void setPushStatus(boolean subscribed, String topic) {
        // Without Firebase Messaging the request is silently dropped.
        if (!RemoteConfig.hasFirebaseMessaging())
            return;
        RemoteConfig.setTopicSubscribed(subscribed, topic);
    }
}
