/*
 * Wraps a library Submit as an AsyncCall so that callers can cancel it: execute() cancels the
 * underlying submit, and isCanceled() reports its state.
 */
package com.huawei.jallevio.networkkit;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.AsyncCall;

// 每当创建一个request对象，都会设置一个Call对象用来取消请求
public class NetworkKitCall extends AsyncCall<Submit> {

    public NetworkKitCall(Submit nativeCall) {
        super(nativeCall);
    }

    @Override
    public void execute() {
        payload.cancel();
    }

    @Override
    public boolean isCanceled() {
        return payload.isCanceled();
    }
}
