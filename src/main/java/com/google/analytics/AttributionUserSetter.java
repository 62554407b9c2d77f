/*
 * Given an advertising id, records the user's first-seen registration attributes in
 * ThinkingAnalytics. These are the attribution ids, the device and user ids, the game version and
 * build, the registration date and the country. user_setOnce keeps any values already stored. The
 * class depends on AnalyticsTracker.contextRef and thinkingAppId being set. Any exception,
 * including one from a null contextRef, is swallowed, and then nothing is recorded.
 */
package com.google.analytics;

import android.app.Activity;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppsFlyerLib;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.Tools;

import java.util.Date;

import org.json.JSONObject;

public final class AttributionUserSetter implements OnCallBackListener {
    public final Activity activity;

    public AttributionUserSetter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String advertisingId) {
        try {
            JSONObject userAttr = new JSONObject();
            userAttr.put("af_u_id", AppsFlyerLib.getInstance().getAppsFlyerUID(activity));
            userAttr.put("ajid", Adjust.getAdid());
            userAttr.put("af_d_id", Tools.getDeviceId(activity));
            // Stored under "idfa", the same key AnalyticsTracker uses for the advertising id in
            // its event properties.
            userAttr.put("idfa", advertisingId);
            userAttr.put("tf_uid", Tools.getUserId(activity));
            userAttr.put("sdk_register_version", Tools.getGameVersionCode(activity));
            userAttr.put("sdk_register_version_build", Tools.getGameBuildCode(activity));
            userAttr.put("sdk_register_date", new Date());
            userAttr.put("sdk_country_code", Tools.getSysCountry());

            ThinkingAnalyticsSDK thinkingAnalyticsSDK = ThinkingAnalyticsSDK.sharedInstance(AnalyticsTracker.contextRef.get(), AnalyticsTracker.thinkingAppId);
            if (thinkingAnalyticsSDK != null) {
                thinkingAnalyticsSDK.user_setOnce(userAttr);
            }
        } catch (Exception ignored) {}
    }
}
