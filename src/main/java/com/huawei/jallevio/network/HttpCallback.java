/*
 * Receives a call's result: a response on success, or a code and error.
 */
package com.huawei.jallevio.network;

public interface HttpCallback {
    void onSuccess(HttpResponse response);
    void onFail(int retCode, Object errorMsg);
}
