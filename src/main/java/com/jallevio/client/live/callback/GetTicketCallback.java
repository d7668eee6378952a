package com.jallevio.client.live.callback;

/**
 * 获取ticket回调
 *
 */

public interface GetTicketCallback {
    /**
     * 获取ticket 失败
     *
     * @param errorCode 错误码
     * @param url 请求url
     */
    void getTicketFail(int errorCode, String url);
}
