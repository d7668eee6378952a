package com.jallevio.client.live.callback;

/**
 * Receives unrecoverable live errors as an error code plus a message.
 */
public interface LiveFataCallback {
    /**
     * 致命错误回调
     *
     * @param errorCode 错误码
     * @param message 错误信息
     */
    void onError(int errorCode, String message);
}
