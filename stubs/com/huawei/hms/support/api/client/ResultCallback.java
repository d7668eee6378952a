/*
 * Stand-in for HMS Core's result callback (com.huawei.hms.support.api.client.ResultCallback, Huawei
 * SDK, not served).
 */
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
