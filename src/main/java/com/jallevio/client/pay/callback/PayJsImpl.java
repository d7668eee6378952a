package com.jallevio.client.pay.callback;

import android.webkit.JavascriptInterface;

/**
 * js调用的特定java侧代码
 */
public class PayJsImpl {

    /**
     * 通信原生代码载体
     */
    private IPayJS payJS;

    /**
     * This is a second script bridge over an IPayJS. Unlike PayIpsJSBridge, it exposes the Alipay,
     * Huawei Pay, Cmblife and success-page calls.
     */
    public PayJsImpl(IPayJS payJS) {
        this.payJS = payJS;
    }

    /**
     * H5调用判断华为支付是否可用
     */
    @JavascriptInterface
    public void isSupportHuaweiPay() {
        // Returns nothing to script, so any answer has to reach the page through payJS by some
        // other means.
        payJS.isSupportHuaweiPay();
    }

    /**
     * 微信支付
     * @param orderParam 请求支付参数
     */
    @JavascriptInterface
    public void payByWechat(String orderParam) {
        payJS.payByWechat(orderParam);
    }

    /**
     * 银联支付
     * @param orderParam 请求支付参数
     */
    @JavascriptInterface
    public void payByUnion(String orderParam) {
        // Calls arrive on the WebView bridge thread, so payJS must not assume it is running on the
        // main thread.
        payJS.payByUnion(orderParam);
    }

    /**
     * 华为支付
     * @param orderParam 请求支付参数
     */
    @JavascriptInterface
    public void payByHuaweiPay(String orderParam) {
        payJS.payByHuaweiPay(orderParam);
    }

    /**
     * 跳转到支付成功页面
     * @param result 支付结果
     */
    @JavascriptInterface
    public void jumpToPaySuccessfulActivity(String result){
        payJS.jumpToPaySuccessfulActivity(result);
    }

    /**
     * 支付宝支付
     *
     * @param pay 支付参数
     */
    @JavascriptInterface
    public void payByAlipay(String pay){
        payJS.payByAlipay(pay);
    }

    /**
     * 支付宝支付
     *
     * @param pay 支付参数
     */
    @JavascriptInterface
    public void payByAlipayNew(String pay){
        payJS.payByAlipayNew(pay);
    }

    /**
     * Cmblife支付
     *
     * @param pay 支付参数
     */
    @JavascriptInterface
    public void payByCmblife(String pay){
        payJS.payByCmblife(pay);
    }

    /**
     * h5获取是否安装了银联
     * @return 是否安装
     */
    @JavascriptInterface
    public boolean isUnionInstall(){
        return payJS.isUnionInstall();
    }

    /**
     * h5获取是否安装了Cmblife
     * @return 是否安装
     */
    @JavascriptInterface
    public boolean isCmblifeInstall(){
        return payJS.isCmblifeInstall();
    }
}
