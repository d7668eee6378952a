/*
 * Listens for the push-token broadcast and stores the token from its "pushToken" extra through
 * SharedPerformanceManager under the same key, so other code can read it later.
 */
package com.jallevio.client.service.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.utils.SharedPerformanceManager;

public class DealPushDataReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if ("com.jallevio.client.broadcast.PUSH_TOKEN".equals(action)) {
            String pushToken = intent.getStringExtra("pushToken");
            // A token that BaseUtils.isEmpty rejects is skipped, so any token already saved stays
            // in place.
            if (!BaseUtils.isEmpty(pushToken)) {
                SharedPerformanceManager.newInstance(context).saveString("pushToken", pushToken);
            }
        }
    }
}
