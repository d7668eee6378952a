/*
 * Exposes payment actions to JavaScript in a WebView. Each @JavascriptInterface method forwards
 * its argument unchanged to the IPayJS given at construction and returns that object's answer
 * where there is one. The WebView invokes these methods on its own background thread, not the UI
 * thread, so IPayJS implementations must switch threads for UI work.
 */
package com.jallevio.client.utils.pays.callback;

import android.webkit.JavascriptInterface;

/**
 * webview 调用
 *
 */
public class PayJsImpl {
    /**
     * Not null-checked; every call from the page goes straight to this object.
     */
    private IPayJS payJS;

    public PayJsImpl(IPayJS msgJS) {
        this.payJS = msgJS;
    }

    @JavascriptInterface
    public void payByAlipay(String payJson) {
        payJS.payByAlipay(payJson);

    }

    @JavascriptInterface
    public void payByWechat(String payJson) {
        payJS.payByWechat(payJson);
    }

    @JavascriptInterface
    public void payByUnion(String payJson) {
        payJS.payByUnion(payJson);
    }

    @JavascriptInterface
    public boolean isUnionInstall() {
        return payJS.isUnionInstall();
    }

    @JavascriptInterface
    public void jumpToPaySuccessfulActivity(String payJson) {
        payJS.jumpToPaySuccessfulActivity(payJson);
    }

    @JavascriptInterface
    public void payByCmblife(String payJson) {
        payJS.payByCmblife(payJson);
    }

    @JavascriptInterface
    public boolean isCmblifeInstall() {
        return payJS.isCmblifeInstall();
    }





    @JavascriptInterface
    public void payByHuaweiPay(String parameter) {
        payJS.payByHuaweiPay(parameter);
    }

    /**
     * Declared void, so the page receives no value from this call.
     */
    @JavascriptInterface
    public void isSupportHuaweiPay() {
        payJS.isSupportHuaweiPay();
    }
}
