package com.qualalor.wordgame;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the daily notice when AlarmService's job (or the pre-O alarm) fires.
 */
public class NoticeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The notice id is also the "tag" Wordgame reports to Lua, so it must not be 0.
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, NotificationBuilder.build(context, 1));
    }
}
