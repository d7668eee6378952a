/*
 * Splits the two-argument result callback into separate hooks. The constructor runs onInit; each
 * onResult routes an error to handleError or a result to onSuccess, and always ends with onDone.
 */
package com.huawei.zhixuan.vmalldata.xutils;

import android.util.Log;

/**
 * ResultCallback
 *
 */
public abstract class ResultCallback<T> implements RequestManager.Callback<T> {
    public ResultCallback() {
        onInit();
    }

    /**
     * A WebServiceException goes to onWebServiceError first; onError runs only if that returns
     * false, so by default every error is logged.
     */
    protected void handleError(Throwable error) {
        boolean handled = false;
        if (error instanceof WebServiceException) {
            handled = onWebServiceError((WebServiceException) error);
        }

        if (!handled) {
            onError(error);
        }
    }

    protected void onDone() {}

    protected void onError(Throwable error) {
        Log.e("Network", "request failed", error);
    }

    protected void onInit() {}

    @Override
    public final void onResult(Throwable error, T result) {
        if (error != null) {
            handleError(error);
        } else {
            onSuccess(result);
        }

        // With no error and a null result, onSuccess(null) has already run before onServiceError.
        if (error == null && result == null) {
            onServiceError();
        }

        onDone();
    }

    protected void onServiceError() {}

    /**
     * @param result success and handle
     */
    protected abstract void onSuccess(T result);

    /**
     * web server error will trigger this function
     *
     * @param ex exception
     * @return is should handle
     */
    protected boolean onWebServiceError(WebServiceException ex) {
        return false;
    }
}
