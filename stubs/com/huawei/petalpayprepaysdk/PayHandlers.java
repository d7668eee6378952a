// Stand-in for the Petal Pay prepay SDK's com.huawei.petalpayprepaysdk.PayHandlers: the main-thread
// handler and the pay runnables still pending for each observer key.
package com.huawei.petalpayprepaysdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayHandlers {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static final Map<String, Runnable> pendingRunnables = new ConcurrentHashMap<>();
}
