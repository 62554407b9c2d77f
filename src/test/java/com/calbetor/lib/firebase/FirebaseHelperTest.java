/*
 * Checks that FirebaseHelper.init creates a Firebase app only when the process name equals the
 * package name. Existing instances are cleared first, so an app left by another test cannot decide
 * the first assertion. The ":remote" process runs before the main one, because an app created in
 * the main process would remain.
 */
package com.calbetor.lib.firebase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {

    @Test
    public void initRunsOnlyInTheMainProcess() {
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        ShadowApplication.setProcessName(app.getPackageName() + ":remote");
        FirebaseHelper.init(app);
        assertTrue(FirebaseApp.getApps(app).isEmpty());

        ShadowApplication.setProcessName(app.getPackageName());
        FirebaseHelper.init(app);
        assertFalse(FirebaseApp.getApps(app).isEmpty());
    }
}
