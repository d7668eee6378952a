/*
 * Reacts to WebView browser events and turns them into EventBus posts whose contents depend on the
 * pageType given at construction. Progress, title and window-close events become posted events.
 * File chooser requests become an UpLoadEvent. Full-screen video requests go to an optional
 * VideoListener and then to the superclass. EventBusException is caught and logged in the progress
 * and title handlers, so a posting failure does not leave the WebView callback.
 */
package com.jallevio.client.framework.web;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import com.jallevio.client.framework.utils2.PageUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 处理浏览器操作
 */
public class FrameworkWebChromeClient extends BaseFilterLogWebChromeClient {
    public Context context;
    /**
     * Compared against the literal values 19, 20, 135 and 150 to choose what the handlers below
     * do.
     */
    public int pageType;
    /**
     * Optional; while it is null, custom view show and hide calls reach only the superclass.
     */
    public VideoListener videoListener;
    public ValueCallback<Uri[]> filePathCallback;

    public FrameworkWebChromeClient(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    @Override
    public void onCloseWindow(WebView webView) {
       // Only page type 20 reacts to a window close, by posting an event with no message and the
       // value 64.
       if (null==webView||20!=pageType) {
          return;
        }
        SingleMsgEvent closeEvent = new SingleMsgEvent(null, 64);
        EventBus.getDefault().post(closeEvent);
    }

    @Override
    public void onHideCustomView() {
        LogMaker.Companion.info("SinglePageWebChromeClient","onHideCustomView");
        if(null != videoListener) {
            videoListener.hideCustom();
        }
        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        try {
            LogMaker.Companion.infoRaw(true, "SinglePageWebChromeClient", "onProgressChanged......url:");
            // Completion work runs only at progress 100, and only when FilterUtil does not
            // classify this page type's URL as route type 21.
            if (100 == progress && 21 != FilterUtil.getRouteType(BaseUtils.getPageUrl(pageType))) {
                LogMaker.Companion.debug("SinglePageWebChromeClient", "onProgressChanged...100..." + pageType);
                if(19 == pageType) {
                    UserCenterMsgEvent event = new UserCenterMsgEvent(null,44);
                    EventBus.getDefault().post(event);
                }

                if (20 == pageType) {
                    WebViewPageUtils.sendEndLoadMessage(20);
                }
            }
            // Progress is posted for pages with no URL or with a URL outside URLConstants' base
            // URL; pages under the base URL post nothing here.
            if (view.getUrl() == null || !view.getUrl().startsWith(URLConstants.getBaseUrl())) {
                EventBus.getDefault().post(new WebShowProgressEvent(view, progress));
            }
        } catch (EventBusException e) {
            LogMaker.Companion.error("SinglePageWebChromeClient", "onProgressChanged Exception:e = com.jallevio.client.service.SinglePageWebChromeClient.onProgressChanged");
        }
        // The superclass still runs when posting threw, because the exception is caught above.
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        try {
            // only these page types forward the title
            boolean condition = !(pageType == 135 || pageType == 20 || pageType == 150);
            if (condition) {
                return;
            }
            if (title != null && context != null) {
                // A title containing index.html posts nothing.
                if(title.contains("index.html")) {
                    return;
                }
                // A title equal to the mall_title string also opens messages or home for types 20
                // and 150; type 135 skips that step, and all three then go on to post the title.
                if(context.getString(R.string.mall_title).equals(title)) {
                    if(pageType == 20 ||
                            pageType == 150) {
                        PageUtils.openMessageOrHome(context);
                    }
                }
                Message titleMsg = Message.obtain();
                LogMaker.Companion.error("SinglePageWebChromeClient", "title");
                // arg1 marks product titles
                if ("商品详情".equals(title) || "商品信息".equals(title) || "优惠套装".equals(title)) {
                    titleMsg.arg1 = 1;
                } else {
                    titleMsg.arg1 = 0;
                }
                // The event object is a two-item list: the title first, then the view's current
                // URL, which WebView may report as null.
                List<String> params = new ArrayList<String>();
                params.add(title);
                params.add(view.getUrl());
                titleMsg.obj = params;
                titleMsg.what = 32;
                SingleMsgEvent msg = new SingleMsgEvent(titleMsg, 0, view);
                EventBus.getDefault().post(msg);
            }
        } catch (EventBusException e) {
            LogMaker.Companion.error("SinglePageWebChromeClient", "com.jallevio.client.service.SinglePageWebChromeClient#onReceivedTitle");
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        LogMaker.Companion.info("SinglePageWebChromeClient","onShowCustomView");
        if(null != videoListener) {
            videoListener.showCustom(view,callback);
        }
        // The listener is told before the superclass, and onHideCustomView keeps the same order.
        super.onShowCustomView(view,callback);
    }

    public interface VideoListener {
        /**
         * Hide the custom view
         */
        void hideCustom();

        /**
         * Show the custom view
         *
         * @param view view
         * @param callback callback
         */
        void showCustom(View view, CustomViewCallback callback);

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Each call replaces the stored callback with the newest one.
        this.filePathCallback = filePathCallback;
        LogMaker.Companion.info("SinglePageWebChromeClient", "onShowFileChooser");
        EventBus.getDefault().post(new UpLoadEvent());
        // Returning true tells the WebView that this client handles the chooser, so
        // filePathCallback must be invoked later, either with the chosen files or with null.
        return true;
    }


}
