/*
 * Starts Wordgame through StartApp and checks what the start sets up and what its static methods,
 * called as Lua calls them, return or send. The start's share includes the immersive screen flags,
 * the blinking launcher icon, the ad container, billing, analytics, Facebook tracking and a daily
 * job. Other tests cover safe-area insets, app and device facts, assets, the clipboard, share and
 * mail intents, push tags and engine calls. Answers to Lua land in Cocos2dxLuaJavaBridge.calls,
 * which is cleared before each test, and tearDown stops the icon's blinking. idle() advances the
 * main looper's clock, while Thread.sleep lets real-time threads and timers move.
 */
package com.qualalor.wordgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.framework.pay.GooglePay;
import com.google.analytics.AnalyticsTracker;

import org.cocos2dx.lib.Cocos2dxBitmap;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;
import org.statistics.StatisticsInterface;

/** Wordgame started by its launcher intent, then driven as Lua drives it (static calls). */
@RunWith(RobolectricTestRunner.class)
public class WordgameTest
{
    static final List<String> calls = Cocos2dxLuaJavaBridge.calls;

    @Before
    public void setUp()
    {
        calls.clear();
    }

    @After
    public void tearDown()
    {
        StartApp.stopBlinking();
    }

    static void idle(long ms)
    {
        // Advances the looper's clock by ms and runs every message that falls due, so delayed
        // messages such as the 2 s ad load run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Wordgame start(Intent extras) throws Exception
    {
        // extras may be null for a plain launcher start.
        return (Wordgame) StartApp.launch(extras).get();
    }

    @Test
    public void startSetsUpScreenAndServices() throws Exception
    {
        // Static results are cleared first, so the asserts below prove that this start set them.
        Wordgame.interstitialAd = null;
        AnalyticsTracker.thinkingAppId = null;
        ((AtomicBoolean) ReflectionHelpers.getStaticField(ActivityLifecycleTracker.class, "tracking")).set(false);
        ActivityController<?> c = StartApp.launch(null);
        Wordgame w = (Wordgame) c.get();
        View decor = w.getWindow().getDecorView();
        int immersive = 0x1706; // IMMERSIVE_STICKY | HIDE_NAVIGATION | FULLSCREEN | LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
        assertEquals(immersive, decor.getSystemUiVisibility());
        decor.setSystemUiVisibility(0);
        // Regaining window focus restores the flags after they were cleared.
        w.onWindowFocusChanged(true);
        assertEquals(immersive, decor.getSystemUiVisibility());

        ViewGroup content = w.findViewById(android.R.id.content);
        // The icon is the content view's second child.
        ImageView icon = (ImageView) content.getChildAt(1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // A 10 by 10 icon in the bottom right corner.
        assertEquals(Arrays.asList(10, 10, Gravity.BOTTOM | Gravity.RIGHT), Arrays.asList(lp.width, lp.height, lp.gravity));
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Set<Float> alphas = new HashSet<>();
        // Polls in real time, 40 ms apart and up to 50 times, until two distinct alpha values have
        // been seen.
        for (int i = 0; i < 50 && alphas.size() < 2; i++)
        {
            Thread.sleep(40);
            idle(0);
            alphas.add(icon.getAlpha());
        }
        // The blink alternates between exactly these two alphas.
        assertEquals(new HashSet<>(Arrays.asList(0.004f, 0f)), alphas);
        // The ad container is added straight to the content view.
        assertSame(content, w.adContainer.getParent());

        idle(2000);
        assertNotNull(Wordgame.interstitialAd); // message 1 loaded the ads 2 s after the ad SDK came up
        // Billing is bound to this activity, and its client is connected.
        assertTrue(GooglePay.context == w && GooglePay.getInstance().billingClient.isReady());
        assertTrue(ActivityLifecycleTracker.isTracking()); // Facebook's activateApp
        assertEquals("YOUR_THINKINGDATA_APP_ID", AnalyticsTracker.thinkingAppId);
        // The job waits at least 24 h, that is 24 × 3600 × 1000 = 86,400,000 ms.
        assertEquals(24 * 3600 * 1000L, w.getSystemService(JobScheduler.class).getPendingJob(0).getMinLatencyMillis());

        c.pause().stop().destroy();
        // Pausing, stopping and destroying the activity clears the refresh timer.
        assertNull(w.refreshTimer);
        Thread.sleep(50);
        idle(0);
        float alpha = icon.getAlpha();
        Thread.sleep(300);
        idle(0);
        // After destroy the alpha holds still over 300 ms, so the blinking has stopped.
        assertEquals(alpha, icon.getAlpha(), 0);
    }

    @Test
    public void safeAreaInsetFollowsNotch() throws Exception
    {
        start(null);
        idle(100);
        // Without a notch all four insets are 0.
        assertEquals("0/0/0/0", Wordgame.getSafeAreaInset());
        // Declaring this system feature makes the next launch report an 80 inset first in the
        // string.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        ActivityController<?> c = StartApp.launch(null);
        idle(100);
        assertEquals("80/0/0/0", Wordgame.getSafeAreaInset());
        Wordgame.instance.adContainer.setLayoutParams(new FrameLayout.LayoutParams(-1, 100));
        // On resume the inset is computed again and, with the ad container 100 px high, comes back
        // as zeros.
        c.pause().resume();
        idle(100);
        assertEquals("0/0/0/0", Wordgame.getSafeAreaInset());
    }

    @Test
    public void appFacts() throws Exception
    {
        String pkg = "com.qualalor.wordgame";
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg);
        // Install time 1234 ms is returned as the string "1234".
        info.firstInstallTime = 1234;
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        ShadowBuild.setModel("Pixel 9");
        ShadowBuild.setVersionRelease("15");
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try
        {
            // Canadian French yields country "CA" and language "fr".
            Locale.setDefault(Locale.CANADA_FRENCH);
            // Kolkata is UTC+5:30, so getSecondsFromGMT() gives 5.5 × 3600 = 19800.
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
            start(null);
            assertEquals(Arrays.asList("Wordgame", pkg, "1234", 1, "1.0", "YOUR_AD_PLUGIN_VERSION", 19800, "CA", "fr", "Pixel 9", "15",
                            "5289df737df57326fcdd22597afb1fac", false, true),
                    Arrays.asList(Wordgame.getAppName(), Wordgame.getAppPackageName(), Wordgame.getAppInstallTime(), Wordgame.getStringVersionCode(),
                            Wordgame.getStringVersionName(), Wordgame.getADPluginVersion(), Wordgame.getSecondsFromGMT(), Wordgame.getSystemCountry(),
                            Wordgame.getSystemLanguage(), Wordgame.getSystemModel(), Wordgame.getSystemVersion(), Wordgame.getSignature(),
                            Wordgame.isHooked(), Wordgame.hasPermission()));
            // With no metadata the ad plugin version is an empty string rather than an error.
            info.applicationInfo.metaData = null;
            assertEquals("", Wordgame.getADPluginVersion());
        } finally
        {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void assetsAndConfig() throws Exception
    {
        start(null);
        String all = "[\"config.json\"]";
        // An empty filter, "*" and ".json" all match config.json; ".png", an unknown folder and a
        // null filter each give "[]".
        assertEquals(Arrays.asList(all, all, all, "[]", "[]", "[]"),
                Arrays.asList(Wordgame.getAssetsFilesNameList("scr", ""), Wordgame.getAssetsFilesNameList("scr", "*"),
                        Wordgame.getAssetsFilesNameList("scr", ".json"), Wordgame.getAssetsFilesNameList("scr", ".png"),
                        Wordgame.getAssetsFilesNameList("none", ""), Wordgame.getAssetsFilesNameList("scr", null)));
        assertEquals("12;30;00;24", new JSONObject(Wordgame.getConfigConstant()).getString("pushTime"));
    }

    @Test
    public void clipboardShareMailAndCopy() throws Exception
    {
        Wordgame w = start(null);
        Wordgame.setClipText("hello");
        assertEquals("hello", w.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // An empty image path makes a text-only share.
        Wordgame.shareToFriends("text", "subject", "title", "");
        idle(0);
        // shareToFriends starts a chooser; the actual send intent is in its EXTRA_INTENT.
        Intent send = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_SEND, "text/plain", "text"), Arrays.asList(send.getAction(), send.getType(), send.getStringExtra(Intent.EXTRA_TEXT)));

        File image = File.createTempFile("img", ".png");
        Files.write(image.toPath(), new byte[] {7, 8, 9});
        // The image is first copied to share.png in the cache directory.
        Wordgame.shareToFriends("text", "subject", "title", image.getPath());
        idle(0);
        send = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        File share = new File(w.getCacheDir(), "share.png");
        assertEquals("image/png", send.getType());
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(share.toPath()));
        // shared as a content URI that the receiving app may read (a file URI throws on Android 7+)
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.qualalor.wordgame.fileprovider/share/share.png", stream.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The URI's content can be read back through the content resolver.
        assertArrayEquals(new byte[] {7, 8, 9}, w.getContentResolver().openInputStream(stream).readAllBytes());

        Wordgame.sendMail("a@b.c", "subject", "body");
        send = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO, "mailto:a@b.c", "body"),
                Arrays.asList(send.getAction(), send.getDataString(), send.getStringExtra(Intent.EXTRA_TEXT)));

        // The source path does not exist, so share.png keeps its earlier bytes.
        Wordgame.copyFile(image.getPath() + "x", share.getPath());
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(share.toPath()));
    }

    @Test
    public void adUserIdReachesLuaOnceThenReleased() throws Exception
    {
        start(null);
        Wordgame.getAdUserId(7);
        // Polls for up to 5 s of real time, since the id is fetched off the main thread.
        for (int i = 0; i < 100 && !calls.contains("7 released"); i++)
        {
            Thread.sleep(50);
            idle(0);
        }
        // Exactly two answers reach callback 7: the advertising id, then the release.
        assertEquals(Arrays.asList("7 " + PlayServicesDevice.advertisingId, "7 released"), calls);
    }

    @Test
    public void pushTagReachesLua() throws Exception
    {
        ActivityController<?> c = StartApp.launch(new Intent().putExtra("tag", 5));
        // The tag from the launch intent is returned as a string.
        assertEquals("5", Wordgame.getLocalPushTag());
        Wordgame.callPushNativeFun();
        Wordgame.setNativeCall(9);
        Wordgame.callPushNativeFun();
        idle(0);
        // Only the call made after setNativeCall(9) reached Lua.
        assertEquals(Arrays.asList("9 {\"main\":\"receiveLocalNotification\"}"), calls);
        Wordgame.removeLocalPushTag();
        // Once removed, the tag reads "0".
        assertEquals("0", Wordgame.getLocalPushTag());
        Wordgame.callPushNativeFun();
        c.newIntent(new Intent().putExtra("tag", 6));
        idle(0);
        assertEquals("6", Wordgame.getLocalPushTag());
        assertEquals(2, calls.size());
        c.newIntent(new Intent()); // no tag: not opened by a notice
        idle(0);
        // A new intent without the extra resets the tag to "0" and sends Lua nothing.
        assertEquals("0", Wordgame.getLocalPushTag());
        assertEquals(2, calls.size());
    }

    @Test
    public void lifecycleAndEngineCallsReachStandIns() throws Exception
    {
        // Cleared so only this launch's statistics calls are compared.
        StatisticsInterface.calls.clear();
        StartApp.launch(null).pause().stop();
        Wordgame.callFlurryEndTimed("level");
        // The start and stop hooks report the activity's class name, then the timed event ends by
        // name.
        assertEquals(Arrays.asList("onStart Wordgame", "onStop Wordgame", "endTimedEvent level"), StatisticsInterface.calls);
        Wordgame.preSetShadowColor(0xFF0000, 2, 3, 4);
        // The shadow settings are handed unchanged to Cocos2dxBitmap's static fields.
        assertEquals(Arrays.asList(0xFF0000, 2, 3, 4),
                Arrays.asList(Cocos2dxBitmap.shadowColor, Cocos2dxBitmap.shadowSize, Cocos2dxBitmap.shadowOffsetX, Cocos2dxBitmap.shadowOffsetY));
    }
}
