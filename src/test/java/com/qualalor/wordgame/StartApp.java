package com.qualalor.wordgame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start: Robolectric builds MyApplication from the manifest; the launcher's MAIN/LAUNCHER
 * intent, resolved through the package manager, starts the activity, which then runs 5 s of
 * main-looper time. Prints what reached the Lua bridge. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
    /** What the tests started, for stopBlinking. */
    static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Starts the launcher activity as a launcher would; extras (e.g. "tag") go on its intent. */
    static ActivityController<? extends Activity> launch(Intent extras) throws Exception
    {
        Context app = RuntimeEnvironment.getApplication();
        // This is null if the manifest declares no launcher activity, and the calls below would
        // then throw.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (extras != null)
            intent.putExtras(extras);
        Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Lifecycle steps run in order up to visible, so the window is attached. The controller is
        // tracked for stopBlinking.
        return track(Robolectric.buildActivity(main, intent).create().start().resume().visible());
    }

    static <T extends Activity> ActivityController<T> track(ActivityController<T> controller)
    {
        started.add(controller);
        return controller;
    }

    /**
     * Cancels the blink timer of each Wordgame a test started. It runs in real time, so it would go on
     * redrawing the icon during later tests, and each frame moves Robolectric's shared clock by 15 ms.
     */
    static void stopBlinking()
    {
        for (ActivityController<? extends Activity> controller : started)
        {
            // Every tracked activity must be a Wordgame; any other type fails this cast.
            Timer timer = ((Wordgame) controller.get()).refreshTimer;
            // The timer may be null, and is skipped then.
            if (timer != null)
                timer.cancel();
        }
        // The list is emptied so the next test cancels only its own.
        started.clear();
    }

    @Test
    public void start() throws Exception
    {
        Cocos2dxLuaJavaBridge.calls.clear();
        Activity activity = launch(null).get();
        // The 5 s are main-looper time only; the test does not wait that long in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Started " + activity.getClass().getName() + "; Lua bridge received: " + Cocos2dxLuaJavaBridge.calls);
        // The start must neither close the activity nor leave its window hidden.
        assertTrue(activity.getWindow().getDecorView().isShown() && !activity.isFinishing());
    }
}
