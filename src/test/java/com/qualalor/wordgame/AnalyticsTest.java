/*
 * Drives the game activity through Robolectric and reads the analytics output from
 * ThinkingAnalyticsSDK's events, userProperties, accountId and distinct id. setUp empties the
 * events and resets AnalyticsControl.startedActivityCount, so each test starts like a new process.
 * sessions() reduces the events to the order of session events. tracked() returns the properties
 * of the last event with a given name. The tests cover opening and closing sessions with day
 * counters, event and purchase properties, and user and device ids.
 */
package com.qualalor.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;
import com.calbetor.lib.base.Tools;
import com.plugin.analytics.AnalyticsControl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.statistics.StatisticsInterface;

/** Analytics jobs driven through Wordgame as Lua drives it; ThinkingData is read from its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest
{
    MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    /**
     * The tests read the app's events from this instance, so it must be the one the app logs to.
     */
    ThinkingAnalyticsSDK ta = ThinkingAnalyticsSDK.sharedInstance(app, "YOUR_THINKINGDATA_APP_ID");

    @Before
    public void setUp()
    {
        ta.events.clear();
        AnalyticsControl.startedActivityCount = 0; // a new process, whatever earlier tests left started
    }

    interface Check { boolean done() throws Exception; }

    static void waitFor(Check check) throws Exception
    {
        for (int i = 0; i < 100 && !check.done(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.done());
    }

    /**
     * Each event string is a name, one space, then a JSON object. close_session gets its
     * event_count appended, as in "close_session 2". Only new_device, new_session and
     * close_session are kept, joined by commas. The loop runs over a copy, so events added
     * meanwhile cannot break it.
     */
    String sessions() throws Exception
    {
        List<String> names = new ArrayList<>();
        for (String e : new ArrayList<>(ta.events))
        {
            String name = e.substring(0, e.indexOf(' '));
            if (name.equals("close_session"))
                name += " " + new JSONObject(e.substring(name.length())).get("event_count");
            if (name.matches("new_device|new_session|close_session.*"))
                names.add(name);
        }
        return String.join(",", names);
    }

    /** Properties of the last ThinkingData event of that name. */
    JSONObject tracked(String name) throws Exception
    {
        String last = null;
        for (String e : new ArrayList<>(ta.events))
            if (e.startsWith(name + " "))
                last = e;
        // If no event of that name was tracked, last is null and the call throws, failing the
        // test.
        return new JSONObject(last.substring(name.length()));
    }

    @Test
    public void sessionsAndDays() throws Exception
    {
        ActivityController<Wordgame> c = Robolectric.buildActivity(Wordgame.class).setup();
        // A first start with fresh preferences emits new_device then new_session.
        waitFor(() -> sessions().equals("new_device,new_session"));
        // Going to the background and back closes the session and opens a new one. The two
        // level_up events fall into the second session, whose close reports event_count 2. The
        // first close's count is left unchecked by replaceFirst.
        c.pause().stop().restart().resume();
        Wordgame.callFlurryOnEvent("level_up", "{}", "");
        Wordgame.callFlurryOnEvent("level_up", "{}", "");
        c.pause().stop();
        assertEquals("new_device,new_session,close_session,new_session,close_session 2", sessions().replaceFirst("close_session \\d+", "close_session"));
        c.destroy();
        assertEquals(1, ta.userProperties.get("sdk_play_day"));

        // started again on the next day, 3 days after install: no new_device, one more play day
        long now = System.currentTimeMillis();
        // Moving appStartTime back one day and installTime back three days (86400000 ms each)
        // makes the next start a new day. Play day goes from 1 to 2 and retention day becomes 3,
        // with no new_device.
        app.getSharedPreferences("app_data", 0).edit().putLong("appStartTime", now - 86400000L).putLong("installTime", now - 3 * 86400000L).commit();
        ta.events.clear();
        c = Robolectric.buildActivity(Wordgame.class).setup();
        waitFor(() -> sessions().equals("new_session"));
        assertEquals(2, ta.userProperties.get("sdk_play_day"));
        assertEquals(3, ta.userProperties.get("sdk_retention_day"));
        assertEquals(3, tracked("new_session").get("sdk_retention_day"));
        c.pause().stop().destroy();
    }

    @Test
    public void eventsReachThinkingData() throws Exception
    {
        ActivityController<Wordgame> c = Robolectric.buildActivity(Wordgame.class).setup();
        Wordgame.callFlurryOnEvent("level_up", "{\"lv\":3}", "");
        Wordgame.sendPurchaseEvent(0.99f, "USD", "coins");
        // level_up carries the fields of its JSON argument plus pn set to the package name.
        assertEquals("3 com.qualalor.wordgame", tracked("level_up").get("lv") + " " + tracked("level_up").get("pn"));
        JSONObject purchase = tracked("purchase");
        // sendPurchaseEvent's three arguments become value, currency and item_name.
        assertEquals("0.99 USD coins", purchase.get("value") + " " + purchase.get("currency") + " " + purchase.get("item_name"));
        c.pause().stop().destroy();
    }

    @Test
    public void userIdAndProperties() throws Exception
    {
        ActivityController<Wordgame> c = Robolectric.buildActivity(Wordgame.class).setup();
        // One user id reaches StatisticsInterface, Tools' stored id and ThinkingData's account id;
        // user properties go to ThinkingData.
        Wordgame.setFlurryUserId("u42");
        Wordgame.setUserProperty("vip", "1");
        assertTrue(StatisticsInterface.calls.contains("setUserId u42"));
        assertEquals("u42 u42 1", Tools.getUserId(app) + " " + ta.accountId + " " + ta.userProperties.get("vip"));
        assertEquals(ta.getDistinctId(), Wordgame.getTouristID());
        // The advertising id and Firebase app instance id arrive asynchronously, so wait for both;
        // their values come from PlayServicesDevice's shadows.
        waitFor(() -> ta.userProperties.has("idfa") && ta.userProperties.has("firebase_u_id"));
        assertEquals(PlayServicesDevice.advertisingId + " " + PlayServicesDevice.appInstanceId,
                ta.userProperties.get("idfa") + " " + ta.userProperties.get("firebase_u_id"));
        c.pause().stop().destroy();
    }
}
