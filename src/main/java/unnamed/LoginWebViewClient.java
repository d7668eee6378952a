/*
 * WebView client for login pages. It posts progress events when a page starts and finishes. On
 * finish it reads the page's cookies from CookieHelper into preferences, then checks the URL for a
 * login-success marker. When a load fails, it reports the error, shows a toast, and posts an
 * error-page message routed by pageType. Decisions on URL loading go to a FrameworkWebViewManager
 * built from the same context, code and timer.
 */
package unnamed;

import com.jallevio.client.framework.web.FrameworkWebViewManager;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.common.entities.UserCenterErrorEvent;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * 处理登录页面的WebViewClient
 */
public class LoginWebViewClient extends JallevioWebViewClient {
    public Context context;

    /**
     * The fromCode given at construction; it picks which event onReceivedError posts and is passed
     * on to login notifications.
     */
    public int pageType;

    public FrameworkWebViewManager urlLoader;

    public SharedPerformanceManager preferences;

    /**
     * Cancelled when login succeeds; it may be null, which checkSuccess allows for.
     */
    public final Timer timer;

    /**
     * When it is "1", shouldOverrideUrlLoading calls setApplets on the loader before each
     * delegation; the default "0" skips that call.
     */
    public String interceptMode = "0";

    /**
     * 构造函数
     *
     * @param context
     * @param fromCode
     * @param timer
     */
    public LoginWebViewClient(Context context, int fromCode, Timer timer) {
        this.context = context;
        this.pageType = fromCode;
        this.timer = timer;
        this.urlLoader = new FrameworkWebViewManager(context, fromCode, timer);
        preferences = SharedPerformanceManager.getInstanceOrCreate(context);
    }

    /**
     * An existing stored cartId is kept: a cookie cartId is saved only when it is non-blank and
     * the stored one is blank. The euid value is the text between the first and second "=" of any
     * part containing "euid". Every part is also passed to checkAndSaveOtherInfo.
     */
    public final void saveCookies(String[] mValue) {
        for (String part : mValue) {
            if (part.contains("euid")) {
                String[] mItems = part.split("=");
                if (mItems.length > 1) {
                    preferences.saveString("euid", mItems[1]);
                }
            }
            if (part.contains("cartId")) {
                String[] mItems = part.split("=");
                String preCartValue = preferences.getEncryptString("cartId", "");
                if (mItems.length > 1 && !BaseUtils.isBlankString(mItems[1]) && BaseUtils.isBlankString(preCartValue)) {
                    preferences.saveString("cartId", mItems[1]);
                }
            }
            checkAndSaveOtherInfo(part);
        }
    }

    public final void checkAndSaveOtherInfo(String part) {
        // Parts mentioning euid are skipped whole. The name is trimmed, so " uid=7" stores "7",
        // but only when it is non-empty and differs from the stored uid.
        if (part.contains("uid") && !part.contains("euid")) {
            String[] mItems = part.split("=");
            if (mItems.length > 1 && "uid".equals(mItems[0].trim()) && !mItems[1].isEmpty() &&
                    !preferences.getEncryptString("uid", "").equals(mItems[1])) {
                preferences.saveString("uid", mItems[1]);
            }
        }

        // 保存 __ukmc
        if (part.contains("__ukmc")) {
            String[] mItems = part.split("=");
            if (mItems.length > 1 && "__ukmc".equals(mItems[0].trim())) {
                preferences.saveString("__ukmc", mItems[1]);
            }
        }
    }

    public final void checkSuccess(String url) {
        // Fires only for URLs containing loginSuccess=true that are not the account
        // synchronization path. It then marks the session, shows the dialog and notifies the login
        // result. After that it stops the timer and posts LoginSuccessEntity.
        if (CommonUtils.containsText(url, "loginSuccess=true") && !CommonUtils.containsText(url, "jallevio/account/synchronization")) {
            SharedPerformanceManager preferences =
                    SharedPerformanceManager.getInstanceOrCreate(context);
            preferences.saveBoolean("session_state", true);
            LoginUtils.showLoginDialog(pageType);
            LoginUtils.notifySingleMsgLoginResult(true, pageType);
            if (timer != null) {
                timer.cancel();
                LogManager.getInstance().logInfo("FrameworkWebViewClient", "timer cancel");
            }
            EventBus.getDefault().post(new LoginSuccessEntity(pageType));
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        EventBus.getDefault().post(new WebShowProgressEvent(view, 100, true));
        LogManager.getInstance().logInfo("FrameworkWebViewClient", "onPageFinished...");
        String requestCookie = CookieHelper.InstanceHolder.getInstance().getCookie(url);
        // With no cookie for the URL, it returns before checkSuccess, so such a page is never
        // treated as a successful login.
        if (requestCookie == null) {
            super.onPageFinished(view, url);
            return;
        } else {
            // Clears the stored __ukmc when the current cookie lacks it, so the preference follows
            // the page's cookie.
            if (!requestCookie.contains("__ukmc")) {
                preferences.saveString("__ukmc", "");
            }
            saveCookies(requestCookie.split(";"));
        }

        // 判断是否是登录成功标记
        checkSuccess(url);
        super.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogManager.getInstance().logInfo("FrameworkWebViewClient", "onPageStarted...");
        EventBus.getDefault().post(new WebShowProgressEvent(view, 0, false));
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        new ErrorSendManager().sendSslErrorInfo(context, errorCode, failingUrl);
        ToastUtils.getInstance().showToast(context, context.getString(R.string.sslerror_toast_new));
        try {
            LogManager.getInstance().logInfo("FrameworkWebViewClient", "onReceivedError");
            Message msg = new Message();
            msg.what = 15;
            Bundle bl = new Bundle();
            if (BaseUtils.isNetworkAvailable(this.context)) {
                bl.putString("url", "file:///android_asset/htmlResources/serverError.html");
            } else {
                bl.putString("url", "file:///android_asset/htmlResources/netError.html");
            }
            msg.setData(bl);
            if (19 == this.pageType) {
                EventBus.getDefault().post(new UserCenterErrorEvent(msg));
            } else if (20 == this.pageType) {
                EventBus.getDefault().post(new SingleMsgEvent(msg, 0));
            } else if (3 == this.pageType || 10 == this.pageType) {
                LoginError loginError = new LoginError();
                loginError.setCurrentPage(pageType);
                EventBus.getDefault().post(loginError);
            } else {
                LogManager.getInstance().logWarn("FrameworkWebViewClient", "onReceivedError else");
            }
            EventBus.getDefault().post(new MessageNumberEntity());
        } catch (EventBusException e) {
            LogManager.getInstance().logError("FrameworkWebViewClient",
                    "Exception in handler on onReceivedError, e is : com.jallevio.client.service.SinglePageWebViewClient.onReceivedError");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogManager.getInstance().logInfo("FrameworkWebViewClient", "shouldOverrideUrlLoading...");
        if (!TextUtils.isEmpty(interceptMode) && "1".equals(interceptMode)) {
            urlLoader.setApplets();
        }
        // The loader's result is returned directly as the decision whether the WebView should skip
        // loading the URL.
        return urlLoader.shouldOverrideUrl(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // All SSL handling, including whether to proceed or cancel, is left to BaseUtils.
        BaseUtils.handleSslError(context, handler, error);
    }
}
