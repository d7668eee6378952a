/*
 * Reports a request's outcome by integer request type: a body string or an exception.
 */
package com.drasarex.sdk.down;

public interface NetWorkCallback {
    void onSuccess(int requestType, String jsonBody);

    void onError(int requestType, Exception e);
}
