package com.qualalor.wordgame;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's Google Play services, which these machines lack: Robolectric shadows at the libraries' API
 * answer the advertising id and Firebase's app instance id. Each id is a random UUID made once and kept for the run.
 * Declared for every run in robolectric.properties (shadows, instrumentedPackages).
 */
public class PlayServicesDevice
{
    public static final String advertisingId = UUID.randomUUID().toString();
    public static final String appInstanceId = UUID.randomUUID().toString();

    @Implements(AdvertisingIdClient.class)
    public static class AdvertisingId
    {
        @Implementation
        protected static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context)
        {
            // false means limit ad tracking is off, so the app receives the id.
            return new AdvertisingIdClient.Info(advertisingId, false);
        }
    }

    /**
     * Only getAppInstanceId is replaced; other FirebaseAnalytics methods keep their own code.
     */
    @Implements(FirebaseAnalytics.class)
    public static class AppInstanceId
    {
        @Implementation
        protected Task<String> getAppInstanceId()
        {
            // This is an already completed task, so the app's listeners get the id straight away.
            return Tasks.forResult(appInstanceId);
        }
    }
}
