/*
 * Base callback whose failure handler passes each failed submit and its throwable to the proxy
 * registered in NetworkKitHttpClient, when one is set.
 */
package com.huawei.jallevio.networkkit;

import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.Submit;

public abstract class NetworkKitBaseCallback<T> extends Callback<T> {

    @Override
    public void onFailure(Submit<T> call, Throwable t) {
        // 针对接口返回异常后的其他场景处理
        if (NetworkKitHttpClient.getProxy() != null) {
            NetworkKitHttpClient.getProxy().onRequestFailure(call, t);
        }
    }
}
