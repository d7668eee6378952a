/*
 * Handle to a background call carrying a payload; it reports not canceled unless overridden.
 */
package com.huawei.jallevio.network;

public abstract class AsyncCall<T> {

    public T payload;

    public AsyncCall(T payload) {
        this.payload = payload;
    }

    public abstract void execute();

    public boolean isCanceled() {
        return false;
    }

}
