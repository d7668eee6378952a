package com.jallevio.client.service.callback;

/**
 * Message center callback
 */
public interface MessageCenterCallback {

    /**
     * post result.
     *
     * @param result The callback result string.
     * @param type   The callback type.
     */
    void onPostResult(String result, int type);
}
