/*
 * Handles page lifecycle events for a WebView and writes the results into stored preferences and
 * into EventBus events chosen by currentPage. When a page finishes, its cookie string is read
 * through CookieManagerHelper, split on semicolons and scanned for euid, cartId, uid and __ukmc
 * values, which are written to SharedPerformanceManager. The URL is then checked for a login
 * success marker. Load errors are reported, shown as a toast and posted as page-specific events
 * carrying a local error page URL. URL loading decisions are delegated to FrameworkWebViewManager.
 */
package com.jallevio.client.framework.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.common.entities.UserCenterErrorEvent;
import com.jallevio.client.framework.login.LoginUtils;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class FrameworkWebViewClient extends JallevioWebViewClient {
    public Context context;
    public int currentPage;
    /**
     * Built with the same context, page and timer as this client, and used for every
     * shouldOverrideUrlLoading decision.
     */
    public FrameworkWebViewManager webViewManager;
    /**
     * May be null; checkSuccess cancels it when login succeeds.
     */
    public final Timer timer;
    public SharedPerformanceManager sharedPerformanceManager;
    /**
     * Only the value "1" makes shouldOverrideUrlLoading call setApplets first; the default "0"
     * skips that call.
     */
    public String pendingFlag = "0";

    public FrameworkWebViewClient(Context context, int currentPage, Timer timer) {
        this.context = context;
        this.currentPage = currentPage;
        this.timer = timer;
        webViewManager = new FrameworkWebViewManager(context, currentPage, timer);
        sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
    }

    /**
     * Each entry is one name=value pair. Matching uses substrings, and split works on every "=",
     * so kv[1] is the text between the first and the second "=".
     */
    public final void saveLoginInfo(String[] cookies) {
        for (String cookie : cookies) {
            // Any entry that contains euid stores its value as euid; the name before "=" is not
            // checked exactly here.
            if (cookie.contains("euid")) {
                String[] kv = cookie.split("=");
                if (kv.length > 1) {
                    sharedPerformanceManager.putEncryptedString("euid", kv[1]);
                }
            }

            if (cookie.contains("cartId")) {
                String[] kv = cookie.split("=");
                // cartId is written only while no non-empty value is stored, so the first cart id
                // seen is kept and later ones are ignored.
                String cartId = sharedPerformanceManager.getEncryptString("cartId", "");
                if (kv.length > 1 && !BaseUtils.isEmpty(kv[1])) {
                    if (BaseUtils.isEmpty(cartId)) {
                        sharedPerformanceManager.putEncryptedString("cartId", kv[1]);
                    }
                }
            }

            // Every entry, including the euid and cartId ones, also goes through the uid and
            // __ukmc checks.
            checkAndSaveOtherInfo(cookie);
        }
    }

    public final void checkAndSaveOtherInfo(String cookie) {
        // Excluding euid stops "euid=..." being stored as uid. The exact name check after trimming
        // skips other names that contain uid: "cuid=1" is skipped, while " uid=42" stores 42.
        if (cookie.contains("uid") && !cookie.contains("euid")) {
            String[] kv = cookie.split("=");
            if (kv.length > 1 && "uid".equals(kv[0].trim()) && !kv[1].isEmpty()) {
                String uid = sharedPerformanceManager.getEncryptString("uid", "");
                if (!uid.equals(kv[1])) {
                    sharedPerformanceManager.putEncryptedString("uid", kv[1]);
                }
            }
        }
        // "__ukmc=" splits into one element, because split drops trailing empty strings, so
        // nothing is written; onPageFinished clears the value when the cookie has no __ukmc at
        // all.
        if (cookie.contains("__ukmc")) {
            String[] kv = cookie.split("=");
            if (kv.length > 1 && "__ukmc".equals(kv[0].trim())) {
                sharedPerformanceManager.putEncryptedString("__ukmc", kv[1]);
            }
        }
    }

    public final void checkSuccess(String url) {
        // Success needs the loginSuccess=true marker and no account synchronization path in the
        // URL. session_state is set before the dialog is hidden, the purchase result is sent and
        // the success event is posted.
        if (CommonUtils.containsText(url, "loginSuccess=true")
                && !CommonUtils.containsText(url, "jallevio/account/synchronization")) {
            SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
            LoginUtils.hideLoadingDialog(currentPage);
            LoginUtils.notifyPurchaseLoginResult(true, currentPage);
            // A null timer is skipped; otherwise the timer is cancelled on success.
            if (timer != null) {
                timer.cancel();
                LogMaker.Companion.info("FrameworkWebViewClient","timer cancel");
            }
            EventBus.getDefault().post(new LoginSuccessEntity(currentPage));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Progress 100 is posted before any cookie work, so the indicator completes even when the
        // page has no cookie.
        EventBus.getDefault().post(new WebShowProgressEvent(view, 100, true));
        LogMaker.Companion.info("FrameworkWebViewClient","onPageFinished...");
        String cookie = CookieManagerHelper.Kit.getInstance().getCookie(url);
        // With no cookie for this URL, nothing is saved and no login check runs.
        if (cookie == null) {
            super.onPageFinished(view,url);
            return;
        }
        // A cookie string without __ukmc resets the stored value to empty, so the stored value
        // follows the current cookie.
        if (!cookie.contains("__ukmc")) {
            sharedPerformanceManager.putEncryptedString("__ukmc", "");
        }

        // Example: "uid=42; cartId=7" splits into "uid=42" and " cartId=7". The leading space is
        // handled by the substring matching and by the trim used for uid and __ukmc.
        String[] strings = cookie.split(";");
        saveLoginInfo(strings);
        // Runs after saving, so stored values are already updated when the success events are
        // posted.
        checkSuccess(url);
        super.onPageFinished(view,url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogMaker.Companion.info("FrameworkWebViewClient","onPageStarted...");
        EventBus.getDefault().post(new WebShowProgressEvent(view, 0, false));

        super.onPageStarted(view,url,favicon);
    }

    @Override
    public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        // 上报错误信息：失败码及url信息
        new ErrorSendManager().sendSslErrorInfo(context, errorCode, failingUrl);
        // The toast shows for every error, before the page-specific event is built.
        ToastUtils.getInstance().showShortToast(context,context.getString(R.string.sslerror_toast_new));
        Message msg;
        try {
            LogMaker.Companion.info("FrameworkWebViewClient","onReceivedError");
            msg = new Message();
            msg.what = 15;
            Bundle bundle = new Bundle();
            String errUrl;
            // The server error page is used while a network is available, and the network error
            // page otherwise.
            if (BaseUtils.isNetworkAvailable(context)) {
                errUrl = "file:///android_asset/htmlResources/serverError.html";
            } else {
                errUrl = "file:///android_asset/htmlResources/netError.html";
            }
            //load default netError.html when wifi is not ok or network is disconnect
            bundle.putString("url", errUrl);
            msg.setData(bundle);
            // Pages 19, 20, and 3 or 10 each get their own event type, while any other page only
            // logs a warning. MessageNumberEntity is posted in every branch unless posting throws.
            if (currentPage == 19) {
                UserCenterErrorEvent errEvent = new UserCenterErrorEvent(msg);
                EventBus.getDefault().post(errEvent);
            } else if (currentPage == 20) {
                SingleMsgEvent errorEvent = new SingleMsgEvent(msg, 0);
                EventBus.getDefault().post(errorEvent);
            } else if (currentPage == 3 || currentPage == 10) {
                LoginError errEvent = new LoginError();
                errEvent.setCurrentPage(currentPage);
                EventBus.getDefault().post(errEvent);
            } else {
                LogMaker.Companion.warn("FrameworkWebViewClient","onReceivedError else");
            }
            MessageNumberEntity messageNumberEntity = new MessageNumberEntity();
            EventBus.getDefault().post(messageNumberEntity);
        } catch (EventBusException e) {
            LogMaker.Companion.error("FrameworkWebViewClient", "Exception in handler on onReceivedError, e is : com.jallevio.client.service.SinglePageWebViewClient.onReceivedError");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogMaker.Companion.info("FrameworkWebViewClient", "shouldOverrideUrlLoading...");
        if (!TextUtils.isEmpty(pendingFlag) && "1".equals(pendingFlag)) {
            webViewManager.setApplets();
        }

        // The return value comes entirely from FrameworkWebViewManager.shouldOverrideUrl.
        return webViewManager.shouldOverrideUrl(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Whether to proceed or cancel is left to BaseUtils.handleSslError, which receives the
        // handler.
        BaseUtils.handleSslError(context, handler, error);
    }


}
