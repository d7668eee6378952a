/*
 * Carries a WebView and its load progress as an event, which BaseWebChromeClient posts on EventBus
 * at each progress change. The three-argument constructor also records whether the page has
 * finished loading.
 */
package com.jallevio.client.common.entities;

import android.webkit.WebView;

public class WebShowProgressEvent {
    private  int mProgress = 0;
    private WebView mWebView;
    /**
     * Boxed Boolean: it stays null when the two-argument constructor is used, so check
     * getPageFinish for null before unboxing it.
     */
    private Boolean isPageFinish;

    public WebShowProgressEvent(WebView mWebView, int mprogress) {
        this.mProgress = mprogress;
        this.mWebView = mWebView;
    }

    /**
     * 参数finish标识是否处于onPageFinish
     * @param mWebView
     * @param mprogress
     * @param finish
     */
    public WebShowProgressEvent(WebView mWebView, int mprogress, boolean finish){
        this.mProgress = mprogress;
        this.mWebView = mWebView;
        this.isPageFinish = finish;
    }

    public int getProgress() {
        return mProgress;
    }
    public WebView getWebView() {
        return mWebView;
    }

    public Boolean getPageFinish() {
        return isPageFinish;
    }
}
