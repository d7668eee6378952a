/*
 * Contract each backend implements: synchronous calls return an HttpResponse, while queued or
 * submitted calls report to an HttpCallback and return a handle.
 */
package com.huawei.jallevio.interfaces;

import com.huawei.jallevio.network.AsyncCall;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

public interface NetworkRequest {
    HttpResponse execute(HttpRequest request);

    <T extends AsyncCall> T enqueue(HttpRequest request, HttpCallback callback);

    HttpResponse executeSync(HttpRequest request);

    <T extends AsyncCall> T submit(HttpRequest request, HttpCallback callback);
}
