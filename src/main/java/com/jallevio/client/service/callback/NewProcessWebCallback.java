/*
 * Gives page JavaScript a set of @JavascriptInterface methods, each forwarding straight to the
 * IShowUIJS given at construction. getClientVersion maps to setClientVersion. Only showToast
 * changes its argument before forwarding.
 */
package com.jallevio.client.service.callback;

import android.webkit.JavascriptInterface;

import com.android.logmaker.LogMaker;

/**
 * 定制回调函数接口，上层的代码直接是用这个类，进行函数回调
 * 
 */
public class NewProcessWebCallback {

    private final String TAG = getClass().getName();

    private IShowUIJS iShowUIJS;

    public NewProcessWebCallback(IShowUIJS iShowUIJS){
        this.iShowUIJS = iShowUIJS;
    }

    @JavascriptInterface
    public void getClientVersion() {
        iShowUIJS.setClientVersion();
    }

    @JavascriptInterface
    public void showHWOfflineStore() {
        iShowUIJS.showHWOfflineStore();
    }

    @JavascriptInterface
    public void showOfflineStore() {
        iShowUIJS.showOfflineStore();
    }

    @JavascriptInterface
    public void showToast(String msg) {
        String info = "";
        try {
            // Keeps the text before the first semicolon: "Saved;2" gives "Saved". A null msg
            // throws here, and the catch below handles it.
            info = msg.split(";")[0];
        } catch (Exception e) {
            LogMaker.error(TAG, "error from showToast ：" + e.toString());
            return;
        } finally {
            // Runs even after the catch returns, so a failed split still shows a toast with the
            // empty string.
            iShowUIJS.showToast(info);
        }
    }
    
    @JavascriptInterface
    public void onReturn() {
        iShowUIJS.onReturn();
    }
}
