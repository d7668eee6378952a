package com.jallevio.client.framework.service.callback;

/**
 * Callback
 */
public interface CallBackListener<T> {
    /**
     * listener invoke
     *
     * @param t
     */
    void listener(T t);
}
