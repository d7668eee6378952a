/*
 * Callback contract with separate paths for an HTTP success, a failure, and a network error.
 */
package com.jallevio.client.service.listener;

public interface HttpCompleteListener {
    void onSuccess(Object message);

    void onFail(Object message);

    void onNetError();
}
