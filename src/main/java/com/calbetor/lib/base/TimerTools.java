package com.calbetor.lib.base;

import android.os.Handler;
import android.os.Looper;

public class TimerTools {
    /**
     * Calls the listener once a second on the main thread, for as long as the process lives.
     */
    public static void startTimer(final OnCallBackListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCallBack("");
                // Reposts itself after each call, so ticks are one second apart plus the
                // listener's run time, and they never stop.
                handler.postDelayed(this, 1000L);
            }
        }, 1000L);
    }
}
