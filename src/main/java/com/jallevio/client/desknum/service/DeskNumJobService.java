/*
 * Job scheduler service. When a job starts, it stores the current time under alarm_open_time and
 * posts message 1 to its handler. The icon launch and the jobFinished call then run from the
 * handler's message. Returning true tells the scheduler the job is still running after onStartJob
 * returns, and the handler ends it later with no reschedule.
 */
package com.jallevio.client.desknum.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.desknum.DeskNumIconHelper;
import com.jallevio.client.desknum.manager.DeskNumManager;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;

@TargetApi(21)
public class DeskNumJobService extends JobService {
    Context context;

    @Override
    public boolean onStartJob(JobParameters params) {
        this.context = this.getBaseContext();
        long currentTime = System.currentTimeMillis();
        SharedPerformanceManager.newInstance(context).saveLong(currentTime, "alarm_open_time");
        Message msg = Message.obtain();
        msg.what = 1;
        // The parameters travel in msg.obj so the handler can pass them back to jobFinished.
        msg.obj = params;
        handler.sendMessage(msg);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the scheduler not to reschedule a job stopped before it finished.
        return false;
    }

    /**
     * Handler() binds to the looper of the thread that constructs this service instance, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    launchDeskNumIcon();
                    Logger.i(DeskNumManager.TAG, "jobscheduler lunch icon");
                    JobParameters params = (JobParameters) msg.obj;
                    DeskNumJobService.this.jobFinished(params, false);
                    break;
                default:
                    break;
            }
        }
    };

    private void launchDeskNumIcon() {
        DeskNumIconHelper.launchDeskNumIcon(context);
    }
}
