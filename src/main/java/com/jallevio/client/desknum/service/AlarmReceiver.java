/*
 * Broadcast receiver with two paths. On device shutdown it clears the stored msg_opening flag. On
 * any other broadcast it stores the current time under alarm_open_time and then asks
 * DeskNumIconHelper to launch the desk-number icon.
 */
package com.jallevio.client.desknum.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.desknum.DeskNumIconHelper;
import com.jallevio.client.desknum.manager.DeskNumManager;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;

public class AlarmReceiver extends BroadcastReceiver {
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            // 系统关机时清除 msg_opening 标记
            SharedPerformanceManager manager = SharedPerformanceManager.newInstance(context);
            manager.saveBoolean("msg_opening", false);
        } else {
            // Kept in a field because launchDeskNumIcon reads it instead of taking a parameter,
            // and it is set only on this branch.
            this.context = context;
            SharedPerformanceManager.newInstance(context).saveLong(System.currentTimeMillis(), "alarm_open_time");
            launchDeskNumIcon();
        }
    }

    private void launchDeskNumIcon() {
        DeskNumIconHelper.launchDeskNumIcon(context);
        Logger.i(DeskNumManager.TAG, "AlarmManager lunch icon");
    }
}
