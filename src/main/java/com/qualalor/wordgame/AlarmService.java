/*
 * When its scheduled job runs, broadcasts to NoticeReceiver within this package and then reports
 * the job finished.
 */
package com.qualalor.wordgame;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

public class AlarmService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Intent broadcast = new Intent(this, NoticeReceiver.class);
        broadcast.setPackage(getPackageName());
        sendBroadcast(broadcast);
        // The work is done synchronously, so the job ends here; false asks for no reschedule.
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
