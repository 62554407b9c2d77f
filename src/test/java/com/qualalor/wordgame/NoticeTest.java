/*
 * Follows the daily notice through Robolectric's JobScheduler, NotificationManager and
 * started-activity shadows. A true push status schedules job 0 for AlarmService with a one-day
 * minimum latency; false cancels it. The second test runs the pending job's service directly and
 * follows the posted notification's tap back into Wordgame and Lua. tearDown stops the blink
 * timers that the tests started.
 */
package com.qualalor.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily notice: Lua's setPushStatus, the scheduled job, the posted notice and its tap. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest
{
    @After
    public void tearDown()
    {
        StartApp.stopBlinking();
    }

    @Test
    public void pushStatusSchedulesOrCancelsTheDailyNotice() throws Exception
    {
        Wordgame w = WordgameTest.start(null);
        JobScheduler jobs = w.getSystemService(JobScheduler.class);
        // The notice starts open, and any job scheduled at startup is cleared so the next lookup
        // sees only setPushStatus's job.
        assertTrue(Notice.isOpen(w));
        jobs.cancelAll();
        Wordgame.setPushStatus("true", "u1");
        JobInfo job = jobs.getPendingJob(0);
        assertEquals(Arrays.asList(AlarmService.class.getName(), 24 * 3600 * 1000L),
                Arrays.asList(job.getService().getClassName(), job.getMinLatencyMillis()));
        Wordgame.setPushStatus("false", "u1");
        assertNull(jobs.getPendingJob(0));
        // After "false", even a direct setNotice with 1000 schedules nothing, and Notice reports
        // closed.
        Notice.setNotice(w, 1000);
        assertNull(jobs.getPendingJob(0));
        assertFalse(Notice.isOpen(w));
        Wordgame.setPushStatus("TRUE", "u1"); // the notice side ignores case
        assertNotNull(jobs.getPendingJob(0));
    }

    @Test
    public void scheduledJobPostsNoticeWhoseTapTellsLua() throws Exception
    {
        Wordgame w = WordgameTest.start(null);
        // Job 0 is already pending from startup. Its service class is loaded by name and started
        // as a JobService with null parameters, so it posts the notice at once.
        JobInfo job = w.getSystemService(JobScheduler.class).getPendingJob(0);
        Class<? extends Service> service = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
        ((JobService) Robolectric.buildService(service).create().get()).onStartJob(null);
        WordgameTest.idle(0);
        NotificationManager nm = w.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // Title and channel name are both "Wordgame", and the small icon is the launcher icon.
        assertEquals(Arrays.asList("Wordgame", R.mipmap.ic_launcher, "Wordgame"),
                Arrays.asList(n.extras.getString(Notification.EXTRA_TITLE), n.getSmallIcon().getResId(),
                        nm.getNotificationChannel(n.getChannelId()).getName()));

        // Sending the content intent starts Wordgame; building that activity from the started
        // intent lets it read the tap, which getLocalPushTag then reports as "1".
        n.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Wordgame.class.getName(), tap.getComponent().getClassName());
        StartApp.track(Robolectric.buildActivity(Wordgame.class, tap).setup());
        assertEquals("1", Wordgame.getLocalPushTag());
        Cocos2dxLuaJavaBridge.calls.clear();
        // With callback 3 registered, callPushNativeFun posts a receiveLocalNotification call to
        // Lua, which runs once the main looper idles.
        Wordgame.setNativeCall(3);
        Wordgame.callPushNativeFun();
        WordgameTest.idle(0);
        assertEquals(Arrays.asList("3 {\"main\":\"receiveLocalNotification\"}"), Cocos2dxLuaJavaBridge.calls);
    }
}
