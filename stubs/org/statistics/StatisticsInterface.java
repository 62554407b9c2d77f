package org.statistics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the statistics plugin behind Wordgame's Flurry-named bridge methods (not served): each call is
 * recorded and logged, for runs and tests to read.
 */
public class StatisticsInterface {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void endTimedEvent(String eventId) {
        record("endTimedEvent " + eventId);
    }

    public static void setUserId(String userId) {
        record("setUserId " + userId);
    }

    public static void onStart(Context context) {
        record("onStart " + context.getClass().getSimpleName());
    }

    public static void onStop(Context context) {
        record("onStop " + context.getClass().getSimpleName());
    }

    private static void record(String call) {
        calls.add(call);
        Log.i("StatisticsInterface", call);
    }
}
