/*
 * Stand-in for the old HMS push receiver (com.huawei.hms.support.api.push.PushReceiver, Huawei SDK,
 * not served). No push server reaches this host; a broadcast sent to the receiver is dispatched by
 * its extras: "token" to onToken, "msg_data" (bytes) to onPushMsg, "event_type" to onEvent.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("token")) {
            onToken(context, extras.getString("token"), extras);
        } else if (extras.containsKey("msg_data")) {
            onPushMsg(context, extras.getByteArray("msg_data"), extras.getString("device_token"));
        } else if (extras.containsKey("event_type")) {
            for (Event event : Event.values()) {
                if (event.name().equals(extras.getString("event_type"))) {
                    onEvent(context, event, extras);
                }
            }
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onToken(Context context, String token, Bundle extras) {
        onToken(context, token);
    }

    public void onPushMsg(Context context, byte[] msg, String token) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
