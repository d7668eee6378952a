/*
 * Lists the payment actions and app checks that the H5 cashier page asks the client for; the pay
 * calls take the page's parameter string.
 */
package com.jallevio.client.utils.pays.callback;

/**
 * H5回调给客户端的方法（收银台页面经 PayJsImpl 调用）
 */
public interface IPayJS {
    void payByAlipay(String params);

    void payByWechat(String params);

    void payByUnion(String params);

    boolean isUnionInstall();

    void jumpToPaySuccessfulActivity(String params);

    void payByCmblife(String params);

    boolean isCmblifeInstall();

    void payByHuaweiPay(String params);

    void isSupportHuaweiPay();
}
