package com.jallevio.client.address.inter;

/**
 * 定位结果回调: the longitude and latitude of a fix, or the code of a failed one.
 */
public interface ILocationResult {
    /**
     * 定位成功
     *
     * @param lng 经度
     * @param lat 纬度
     */
    void locationResultSucc(double lng, double lat);

    /**
     * 定位失败
     *
     * @param errorCode 错误码
     */
    void locationResultFail(String errorCode);
}
