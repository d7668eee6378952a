/*
 * Scheduled job that stamps "alarm_open_time" with the current time and then hands its parameters
 * to a handler. The handler starts the alarm through AlarmHelper and reports the job finished.
 */
package com.jallevio.client.desknum;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DeskNumJobService extends JobService {
    Context context;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the service. A message with what 1 carries the JobParameters in obj, which
     * jobFinished needs.
     */
    private Handler jobHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    startAlarm();
                    Logger.i(DeskNumLogTags.TAG, "jobscheduler lunch icon");
                    // Passing false tells the scheduler that this run does not need to be
                    // rescheduled.
                    jobFinished((JobParameters) msg.obj, false);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onStartJob(JobParameters params) {
        context = getBaseContext();
        SharedPerformanceManager.newInstance(context).saveLong(System.currentTimeMillis(), "alarm_open_time");
        Message message = Message.obtain();
        message.what = 1;
        message.obj = params;
        jobHandler.sendMessage(message);
        // Returning true means the work continues after this method returns, until jobFinished is
        // called from the handler.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to retry the job if it is stopped early.
        return false;
    }

    private void startAlarm() {
        AlarmHelper.startAlarm(context);
    }
}
