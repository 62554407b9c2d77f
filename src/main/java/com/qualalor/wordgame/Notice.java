/*
 * Schedules a single delayed notice and keeps an on/off flag under "open" in the "notice"
 * preferences. From Android O it uses JobScheduler job id 0 running AlarmService; before that, a
 * wakeup alarm that broadcasts to NoticeReceiver with request code 0. setNotice reschedules only
 * while the flag is on.
 */
package com.qualalor.wordgame;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class Notice {
    /**
     * On older versions FLAG_NO_CREATE returns null when no matching pending intent exists,
     * meaning no alarm is pending.
     */
    private static void clear(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler sc = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (sc == null)
                return;
            sc.cancel(0);
        } else {
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            if (am == null)
                return;
            PendingIntent p = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, NoticeReceiver.class), PendingIntent.FLAG_NO_CREATE);
            if (p == null)
                return;
            am.cancel(p);
        }
    }

    public static void closeNotice(Context ctx) {
        if(ctx == null) {
            return;
        }
        try {
            // The flag is written before cancelling, so later setNotice calls stay off even if
            // cancel throws; exceptions are swallowed.
            ctx.getSharedPreferences("notice", Context.MODE_PRIVATE).edit().putBoolean("open", false).apply();
            clear(ctx);
        } catch (Exception ex){

        }
    }

    public static boolean isOpen(Context ctx) {
        try {
            // A missing key counts as open, but a read failure reports closed.
            return ctx.getSharedPreferences("notice", Context.MODE_PRIVATE).getBoolean("open", true);
        } catch (Exception e){
            return false;
        }
    }

    public static void openNotice(Context ctx, long time) {
        if(ctx == null) {
            return;
        }
        ctx.getSharedPreferences("notice", Context.MODE_PRIVATE).edit().putBoolean("open", true).apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobScheduler sc = (JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (sc == null)
                return;
            // Reusing the id that clear cancels keeps at most one pending notice job.
            sc.cancel(0);
            JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(ctx.getPackageName(), AlarmService.class.getName()));
            // Equal latency and deadline make the job due time milliseconds from now, e.g. 3600000
            // for one hour.
            builder.setMinimumLatency(time);
            builder.setOverrideDeadline(time);
            sc.schedule(builder.build());
        } else {
            AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            if (am == null)
                return;
            PendingIntent p = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, NoticeReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
            // The alarm uses wall-clock time, now plus time; FLAG_CANCEL_CURRENT replaces any
            // earlier pending intent.
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, p);
        }
    }

    public static void setNotice(Context ctx, long time) {
        if(ctx == null) {
            return;
        }
        clear(ctx);
        if (!isOpen(ctx))
            return;
        openNotice(ctx, time);
    }
}
