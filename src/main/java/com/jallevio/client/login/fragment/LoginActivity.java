/*
 * Hosts a WebView login page and hands the outcome back to the caller through setResult, then
 * finishes. onCreate registers with EventBus, reads the caller's loginFrom extra and calls
 * initViews, which wires the WebView helpers, creates the static LoginHandler and loads the login
 * page. Other code posts message codes through the static sendHandlerMessage, and the handler
 * forwards them on the main thread to handleUiMessage. That method toggles the offline panel and
 * progress bar, starts LoginManager, or ends the activity. Login-error and timeout events and the
 * back key also end it with a cancelled result, and onDestroy unregisters, clears the handler and
 * tears down the WebView.
 */
package com.jallevio.client.login.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.client.R;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.common.utils.WebViewHelper;
import com.jallevio.client.common.entities.LoginError;
import com.jallevio.client.common.entities.LoginTimeOutEvent;
import com.jallevio.client.common.manager.LoginManager;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.callback.WebviewCallBack;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends Activity {
    /**
     * Static so that sendHandlerMessage can reach the live instance without holding a reference to
     * it. It stays null before initViews and after onDestroy, and in that window messages are
     * dropped.
     */
    private static LoginHandler handler = null;
    private ProgressBar progressBar = null;
    private TextView networkErrorText = null;
    private TextView refreshButton = null;
    private LinearLayout refreshLayout = null;
    private WebView webView = null;
    /**
     * Caller's tag, read from the "loginFrom" intent extra (0 if absent) and echoed back unchanged
     * in every result intent.
     */
    private int loginFrom = 0;
    private Context context = null;

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        networkErrorText = (TextView) findViewById(R.id.honor_channel_network_error);
        refreshButton = (TextView) findViewById(R.id.refresh);
        refreshLayout = (LinearLayout) findViewById(R.id.refresh_layout);
        webView = (WebView) findViewById(R.id.loign_webview);
        WebViewHelper webViewHelper = new WebViewHelper(context, webView);
        // The same value 13 is passed here, to LoginManager and to recordPageUrl, and it is
        // matched against LoginError.getCurrentPage, so changing it means changing all of them
        // together.
        SinglePageWebViewClient webViewClient = new SinglePageWebViewClient(context, 13, null);
        webViewHelper.setWebViewClient(webViewClient);
        WebviewCallBack webviewCallBack = new WebviewCallBack(null);
        webViewHelper.setCallBack(webviewCallBack);
        webViewHelper.init();
        // Tapping the offline panel retries the same address. loadLoginPage checks the network
        // again, so it may simply show the panel again.
        refreshLayout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLoginPage("https://mw.shop.example/account/synchronization");
            }
        });
        // Must be created before the first loadLoginPage call, because both branches of that
        // method post on handler; the other order throws NullPointerException.
        handler = new LoginHandler(this);
        loadLoginPage("https://mw.shop.example/account/synchronization");
    }

    /**
     * Can be called without an activity instance. The message is queued on the looper of the
     * thread that created the handler (the main thread, in onCreate), and it is silently skipped
     * while handler is null.
     */
    public static void sendHandlerMessage(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    /**
     * Code 0 shows the offline panel and hides the WebView, 23 and 24 hide the progress bar, 30
     * starts a login on the current WebView, 2 finishes with RESULT_OK, and 35 shows the timeout
     * toast and finishes cancelled; other codes are ignored.
     */
    private void handleUiMessage(Message msg) {
        switch (msg.what) {
            // 无网络
            case 0:
                refreshLayout.setVisibility(View.VISIBLE);
                networkErrorText.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                break;

            // 开始加载
            case 23:
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogMaker.info("LoginActivity", "MESSAGE_LOADING error : " + e);
                }
                break;

            // 加载结束
            case 24:
                try {
                    progressBar.setVisibility(View.GONE);
                } catch (Exception e) {
                    LogMaker.info("LoginActivity", "MESSAGE_ENDLOAD error : " + e);
                }
                break;

            // 登录回调
            case 30:
                try {
                    // A new LoginManager is built for each code-30 message. Exceptions are only
                    // logged, which leaves the activity open.
                    LoginManager loginManager = new LoginManager(context, webView, 13, 13);
                    loginManager.login();
                } catch (Exception e) {
                    LogMaker.info("LoginActivity", "LOGIN_CALLBACK error : " + e);
                }
                break;

            // 登录成功
            case 2:
                LogMaker.info("LoginActivity", "LOGIN_SUCCESS_FINISH_SELF");
                setLoginResult(true);
                break;

            // 登录超时
            case 35:
                ToastUtils.getInstance().showToast(LoginActivity.this, R.string.login_timeout);
                setLoginResult(false);
                break;
            default:
                break;
        }
    }

    /**
     * When online, it starts the load, shows the spinner and the WebView, and schedules a fallback
     * that hides the spinner after 10000 ms even if no end-of-load message arrives. When offline,
     * it routes code 0 through the handler. The address is recorded in both cases.
     */
    private void loadLoginPage(String url) {
        if (BaseUtils.isNetworkAvailable(context)) {
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                }
            }, 10000L);
        } else {
            handler.sendEmptyMessage(0);
        }
        BaseUtils.recordPageUrl(13, url);
    }


    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a destroyed
     * activity reachable. A message that arrives after the activity is collected is discarded.
     */
    public static class LoginHandler extends Handler {
        WeakReference<LoginActivity> activityRef;

        LoginHandler(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginActivity loginActivity = activityRef.get();
            if (loginActivity != null) {
                loginActivity.handleUiMessage(msg);
            }
        }
    }

    private void setLoginResult(boolean isLoginSuccess) {
        // The result intent carries loginFrom whether the login succeeded or not, and finish
        // follows immediately.
        setResult(isLoginSuccess ? RESULT_OK : RESULT_CANCELED, new Intent().putExtra("loginFrom", loginFrom));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Paired with unregister in onDestroy; both @Subscribe methods are delivered on the main
        // thread.
        EventBus.getDefault().register(this);
        context = this;
        LogMaker.info("LoginActivity", "onCreate");
        if (getIntent() != null) {
            loginFrom = getIntent().getIntExtra("loginFrom", 0);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static handler only if it still points to this instance. A newer
        // LoginActivity that was created before this one's onDestroy therefore keeps its handler
        // and queued messages.
        if (handler != null && handler.activityRef.get() == this) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        context = null;
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // Detaching is done only on API 21 and later. Clients are cleared, loading stopped and
            // history and cache emptied before destroy, and the field is nulled afterwards.
            if (parent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 登录错误
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        // Only errors tagged with page 13 end this activity; errors for any other page are
        // ignored.
        if (loginError != null && loginError.getCurrentPage() == 13) {
            setLoginResult(false);
        }
    }

    /**
     * 登录超时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginTimeOutEvent loginTimeOutEvent) {
        // Same outcome as handler code 35, but this path also hides the progress bar when it
        // exists.
        if (loginTimeOutEvent != null) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            ToastUtils.getInstance().showToast(LoginActivity.this, R.string.login_timeout);
            setLoginResult(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never navigates WebView history here: it always finishes with a cancelled result
        // and consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setLoginResult(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // WebView.resumeTimers is process-wide, so it resumes timers for every WebView, not
            // only this one.
            webView.resumeTimers();
        }
    }
}
