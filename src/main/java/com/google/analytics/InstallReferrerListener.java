/*
 * Handles the setup result of the Play Install Referrer client. On success it saves the raw
 * referrer string in prefs under install_reference. It then copies each key=value pair, and the
 * whole string under "utm", into AnalyticsControl user properties. The client must already have
 * started a connection with this listener.
 */
package com.google.analytics;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.base.SharedPreferencesUtils;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient referrerClient;
    public final SharedPreferencesUtils prefs;
    public final Context context;

    public InstallReferrerListener(InstallReferrerClient referrerClient,
                                   SharedPreferencesUtils prefs,
                                   Context context) {
        this.referrerClient = referrerClient;
        this.prefs = prefs;
        this.context = context;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        // Codes other than OK are ignored. The connection is ended either way.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                // getInstallReferrer can throw RemoteException; that is caught below, and then
                // nothing is stored.
                String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                prefs.put("install_reference", referrer).apply();
                Context context = this.context;
                if (context != null) {
                    // For example, utm_source=google-play&utm_medium=organic yields the two
                    // properties utm_source and utm_medium.
                    String[] pairs = referrer.split("&");
                    try {
                        for (String pair : pairs) {
                            String[] keyValue = pair.split("=");
                            // Pairs without '=' are skipped; for "a=b=c", key a gets only b.
                            if (keyValue.length >= 2) {
                                AnalyticsControl.setUserProperty(context, keyValue[0], keyValue[1]);
                            }
                        }
                        // The whole string is set even when no pair parsed. An exception in an
                        // earlier pair skips this step and any later pairs.
                        AnalyticsControl.setUserProperty(context, "utm", referrer);
                    } catch (Exception ignored) {}
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        referrerClient.endConnection();
    }

    /**
     * No reconnect is attempted, so a disconnect before setup finishes leaves the referrer
     * unrecorded.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {}
}
