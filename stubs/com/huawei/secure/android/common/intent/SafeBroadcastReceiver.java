// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// A receiver that ignores null intents and hands each other one, wrapped in a SafeIntent, to
// onReceiveMsg.
package com.huawei.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        onReceiveMsg(context, new SafeIntent(intent));
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
