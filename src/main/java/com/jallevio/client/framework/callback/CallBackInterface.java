package com.jallevio.client.framework.callback;

/**
 * simple callback.
 */
public interface CallBackInterface<T> {
    /**
     * result.
     *
     * @param t t
     */
    void onNext(T t);
}
