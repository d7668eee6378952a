package com.jallevio.client.live.callback;

/**
 * Success carries the address and title. Failure carries the error code and the request URL.
 */
public interface GetLiveAddressCallback {
    /**
     * 获取地址，请求回调
     *
     * @param success 是否成功
     * @param address 直播地址
     * @param title 直播标题
     */
    void getLiveAddressSuccess(boolean success, String address, String title);

    /**
     * 获取直播地址失败
     *
     * @param errorCode 错误码
     * @param url 请求url
     */
    void getLiveAddressFail(int errorCode, String url);
}
