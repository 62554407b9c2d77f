/*
 * Gathers device and app metadata into AnalyticsTracker's static fields, updates the stored
 * install time and play-day counter, and reports startup events and user attributes to
 * ThinkingAnalytics. It reads AnalyticsTracker.contextRef and thinkingAppId, so both must be set
 * before run. A null contextRef throws NullPointerException at the plugin-version step. The
 * metadata is filled before any track call, so new_device and new_session carry the common fields.
 */
package com.google.analytics;

import android.app.Activity;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.calbetor.lib.base.SharedPreferencesUtils;
import com.calbetor.lib.base.Tools;

import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public final class AnalyticsInitTask implements Runnable {
    public final Activity activity;

    public AnalyticsInitTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AnalyticsTracker.packageName = activity.getPackageName();
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
            // AdvertisingIdClient throws when called on the main thread; any exception is
            // swallowed and leaves idfa at its previous value.
            AnalyticsTracker.idfa = adInfo == null ? null : adInfo.getId();
        } catch (Exception ignored) {}
        AnalyticsTracker.pluginVersion = Tools.getPluginVersion(AnalyticsTracker.contextRef.get());
        AnalyticsTracker.sdkCode = Tools.getPluginVersionCode(AnalyticsTracker.contextRef.get());
        AnalyticsTracker.appCode = Tools.getGameBuildCode(AnalyticsTracker.contextRef.get());
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Only Chinese keeps the country suffix, giving for example zh_TW; other languages send
        // just the code, such as "en".
        AnalyticsTracker.language = lang.equals("zh") ? lang + "_" + country : lang;

        // 新设备统计
        SharedPreferencesUtils prefs = new SharedPreferencesUtils(activity, "analysis");
        // The flag defaults to true, so new_device fires only while the "analysis" preferences
        // lack the key; it is then stored as false.
        if (prefs.get("new_device", true)) {
            AnalyticsTracker.track("new_device", null);
            prefs.put("new_device", false).apply();
        }

        SharedPreferencesUtils appDataPrefs = new SharedPreferencesUtils(AnalyticsTracker.contextRef.get(), "app_data");
        long installTime = appDataPrefs.get("installTime", 0L);
        // Zero means no install time has been stored yet, so the first run records the current
        // time.
        if (installTime == 0L) {
            installTime = System.currentTimeMillis();
            appDataPrefs.put("installTime", installTime);
        }

        // startTime is the previous launch time and defaults to installTime. When getDataGapCount
        // reports a positive gap, playDay rises by exactly one, however large the gap; a stored 4
        // becomes 5.
        long startTime = appDataPrefs.get("appStartTime", installTime);
        AnalyticsTracker.playDay = appDataPrefs.get("appPlayDay", 1);
        if (Tools.getDataGapCount(startTime, System.currentTimeMillis()) > 0) {
            AnalyticsTracker.playDay++;
            appDataPrefs.put("appPlayDay", AnalyticsTracker.playDay);
        }

        // Written after the gap check so that the next launch measures its gap from this one.
        appDataPrefs.put("appStartTime", System.currentTimeMillis()).apply();
        // Measured from install, unlike playDay, which counts launches.
        AnalyticsTracker.retentionDay = Tools.getDataGapCount(installTime, System.currentTimeMillis());

        JSONObject userAttr = new JSONObject();
        try {
            userAttr.put("sdk_update_version", Tools.getGameVersionCode(activity));
            userAttr.put("sdk_update_version_build", Tools.getGameBuildCode(activity));
            userAttr.put("sdk_update_date", new Date());
            userAttr.put("sdk_play_day", AnalyticsTracker.playDay);
            userAttr.put("sdk_retention_day", AnalyticsTracker.retentionDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // user_set overwrites these attributes on every launch, unlike the user_setOnce calls
            // used for registration data.
            ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(AnalyticsTracker.contextRef.get(), AnalyticsTracker.thinkingAppId);
            if (thinkingAnalyticsSDK != null) {
                thinkingAnalyticsSDK.user_set(userAttr);
            }
        } catch (Exception ignored) {}

        // 开启新的session
        AnalyticsTracker.track("new_session", null);
    }
}
