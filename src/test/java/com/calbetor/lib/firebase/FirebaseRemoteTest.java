/*
 * Starts the app through Application.onCreate and checks FirebaseHelper against the fake Firebase
 * shadows from AnalyticsServicesTest. values joins the four typed remote getters into one string,
 * so one comparison covers title, ratio, lives and sale. Published values stay hidden until
 * startup fetches and activates them, and waitFor polls for that. The push test reads the shared
 * firebase list, expecting one entry prefixed + and one prefixed -.
 */
package com.calbetor.lib.firebase;

import static com.plugin.analytics.AnalyticsServicesTest.firebase;
import static org.junit.Assert.assertEquals;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.plugin.analytics.AnalyticsServicesTest;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Remote values and the push topic, from MyApplication's start; Firebase Messaging is watched at its API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AnalyticsServicesTest.Firebase.class, AnalyticsServicesTest.Messaging.class, AnalyticsServicesTest.Facebook.class},
        instrumentedPackages = {"com.google.firebase.analytics", "com.google.firebase.messaging", "com.facebook.applinks"})
public class FirebaseRemoteTest {

    static String values() {
        return FirebaseHelper.getRemoteString("title") + FirebaseHelper.getRemoteDouble("ratio") + FirebaseHelper.getRemoteLong("lives")
                + FirebaseHelper.getRemoteBoolean("sale");
    }

    @Test
    public void remoteValuesAfterActivation() throws Exception {
        FirebaseRemoteConfig.publish("title", "Hi");
        FirebaseRemoteConfig.publish("ratio", "0.5");
        FirebaseRemoteConfig.publish("lives", "7");
        FirebaseRemoteConfig.publish("sale", "on");
        assertEquals("0.00false", values()); // published, not yet fetched and activated
        RuntimeEnvironment.getApplication().onCreate();
        // The default title is empty and the default ratio is 0.0, so the string starts with 0.0
        // until activation lands. onCreate does this work asynchronously.
        AnalyticsServicesTest.waitFor(() -> !values().startsWith("0.0"));
        // Joins Hi, 0.5, 7 and true; Remote Config reads "on" as a true boolean.
        assertEquals("Hi0.57true", values());
    }

    @Test
    public void pushTopicCarriesHoursFromGmt() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // GMT-05:00 gives an offset of -5 hours, which appears as the _-5 suffix of both topic
            // entries.
            TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"));
            firebase.clear();
            FirebaseHelper.setPushStatus(true);
            FirebaseHelper.setPushStatus(false);
            AnalyticsServicesTest.waitFor(() -> firebase.size() == 2);
            // Comparing as sets ignores the order in which the two asynchronous calls land.
            assertEquals(Set.of("+daily1_-5", "-daily1_-5"), new HashSet<>(firebase));
        } finally {
            // Restores the default time zone so later tests see the original one.
            TimeZone.setDefault(zone);
        }
    }
}
