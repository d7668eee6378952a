/*
 * Broadcast receiver with two paths. On device shutdown it clears the "msg_opening" flag in shared
 * preferences. On any other broadcast it records the current time under "alarm_open_time" and asks
 * AlarmHelper to start the alarm again.
 */
package com.jallevio.client.desknum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;

public class AlarmReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            SharedPerformanceManager.newInstance(context).saveBoolean(
                    "msg_opening", false);
        } else {
            // Kept in a field because startAlarm takes no arguments and reads the context from
            // here, so this assignment must come before the call.
            this.context = context;
            SharedPerformanceManager.newInstance(context).saveLong(System.currentTimeMillis(), "alarm_open_time");
            startAlarm();
        }
    }

    private void startAlarm() {
        AlarmHelper.startAlarm(context);
        Logger.i(DeskNumLogTags.TAG, "AlarmManager lunch icon");
    }
}
