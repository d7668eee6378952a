/*
 * Stand-in for HMS Core's pending result (com.huawei.hms.support.api.client.PendingResult, Huawei
 * SDK, not served): holds a result that is already known and hands it to the callback on the main
 * looper, as the service's answer would arrive.
 */
package com.huawei.hms.support.api.client;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
