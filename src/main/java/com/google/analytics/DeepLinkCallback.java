/*
 * Records a deep link URL in AnalyticsControl.deepLinkUrl and in the "user" preferences under
 * "DeepLinkUrl", then forwards it to an optional listener.
 */
package com.google.analytics;

import android.content.Context;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.OnCallBackListener;
import com.calbetor.lib.base.SharedPreferencesUtils;

public final class DeepLinkCallback implements OnCallBackListener {
    public final Context context;
    public final OnCallBackListener listener;

    public DeepLinkCallback(Context context, OnCallBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onCallBack(String url) {
        AnalyticsControl.deepLinkUrl = url;
        new SharedPreferencesUtils(context, "user").put("DeepLinkUrl", AnalyticsControl.deepLinkUrl).apply();
        // Forwarding happens after the URL is stored, so the listener sees the persisted value.
        if (listener != null) {
            listener.onCallBack(AnalyticsControl.deepLinkUrl);
        }
    }
}
