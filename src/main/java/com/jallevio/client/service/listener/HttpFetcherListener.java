/*
 * Listener contract for fetched bytes: data with an amount, the full body on success, or an error
 * with its code and headers.
 */
package com.jallevio.client.service.listener;

import java.util.Map;

public interface HttpFetcherListener {
    void onData(byte[] datas, int amount);

    void onSuccess(byte[] datas);

    void onError(Throwable error, int code, Map<String, String> headers);
}
