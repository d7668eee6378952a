/*
 * Bridges page JavaScript to the screen: each exposed method forwards to the IShowUIJS passed to
 * the constructor, except the two store methods, which only log.
 */
package com.jallevio.client.framework.jscallback.callback;

import android.webkit.JavascriptInterface;

import com.android.logmaker.LogMaker;

/**
 * 含有暴露给JS的方法，webview调用此类方法
 */
public class NewProcessWebCallback {
    public static final String TAG = "com.jallevio.client.framework.jscallback.callback.NewProcessWebCallback";
    public IShowUIJS uiCallback;

    public NewProcessWebCallback(IShowUIJS uiCallback) {
        this.uiCallback = uiCallback;
    }

    @JavascriptInterface
    public void showToast(String message) {
        String toast = "";
        try {
            if (null != message) {
                // Only the text before the first ';' is shown; a message made only of semicolons
                // splits into an empty array, the index throws, and finally still shows an empty
                // toast.
                toast = message.split(";")[0];
            }
        } catch (Exception e) {
            LogMaker.Companion.error(TAG, "error from showToast ：NewProcessWebCallback.showToast");
        } finally {
            uiCallback.showToast(toast);
        }

    }

    @JavascriptInterface
    public void getClientVersion() {
        uiCallback.showVersion();
    }

    @JavascriptInterface
    public void onReturn() {
        uiCallback.close();
    }

    @JavascriptInterface
    @Deprecated
    public void showOfflineStore() {
        LogMaker.Companion.info(TAG, "showOfflineStore");
    }

    @JavascriptInterface
    public void showHWOfflineStore() {
        LogMaker.Companion.info(TAG, "showHWOfflineStore");
    }
}
