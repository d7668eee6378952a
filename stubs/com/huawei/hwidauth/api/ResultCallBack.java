// Stand-in for the HwID auth SDK com.huawei.hwidauth.api.ResultCallBack: receives an auth request's
// result.
package com.huawei.hwidauth.api;

public interface ResultCallBack<T> {
    void onResult(T result);
}
