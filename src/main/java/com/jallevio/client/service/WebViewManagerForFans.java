/*
 * Builds the WebView callbacks for a page host and reports page events to the host through its
 * Handler, using plain message codes. The file chooser callbacks store the upload callback on the
 * host and send 6. Page start and finish send 4 and 5, and load progress is posted on the default
 * EventBus. The WebViewClient handles every navigation itself: offline sends 1, a login URL sends
 * 3 with the URL, white-listed URLs either open a native screen or load in place, and all other
 * URLs go to PageUtils.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jallevio.client.framework.router.page.PageToPathTable;
import com.jallevio.client.framework.router.util.RouterUtil;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.FileUploadCallbackHost;
import unnamed.Logger2;
import unnamed.PageUtils;
import com.jallevio.client.common.entities.WebShowProgressEvent;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.constant.URLConstants;

public class WebViewManagerForFans {
    /**
     * Receives every event code sent by both clients; it must be non-null before any callback
     * fires.
     */
    private Handler mHandler;
    private Context mContext;

    /**
     * 构造函数
     */
    public WebViewManagerForFans(Context context, Handler handler) {
        Logger2.logger.info("WebViewManagerForFans", "WebViewManagerForFans");
        mContext = context;
        mHandler = handler;
    }

    /**
     * 获得WebChromeClient
     */
    public BaseFilterLogWebChromeClient getWebChromeClient(final FileUploadCallbackHost fansActivity) {
        Logger2.logger.info("WebViewManagerForFans", "getWebChromeClient");
        return new BaseFilterLogWebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (fansActivity != null) {
                    // Stores the single-URI callback used by the older file chooser entry point;
                    // the host must answer it when message 6 is handled.
                    fansActivity.setUploadMsgBelow5(uploadMsg);
                }
                Message msg = new Message();
                msg.what = 6;
                mHandler.sendMessage(msg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                if (fansActivity != null) {
                    // Stores the multi-URI callback; by returning true below, the app takes charge
                    // of answering filePathCallback.
                    fansActivity.setUploadMsgUp5(filePathCallback);
                }
                Message msg = new Message();
                msg.what = 6;
                mHandler.sendMessage(msg);
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                WebShowProgressEvent event = new WebShowProgressEvent(view, newProgress);
                // Every progress update is broadcast so subscribers can show a load bar, not only
                // the host.
                EventBus.getDefault().post(event);
            }
        };
    }

    /**
     * 获得WebViewClient
     */
    public WebViewClient getWebViewClient() {
        Logger2.logger.info("WebViewManagerForFans", "getWebViewClient");
        return new JallevioWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked before the network test, so tel: and mailto: links go to the dialer or
                // mail app even when offline.
                if (PageUtils.handleTelOrMail(mContext, url)) {
                    return true;
                }
                // With no network, the host gets code 1 and the WebView is kept from trying the
                // load.
                if (!BaseUtils.isNetworkConnected(mContext)) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                    return true;
                }
                if (PageUtils.isWhiteListUrl(url)) {
                    // A login URL sends code 3 with the URL to the host, then still goes on
                    // through the normal white-list handling below.
                    if (com.jallevio.client.framework.utils.CommonUtils.containsText(url, "account/applogin")) {
                        Message msg = Message.obtain();
                        msg.obj = url;
                        msg.what = 3;
                        mHandler.sendMessage(msg);
                    }

                    // The group-buy detail URL opens a native screen through the router instead of
                    // loading in this WebView.
                    if (url.startsWith(URLConstants.getTeamBuyDetailUrl())) {
                        // 拼团 特殊处理
                        RouterUtil.skipRouter(mContext, ARouter.getInstance().build(PageToPathTable.getPathByActivity("TeamBuyDetailActivity")).withString("url", url));
                    } else {
                        // The URL is recorded, then loaded into the same view by hand, since
                        // returning true stops the WebView's own load.
                        BaseUtils.recordPageUrl(20, url);
                        view.loadUrl(url);
                    }
                } else {
                    // Links outside the white list go to PageUtils instead of this WebView.
                    PageUtils.startActivityByPrdUrlDefault(mContext, url);
                }
                // Every branch consumes the URL, so the WebView never navigates on its own; each
                // load goes through one of the paths above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Message msg = new Message();
                // Code 5 marks a finished page, paired with code 4 at page start, so the host can
                // show and hide its loading state.
                msg.what = 5;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Message message = new Message();
                message.what = 4;
                mHandler.sendMessage(message);
            }

            @Override
            public void onReceivedSslError(WebView webView,
                                           SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // The proceed-or-cancel decision for the SSL error is left to
                // BaseUtils.handleSslError.
                BaseUtils.handleSslError(mContext, sslErrorHandler, sslError);
            }
        };
    }
}
