/*
 * WebChromeClient for single-page web screens that turns WebView callbacks into EventBus events
 * keyed by the screen index given at construction. Once load progress passes half, a
 * login-required URL triggers a one-time redirect to app login. Progress reaching 100 signals end
 * of load for particular screens, and received titles are forwarded as a Message for the host to
 * display. File-chooser requests store the WebView's callback here and post an upload event, so
 * the host fetches the callback through the getters, delivers the result and may clear it with the
 * setters. Full-screen video is handed to an optional VideoListener.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.entity.UpLoadEvent;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.H5PageMonitor;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import com.jallevio.client.base.fragment.SinglePageHelper;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.utils.WebViewPageUtils;
import unnamed.LoginUtils;
import unnamed.StringCodec;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import unnamed.LogManager;

/**
 * @Package:com.jallevio.client.service.SinglePageWebChromeClient
 */
public class SinglePageWebChromeClient extends BaseFilterLogWebChromeClient {
    private static final String TAG = "SinglePageWebChromeClient";

    /**
     * 详情页title
     */
    private static final int IS_DETAIL_TITLE = 1;

    /**
     * Paired with IS_DETAIL_TITLE as the Message.arg1 flag set in onReceivedTitle.
     */
    private static final int NOT_DETAIL_TITLE = 0;

    /**
     * context
     */
    private Context context;

    /**
     * 记录当前处于哪个界面索引
     */
    private int activityIndex;

    /**
     * 文件上传回调接口
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Holds the callback from onShowFileChooser until the host reads it through
     * getFilePathCallback. uploadFile plays the same role for openFileChooser.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Null when the two-argument constructor is used, in which case custom-view callbacks reach
     * only the superclass.
     */
    private VideoListener videoListener;

    /**
     * 自动登录标识
     */
    private boolean autoLogined;


    /**
     * Created in each constructor with a null third argument; used here only to start the login
     * redirect.
     */
    private WebViewManager webViewManager;
    private H5PageMonitor mHmiManager;

    public SinglePageWebChromeClient(Context context, int activityIndex) {
        this.context = context;
        this.activityIndex = activityIndex;
        webViewManager = new WebViewManager(context, activityIndex, null);
    }

    public SinglePageWebChromeClient(Context context, int activityIndex, VideoListener videoListener) {
        this.context = context;
        this.activityIndex = activityIndex;
        this.videoListener = videoListener;
        webViewManager = new WebViewManager(context, activityIndex, null);
    }
    /**
     * Redirects a login-required page to app login once loading passes 50 percent. It returns
     * without acting when the URL is empty or lacks the login-required prefix, when the user is
     * logged in, or when this client already redirected. For example, progress 51 on such a URL
     * with no session builds the base URL plus /account/applogin?url= plus the encoded page URL.
     */
    private void progressThanFifty(WebView webView, int percent) {
        if (percent > 50) {
            String url = webView.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith(URLConstants.getLoginRequiredUrl())) {
                try {
                    if (LoginUtils.isUserLoggedIn(context) || autoLogined) {
                        return;
                    }
                    String cdn = EnvConstants.getBaseUrl() + "/account/applogin?url=" + StringCodec.encodeUrl(url);
                    webViewManager.toLogin(webView, cdn);
                    // Set only after toLogin, so an encoding failure leaves the flag false and a
                    // later progress call retries. Once it is set, no further redirect is made for
                    // the life of this client.
                    autoLogined = true;
                } catch (UnsupportedEncodingException e) {
                    LogManager.Logger.error(TAG, "login fail");
                }
            }
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        if (window == null) {
            return;
        }
        // Only screen index 20 announces a window close; other screens ignore it.
        if (20 == activityIndex) {
            SingleMsgEvent onCoseWindowEvent = new SingleMsgEvent(null, 64);
            EventBus.getDefault().post(onCoseWindowEvent);
        }
    }

    @Override
    public void onHideCustomView() {
        LogManager.Logger.info(TAG, "onHideCustomView");
        if (videoListener != null) {
            videoListener.hideCustom();
        }
        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        try {
            progressThanFifty(webView, progress);
            // 如果进度等于100，且页面类型不为21
            if (progress == 100 && 21 != FilterUtil
                    .getRouteType(BaseUtils.getPageUrl(activityIndex))) {
                LogManager.Logger.debug(TAG, "onProgressChanged...100..." + activityIndex);
                // 如果是个人中心跳转的页面
                if (19 == activityIndex) {
                    UserCenterMsgEvent loadPercentageEvent = new UserCenterMsgEvent(null, 44);
                    EventBus.getDefault().post(loadPercentageEvent);
                }

                if (20 == activityIndex) {
                    WebViewPageUtils.sendEndLoadMessage(20);
                }
            }

            // Progress events reach the host only before a URL exists or for pages outside the
            // app's base URL; pages under the base URL get none.
            if (webView.getUrl() == null) {
                WebShowProgressEvent loadProgressEvent = new WebShowProgressEvent(webView, progress);
                EventBus.getDefault().post(loadProgressEvent);
            } else if (!TextUtils.isEmpty(webView.getUrl())
                    && !webView.getUrl().startsWith(URLConstants.getBaseUrl())) {
                WebShowProgressEvent loadProgressEvent = new WebShowProgressEvent(webView, progress);
                EventBus.getDefault().post(loadProgressEvent);
            }
        } catch (Exception e) {
            // Any failure, including a null webView, is logged and swallowed so the superclass
            // still receives the progress.
            LogManager.Logger.error(TAG, "onProgressChanged Exception:e = com.jallevio.client.service.SinglePageWebChromeClient.onProgressChanged");
        }

        super.onProgressChanged(webView, progress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        try {
            // 只有指定界面才设置标题
            boolean flag = 135 != activityIndex && 20 != activityIndex && 150 != activityIndex;
            if (flag) {
                return;
            }

            if (SinglePageHelper.isBlankOrZeroWidth(title) || context == null) {
                return;
            }
            if (SinglePageHelper.shouldHideTitle(title,webView.getUrl())) {
                return;
            }
            // Matching the mall title on screens 20 or 150 also opens the message or home page,
            // yet the title event is still posted below.
            if (context.getString(R.string.mall_title).equals(title) && (20 == activityIndex || 150 == activityIndex)) {
                PageUtils.openMessageOrHome(context);
            }

            Message webViewTitle = Message.obtain();
            LogManager.Logger.error(TAG, title);
            // Three fixed titles mark a detail page and set arg1 to IS_DETAIL_TITLE; any other
            // title gets NOT_DETAIL_TITLE.
            if ("\u5546\u54c1\u8be6\u60c5".equals(title) || "\u5546\u54c1\u4fe1\u606f".equals(title)
                    || "\u4f18\u60e0\u5957\u88c5".equals(title)) {
                webViewTitle.arg1 = IS_DETAIL_TITLE;
            } else {
                webViewTitle.arg1 = NOT_DETAIL_TITLE;
            }

            // Receivers read obj as a two-item list: index 0 is the title and index 1 is the
            // current URL, which may be null.
            List<String> titleUrlList = new ArrayList<>();
            titleUrlList.add(title);
            titleUrlList.add(webView.getUrl());

            webViewTitle.obj = titleUrlList;
            webViewTitle.what = 32;

            // The event wraps the message, whose what is 32 and whose arg1 is the detail flag,
            // together with the WebView that produced the title.
            SingleMsgEvent setTitleEvent = new SingleMsgEvent(webViewTitle, 0, webView);
            EventBus.getDefault().post(setTitleEvent);
        } catch (Exception e) {
            LogManager.Logger.error(TAG, "com.jallevio.client.service.SinglePageWebChromeClient" + "#onReceivedTitle");
        }

    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        LogManager.Logger.info(TAG, "onShowCustomView");
        if (videoListener != null) {
            videoListener.showCustom(view, callback);
        }
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before posting so the upload handler can fetch it through getFilePathCallback; a
        // later request overwrites any earlier callback.
        this.filePathCallback = filePathCallback;
        // Without params, the event carries no accept types.
        if (fileChooserParams != null) {
            EventBus.getDefault().post(new UpLoadEvent(fileChooserParams.getAcceptTypes()));
        } else {
            EventBus.getDefault().post(new UpLoadEvent());
        }

        // Returning true tells the WebView that the app will complete the callback itself.
        return true;
    }

    /**
     * 文件上传
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Single-Uri path: the callback is kept in uploadFile and announced with an event that has
        // no accept types. acceptType and capture are not used.
        this.uploadFile = uploadMsg;
        EventBus.getDefault().post(new UpLoadEvent());
    }

    public ValueCallback<Uri[]> getFilePathCallback() {
        return filePathCallback;
    }

    public ValueCallback<Uri> getUploadFile() {
        return uploadFile;
    }

    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    public void setHmiManager(H5PageMonitor hmiManager) {
        this.mHmiManager = hmiManager;
    }

    public void setUploadFile(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
    }

    /**
     * Implemented by the host to show and hide full-screen video views. The client calls it before
     * the superclass handlers.
     */
    public interface VideoListener {
        void hideCustom();

        void showCustom(View view, CustomViewCallback callback);
    }
}
