/*
 * Tests three ad helpers with Robolectric. First, AdStorage's counters survive a round trip
 * through shared preferences, and the daily counters reset once the stored time is over a day old.
 * Second, AdTypes maps placement names to ad types. Third, DeviceUtil checks IAB TCF consent
 * strings, limits the consent form per day and formats MD5. The AdStorage fields are static, so
 * the test zeroes them before rereading to prove the values came from storage.
 */
package com.evreNix.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Test
    public void adStorageKeepsCountersAndResetsDailyOnesAfterADay() {
        Context c = RuntimeEnvironment.getApplication();
        AdStorage.readStorage(c);
        AdStorage.rewardClickTimes = 5;
        AdStorage.dailyRewardClickTimes = 3;
        AdStorage.dailyInterstitialClickTimes = 1;
        AdStorage.writeStorage(c);
        // Zeroed so that the next readStorage alone must bring the saved values back.
        AdStorage.rewardClickTimes = AdStorage.dailyRewardClickTimes = AdStorage.dailyInterstitialClickTimes = 0;
        AdStorage.readStorage(c);
        assertEquals(5, AdStorage.rewardClickTimes);
        // 3 daily reward clicks plus 1 daily interstitial click give 4.
        assertEquals(4, AdStorage.totalClickTimesDaily());
        // Moves the time stored under config002_1 in file "w" back by 86,401,000 ms, one day and
        // one second, so the next read finds it older than a day.
        c.getSharedPreferences("w", 0).edit().putLong("config002_1", System.currentTimeMillis() - 86401000L).commit();
        AdStorage.readStorage(c);
        // The total keeps 5 after the reset, so only the daily counters are cleared.
        assertEquals(5, AdStorage.totalClickTimes());
        assertEquals(0, AdStorage.totalClickTimesDaily());
    }

    @Test
    public void adTypesClassify() {
        // The longer prefix must win, so interstitialvideo_1 is not classed as interstitial;
        // native_menu_1 over native works the same way.
        assertEquals("interstitialvideo", AdTypes.getAdType("interstitialvideo_1"));
        assertEquals("interstitial", AdTypes.getAdType("interstitial_1"));
        assertEquals("native_menu", AdTypes.getAdType("native_menu_1"));
        assertEquals("native", AdTypes.getAdType("native_1"));
        assertEquals("", AdTypes.getAdType("other"));
        assertTrue(AdTypes.shouldUseLoader("open"));
        assertFalse(AdTypes.shouldUseLoader("banner"));
        assertEquals("rewarded_video", AdTypes.getFacebookAdType("a5"));
        assertEquals("native", AdTypes.getFacebookAdType("a7"));
        // A name that is not one of the mapped codes, such as banner, comes back unchanged.
        assertEquals("banner", AdTypes.getFacebookAdType("banner"));
    }

    private static boolean consents(Activity a, String consent, String legitimate) {
        // commit writes synchronously, so isPurposeConsents reads the new strings at once.
        PreferenceManager.getDefaultSharedPreferences(a).edit().putString("IABTCF_PurposeConsents", consent)
                .putString("IABTCF_PurposeLegitimateInterests", legitimate).commit();
        return DeviceUtil.isPurposeConsents(a);
    }

    @Test
    public void purposeConsentsNeedPurposeOneAndTwoSevenNineTen() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // With no strings stored, the answer is false.
        assertFalse(DeviceUtil.isPurposeConsents(a));
        assertTrue(consents(a, "1111111111", "0"));
        // Purpose 1 comes from consent. Purposes 2, 7, 9 and 10 may also come from legitimate
        // interest: 1100000000 consents to 1 and 2, and 0000001011 supplies 7, 9 and 10.
        assertTrue(consents(a, "1100000000", "0000001011"));
        // Purpose 1 without consent fails even when every legitimate interest is set.
        assertFalse(consents(a, "0111111111", "1111111111"));
        // A five-character consent string is too short to cover purposes 7, 9 and 10.
        assertFalse(consents(a, "11111", "0"));
    }

    @Test
    public void consentFormShowsTwiceADay() {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        assertTrue(DeviceUtil.isShowForm(a));
        assertTrue(DeviceUtil.isShowForm(a));
        // The third call on the same day is refused.
        assertFalse(DeviceUtil.isShowForm(a));
        // A past date in the saved string makes the next call count as a new day.
        SpUtil.putDataString(a, "2000.01.01");
        assertTrue(DeviceUtil.isShowForm(a));
    }

    @Test
    public void md5IsLowercaseHexWithLeadingZeros() {
        // "abc" gives the known MD5 digest, which starts with 90, so the expected string checks
        // lowercase hex and two-digit bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", DeviceUtil.md5("abc"));
    }
}
