package com.jallevio.client.framework.callback;

import android.content.Context;

/**
 * rn request.
 */

public interface IRnHttpRequestCallback {

    /**
     * send http request.
     *
     * @param context context
     */
    void onRnRequest(Context context);
}
