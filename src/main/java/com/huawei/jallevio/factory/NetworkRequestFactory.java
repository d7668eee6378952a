/*
 * Supplies the NetworkRequest backend for HttpManager's dispatch methods, a new NetworkKitRequest
 * on each call.
 */
package com.huawei.jallevio.factory;

import com.huawei.jallevio.interfaces.NetworkRequest;
import com.huawei.jallevio.networkkit.NetworkKitRequest;

public class NetworkRequestFactory {
    public static NetworkRequest createRequest() {
        return new NetworkKitRequest();
    }
}
