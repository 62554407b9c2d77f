/*
 * On process creation, starts Firebase through FirebaseHelper and then analytics, passing an empty
 * string as the second argument.
 */
package com.qualalor.wordgame;

import androidx.multidex.MultiDexApplication;

import com.plugin.analytics.AnalyticsControl;
import com.calbetor.lib.firebase.FirebaseHelper;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseHelper.init(this);
        AnalyticsControl.initAnalytics(this, "");
    }

}
