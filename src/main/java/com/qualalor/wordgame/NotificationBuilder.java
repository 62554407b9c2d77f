/*
 * Builds the notification that NoticeReceiver posts, creating its channel first on Android O and
 * later.
 */
package com.qualalor.wordgame;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the daily notice: the app's icon and name; a tap opens Wordgame with the int extra "tag".
 */
public class NotificationBuilder {
    public static Notification build(Context ctx, int tag) {
        CharSequence name = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists only updates its name and keeps the user's
            // settings.
            nm.createNotificationChannel(new NotificationChannel("notice", name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(ctx, Wordgame.class);
        open.putExtra("tag", tag);
        // The tag doubles as the request code, so different tags keep separate pending intents;
        // for the same tag, FLAG_UPDATE_CURRENT replaces the extras.
        PendingIntent tap = PendingIntent.getActivity(ctx, tag, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(ctx, "notice")
                .setSmallIcon(ctx.getApplicationInfo().icon)
                .setContentTitle(name)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
    }
}
