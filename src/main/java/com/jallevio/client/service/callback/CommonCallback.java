package com.jallevio.client.service.callback;

/**
 * common callback
 */
public interface CommonCallback {

    /**
     * post result.
     *
     * @param result The callback result.
     */
    void onPostResult(String result);
}
