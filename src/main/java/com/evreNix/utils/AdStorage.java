/*
 * Keeps app-wide ad statistics in public static fields that any code can read and update in
 * memory: lifetime and daily click, impression and reward counts, play time, a past-user flag, a
 * load-data string and a JSON of impression values. readStorage fills them from the preferences
 * file "w" and starts a new daily window once the last one is over 24 hours old. writeStorage
 * saves them back under the same keys. Call readStorage before using the counters and writeStorage
 * after changing them, because nothing is saved otherwise.
 */
package com.evreNix.utils;

import android.content.Context;

import com.calbetor.lib.base.SharedPreferencesUtils;

import org.json.JSONObject;

public class AdStorage {

    public static boolean pastUser = false;

    public static int bannerClickTimes = 0;
    public static int interstitialClickTimes = 0;

    public static int rewardClickTimes = 0;
    public static int interstitialImpressionTimes = 0;
    public static int rewardImpressionTimes = 0;
    public static int rewardedTimes = 0;

    /**
     * readStorage zeroes these daily counters when their window expires; it never resets the
     * lifetime counters above.
     */
    public static int dailyRewardClickTimes = 0;
    public static int dailyInterstitialClickTimes = 0;
    public static int dailyRewardImpressionTimes = 0;
    public static int dailyInterstitialImpressionTimes = 0;
    public static int dailyRewardedTimes = 0;

    public static int userPlayingTime = 0;

    /**
     * readStorage never leaves this null, falling back to an empty JSONObject. writeStorage stores
     * an empty string if it is null, as happens when readStorage was never called.
     */
    public static JSONObject totalImpressValueObject = null;
    /**
     * Start of the current daily window in epoch milliseconds; only changed when a reset happens.
     */
    private static long mDailyRecordTime = 0;

    public static String mAdmobAdLoadData = "";

    /**
     * Does nothing when context is null. Each get supplies a default, so on a first run all
     * counters are 0, pastUser is false and the strings are empty.
     */
    public static void readStorage(Context context) {
        if (context == null) return;
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, "w");

        userPlayingTime = sharedPreferencesUtils.get("config001_1", 0);
        pastUser = sharedPreferencesUtils.get("player_tag_1", false);
        rewardClickTimes = sharedPreferencesUtils.get("config001_2", 0);
        interstitialClickTimes = sharedPreferencesUtils.get("config001_3", 0);
        rewardImpressionTimes = sharedPreferencesUtils.get("config001_4", 0);
        interstitialImpressionTimes = sharedPreferencesUtils.get("config001_5", 0);
        rewardedTimes = sharedPreferencesUtils.get("config001_6", 0);
        bannerClickTimes = sharedPreferencesUtils.get("config001_7", 0);
        mDailyRecordTime = sharedPreferencesUtils.get("config002_1", 0L);
        dailyRewardClickTimes = sharedPreferencesUtils.get("config002_2", 0);
        dailyInterstitialClickTimes = sharedPreferencesUtils.get("config002_3", 0);
        dailyRewardImpressionTimes = sharedPreferencesUtils.get("config002_4", 0);
        dailyInterstitialImpressionTimes = sharedPreferencesUtils.get("config002_5", 0);
        dailyRewardedTimes = sharedPreferencesUtils.get("config002_6", 0);
        mAdmobAdLoadData = sharedPreferencesUtils.get("loadData", "");

        // An empty or malformed stored string makes the JSONObject constructor throw, so a first
        // run logs a stack trace and continues with an empty object.
        String totalImpressValue = sharedPreferencesUtils.get("total_impress_value", "");
        try {
            totalImpressValueObject = new JSONObject(totalImpressValue);
        } catch (Exception e) {
            e.printStackTrace();
            totalImpressValueObject = new JSONObject();
        }

        // 距上次记录超过24小时则重置每日计数
        long now = System.currentTimeMillis();
        // The window is measured from the last reset, not by calendar day. With a reset at time T,
        // a read at T plus 23 hours keeps the counts, and a read at T plus 25 hours zeroes them
        // and moves the window start to that moment. A stored 0 always causes a reset, and the
        // reset reaches storage only when writeStorage runs.
        if (now - mDailyRecordTime > 86400000L) {
            mDailyRecordTime = now;
            dailyRewardClickTimes = 0;
            dailyInterstitialClickTimes = 0;
            dailyRewardImpressionTimes = 0;
            dailyInterstitialImpressionTimes = 0;
            dailyRewardedTimes = 0;
        }
    }


    public static void writeStorage(Context context) {
        if (context == null) return;
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(context, "w");
        sharedPreferencesUtils.put("config001_1", userPlayingTime)
                .put("player_tag_1", pastUser)
                .put("config001_2", rewardClickTimes)
                .put("config001_3", interstitialClickTimes)
                .put("config001_4", rewardImpressionTimes)
                .put("config001_5", interstitialImpressionTimes)
                .put("config001_6", rewardedTimes)
                .put("config001_7", bannerClickTimes)
                .put("config002_1", mDailyRecordTime)
                .put("config002_2", dailyRewardClickTimes)
                .put("config002_3", dailyInterstitialClickTimes)
                .put("config002_4", dailyRewardImpressionTimes)
                .put("config002_5", dailyInterstitialImpressionTimes)
                .put("config002_6", dailyRewardedTimes)
                .put("loadData", mAdmobAdLoadData);
        // apply is called once, at the end of the chain after the last put.
        sharedPreferencesUtils.put("total_impress_value", totalImpressValueObject == null ? "" : totalImpressValueObject.toString()).apply();
    }

    /**
     * 获取总点击次数（插屏+激励）
     *
     * @return 点击次数
     */
    public static int totalClickTimes() {
        // Banner clicks are not included.
        return rewardClickTimes + interstitialClickTimes;
    }

    /**
     * 获取总展示次数（插屏+激励）
     *
     * @return 展示次数
     */
    public static int totalImpressionTimes() {
        return interstitialImpressionTimes + rewardImpressionTimes;
    }


    /**
     * 获取每日总点击次数（插屏+激励）
     *
     * @return 点击次数
     */
    public static int totalClickTimesDaily() {
        // Reads the daily counters, which readStorage may already have zeroed.
        return dailyRewardClickTimes + dailyInterstitialClickTimes;
    }

    /**
     * 获取每日总展示次数（插屏+激励）
     *
     * @return 展示次数
     */
    public static int totalImpressionTimesDaily() {
        return dailyRewardImpressionTimes + dailyInterstitialImpressionTimes;
    }

}
