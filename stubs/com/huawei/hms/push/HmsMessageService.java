/*
 * Stand-in for the HMS push kit's receiving service (com.huawei.hms.push.HmsMessageService, Huawei
 * SDK, not served). No push server reaches this host; a message arrives when something starts the
 * service with an intent whose extras hold the payload under "data", and it is handed to
 * onMessageReceived. No token is pushed to onNewToken unprompted.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("data")) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
