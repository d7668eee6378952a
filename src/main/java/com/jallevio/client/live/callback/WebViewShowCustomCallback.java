package com.jallevio.client.live.callback;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Passes WebChromeClient custom view requests to the host. The host calls the callback when it
 * closes the custom view.
 */
public interface WebViewShowCustomCallback {
    /**
     * 显示自定义视图
     *
     * @param view View
     * @param callback CustomViewCallback
     */
    void showCustom(View view, WebChromeClient.CustomViewCallback callback);
    
    /**
     * 隐藏自定义视图
     */
    void hideCustom();
}
