/*
 * Starts application jobs whose last step is a Firebase Analytics, Firebase Messaging or Facebook
 * app-link call, with only those calls shadowed. The analytics and messaging shadows write text
 * into the static firebase list. The app-link shadow keeps the completion handler so a test can
 * answer it. setUp empties the list before each test. waitFor polls while running the main looper,
 * for jobs that finish off the main thread.
 */
package com.plugin.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.applinks.AppLinkData;
import com.framework.pay.GooglePay;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Jobs started by MyApplication that end in Firebase, Facebook's server or the Play Store: these are watched at their
 * API (shadows), everything before them runs as written. Wordgame is not loaded here (its native library belongs to
 * the default sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AnalyticsServicesTest.Firebase.class, AnalyticsServicesTest.Messaging.class, AnalyticsServicesTest.Facebook.class},
        instrumentedPackages = {"com.google.firebase.analytics", "com.google.firebase.messaging", "com.facebook.applinks"})
public class AnalyticsServicesTest {
    /** What reached Firebase Analytics and Firebase Messaging. */
    public static final List<String> firebase = Collections.synchronizedList(new ArrayList<String>());
    Application app = RuntimeEnvironment.getApplication();

    @Implements(FirebaseAnalytics.class)
    public static class Firebase {
        @Implementation
        protected void logEvent(String name, Bundle params) {
            TreeMap<String, Object> sorted = new TreeMap<>();
            for (String key : params.keySet())
                sorted.put(key, params.get(key));
            firebase.add(name + " " + sorted);
        }

        @Implementation
        protected void setUserProperty(String key, String value) { firebase.add(key + "=" + value); }
    }

    @Implements(FirebaseMessaging.class)
    public static class Messaging {
        @Implementation
        protected Task<Void> subscribeToTopic(String topic) { firebase.add("+" + topic); return Tasks.forResult(null); }

        @Implementation
        protected Task<Void> unsubscribeFromTopic(String topic) { firebase.add("-" + topic); return Tasks.forResult(null); }
    }

    @Implements(AppLinkData.class)
    public static class Facebook {
        /**
         * Handler from the most recent fetchDeferredAppLinkData call, invoked directly by tests to
         * deliver a deferred link.
         */
        static AppLinkData.CompletionHandler deferred;

        @Implementation
        protected static void fetchDeferredAppLinkData(Context context, AppLinkData.CompletionHandler handler) { deferred = handler; }
    }

    @Before
    public void setUp() {
        firebase.clear();
    }

    public interface Check { boolean done() throws Exception; }

    // Up to 100 tries, 50 ms apart, each idling the main looper so callbacks posted from
    // background work run; the final assertTrue fails the test after about 5 s.
    public static void waitFor(Check check) throws Exception {
        for (int i = 0; i < 100 && !check.done(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(check.done());
    }

    @Test
    public void payEventReachesFirebase() {
        GooglePay.sendPayEvent("step", "1");
        assertEquals(List.of("p_event {step=1}"), firebase);
    }

    @Test
    public void installReferrerBecomesUserProperties() throws Exception {
        // a Play Store that answers the install referrer
        ComponentName store = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        // The package manager has to know the store package, its referrer service and the bind
        // intent filter before the referrer client can resolve and bind the service.
        PackageInfo info = new PackageInfo();
        info.packageName = store.getPackageName();
        info.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        // Binding to the store component returns this stub, whose c answers every request with the
        // same referrer string.
        shadowOf(app).setComponentNameAndServiceForBindService(store, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle b = new Bundle();
                b.putString("install_referrer", "utm_source=ads&utm_medium&x=1=2");
                return b;
            }
        });
        app.onCreate();
        waitFor(() -> firebase.contains("utm=utm_source=ads&utm_medium&x=1=2"));
        // The referrer is split at '&'. A piece with '=' becomes a property named by its text
        // before the '=', with the next part as value, so "x=1=2" gives x=1. The piece
        // "utm_medium" has no '=' and is dropped. The whole string then follows as property utm.
        assertEquals(List.of("utm_source=ads", "x=1", "utm=utm_source=ads&utm_medium&x=1=2"), firebase);
        app.onCreate(); // read once
        shadowOf(Looper.getMainLooper()).idle();
        // Still three entries: the second onCreate does not send the referrer again.
        assertEquals(3, firebase.size());
    }

    @Test
    public void deferredDeepLinkIsStored() throws Exception {
        // Deep-link intent from which AppLinkData.createFromActivity builds the data handed to the
        // kept handler.
        Activity opened = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("wordgame://level/7"))).get();
        // No fetch is made in this test, so it relies on a handler captured earlier; a null answer
        // must not store a link.
        Facebook.deferred.onDeferredAppLinkDataFetched(null);
        assertEquals("", app.getSharedPreferences("user", 0).getString("DeepLinkUrl", ""));
        // A real answer stores the link in the "user" preferences and in
        // AnalyticsControl.deepLinkUrl.
        Facebook.deferred.onDeferredAppLinkDataFetched(AppLinkData.createFromActivity(opened));
        assertEquals("wordgame://level/7", app.getSharedPreferences("user", 0).getString("DeepLinkUrl", ""));
        assertEquals("wordgame://level/7", AnalyticsControl.deepLinkUrl);
    }
}
