package com.jallevio.client.framework.service.callback;

/**
 * Callback
 */
public interface Callback<T> {
    /**
     * success invoke
     *
     * @param data success response
     */
    void onSuccess(T data);

    /**
     * fail invoke
     *
     * @param failCode fail code
     * @param msg msg
     */
    void onFail(int failCode, String msg);
}
