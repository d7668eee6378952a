package com.huawei.jallevio.data;

/**
 * 请求回调基类
 *
 * @param <T> 成功回调的数据类型
 */
public interface Callback<T> {

    /**
     * Receives null when the response or its data is missing.
     */
    void onSuccess(T response);

    /**
     * Receives the error code and text of a failure.
     */
    void onFail(int errorCode, String error);

}
