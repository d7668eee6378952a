/*
 * String status codes from 10001 to 10005, one per case around privacy consent, the GPS service,
 * GPS consent and location failure.
 */
package com.jallevio.client.service.constants;

public class CustomerServiceConstants {

    // 用户未同意隐私协议
    public static final String USER_NOT_AGREE_AGREEMENT = "10001";

    // 没有开启手机GPS服务
    public static final String NOT_OPEN_GPS = "10002";

    // 用户未同意GPS服务隐私协议
    public static final String USER_NOT_AGREE_GPS = "10003";

    // 用户定位失败
    public static final String LOCATION_FAIL = "10004";

    public static final String TO_SET_GPS = "10005";
}
