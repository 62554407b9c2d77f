/*
 * Tests banners, interstitials, rewarded videos, impression revenue and privacy reset through
 * Wordgame's static ad fields and its Lua-facing methods. Time only moves when the main looper
 * idles. reset() restores the static state the tests read, including the revenue counters and
 * recorded Lua calls, and tearDown stops blink timers. start() builds the activity and idles 3 s,
 * enough for the ads to be created and their first loads answered. logs() counts exact messages
 * under a log tag.
 */
package com.qualalor.wordgame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.analytics.AnalyticsTracker;

import java.time.Duration;
import java.util.List;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Ads as the app runs them: onCreate → initAd → message 1 at 2 s → loads answered 1 s later. */
@RunWith(RobolectricTestRunner.class)
public class WordgameAdsTest
{
    @Before
    public void reset()
    {
        // Statics are reset so no test sees another test's banner state, carried-over revenue or
        // Lua calls.
        Wordgame.bannerReady = false;
        Wordgame.pendingRevenue = 0;
        MaxAd.revenue = 0;
        Cocos2dxLuaJavaBridge.calls.clear();
    }

    @After
    public void tearDown()
    {
        StartApp.stopBlinking();
    }

    static Wordgame start()
    {
        Wordgame game = StartApp.track(Robolectric.buildActivity(Wordgame.class).setup()).get();
        idle(3);
        return game;
    }

    static void idle(int seconds)
    {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static long logs(String tag, String msg)
    {
        // Counts log entries under tag whose message equals msg exactly; ShadowLog holds the
        // current test's logs.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.equals(msg)).count();
    }

    @Test
    public void bannerLoadsHiddenThenShowsRefreshingAndHides()
    {
        Wordgame game = start();
        View banner = Wordgame.bannerAd.getAdView();
        assertSame(game.adContainer, banner.getParent());
        // A non-zero rule value means ALIGN_PARENT_BOTTOM is set, so the banner sits at the bottom
        // of the ad container.
        assertNotEquals(0, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertTrue(Wordgame.isBannerReady());
        // Loaded but kept hidden until Lua shows it.
        assertEquals(View.GONE, banner.getVisibility());
        // After the first load the count only rises across the 11 s when the banner is visible: it
        // goes from 1 to 2 while shown and stays at 2 once hidden.
        idle(11);
        assertEquals(1, logs("lyw", "bannerAdLoad"));
        Wordgame.showBottomADBannar("");
        assertEquals(View.VISIBLE, banner.getVisibility());
        idle(11);
        assertEquals(2, logs("lyw", "bannerAdLoad"));
        Wordgame.hiddenBottomADBannar();
        assertEquals(View.GONE, banner.getVisibility());
        idle(11);
        assertEquals(2, logs("lyw", "bannerAdLoad"));
    }

    @Test
    public void interstitialShowsAndReloadsAfterHidden()
    {
        // With the static ads nulled, the readiness checks see no ads until this activity creates
        // them.
        Wordgame.interstitialAd = null;
        Wordgame.rewardVideoAd = null;
        StartApp.track(Robolectric.buildActivity(Wordgame.class).setup());
        // Lua may ask before the ads are created, 2 s after the start
        assertFalse(Wordgame.isInterstitialReady() || Wordgame.isRewardVideoReady());
        idle(3);
        assertTrue(Wordgame.isInterstitialReady());
        // Showing uses up the interstitial: it is not ready right after, then ready again once the
        // reload answers 1 s later.
        Wordgame.showInterstitialAD();
        idle(0);
        assertFalse(Wordgame.isInterstitialReady());
        idle(1);
        assertTrue(Wordgame.isInterstitialReady());
    }

    @Test
    public void rewardReachesLuaOnCompletionOnlyWithListener()
    {
        start();
        // With no listener registered, a completed reward makes no Lua call; idle(1) lets the
        // reward video reload before the second show.
        Wordgame.showRewardVideo();
        idle(0);
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
        idle(1);
        Wordgame.setRewardedAdListener(7);
        Wordgame.showRewardVideo();
        idle(0);
        // With listener 7, completion calls Lua function 7 with an empty argument, recorded as "7
        // ".
        assertEquals("[7 ]", Cocos2dxLuaJavaBridge.calls.toString());
    }

    @Test
    public void loadsRetryAfterFailure()
    {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first loads fail; restoring it lets the retry within the next
        // second load both formats.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        assertFalse(Wordgame.isInterstitialReady() || Wordgame.isRewardVideoReady());
        shadowOf(cm).setActiveNetworkInfo(online);
        idle(1);
        assertTrue(Wordgame.isInterstitialReady() && Wordgame.isRewardVideoReady());
    }

    @Test
    public void impressionRevenueSentOnceItReachesTenCents() throws Exception
    {
        // Each impression earns 0.05. The first adds to pendingRevenue with no event. The second
        // brings the sum to 0.1 and sends sdk_impression_ad_0_1_fba with value 0.1.
        MaxAd.revenue = 0.05;
        List<String> events = ThinkingAnalyticsSDK.sharedInstance(start(), AnalyticsTracker.thinkingAppId).events;
        events.clear();
        Wordgame.showInterstitialAD();
        idle(0);
        // Revenue is recorded on another thread, so poll up to 5 s for pendingRevenue to change.
        for (int i = 0; i < 50 && Wordgame.pendingRevenue == 0; i++)
            Thread.sleep(100);
        assertFalse(events.toString().contains("sdk_impression_ad_0_1_fba"));
        idle(1);
        Wordgame.showInterstitialAD();
        idle(0);
        for (int i = 0; i < 50 && !events.toString().contains("sdk_impression_ad_0_1_fba"); i++)
            Thread.sleep(100);
        assertTrue(events.toString().contains("sdk_impression_ad_0_1_fba {\"currency\":\"USD\",\"value\":0.1,"));
    }

    @Test
    public void showPrivResetsConsent()
    {
        Wordgame game = start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
        prefs.edit().putString("IABTCF_PurposeConsents", "1111111111").putString("other", "kept").commit();
        AppLovinPrivacySettings.setHasUserConsent(true, game);
        // showPriv returns an empty string, and its work runs on the main looper. It removes
        // IABTCF_PurposeConsents, keeps other default preferences, and stores AppLovin consent as
        // false.
        assertEquals("", Wordgame.showPriv());
        idle(0);
        assertFalse(prefs.contains("IABTCF_PurposeConsents"));
        assertTrue(prefs.contains("other"));
        assertFalse(game.getSharedPreferences("com.applovin.sdk.preferences", 0).getBoolean("has_user_consent", true));
    }
}
