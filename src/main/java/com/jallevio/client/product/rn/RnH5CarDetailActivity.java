/*
 * Shows the car detail page in a WebView instead of React Native. onCreate reads the "url" extra,
 * takes dark mode from its "selfDarkMode" query parameter, sets up the WebView with a custom
 * client, chrome client, JS callback and ProductVRInterceptor, and then loads the page.
 * shouldOverrideUrlLoading keeps only the product car-detail URL inside this WebView and sends
 * other links to the browser, the login flow or new pages. EventBus messages drive JavaScript
 * callbacks, back navigation and dark-mode changes. The paused flag makes back requests arriving
 * through those messages be ignored while the page is not in front. Back presses are offered to
 * the page's window.onHandleBack first, then fall back to history or finishing.
 */
package com.jallevio.client.product.rn;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.product.R;
import com.jallevio.client.product.interceptor.ProductVRInterceptor;

import java.util.Arrays;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BundleReader;
import unnamed.JsStringUtils;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.UriUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LoginComponentUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.IUrlIntercepter;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * RnH5CarDetailActivity
 *     汽车详情页（H5）
 */
public class RnH5CarDetailActivity extends BaseWebActivity {
    /**
     * Read from the "url" extra; it is loaded at start and loaded again when refreshLayout is
     * clicked.
     */
    public String url;
    /**
     * True between onPause and onResume; messages with what 22 are dropped while it is set.
     */
    public boolean paused = false;
    /**
     * Set from the url's query in onCreate and from matching SingleMsgEvent messages;
     * applyDarkMode reads it.
     */
    public boolean darkMode = false;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the join-point descriptors that onCreate and onDestroy pass to PageMonitorAspect,
     * before any instance exists.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("RnH5CarDetailActivity.java", RnH5CarDetailActivity.class);
        onCreatePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.rn.RnH5CarDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 67);
        onDestroyPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.product.rn.RnH5CarDetailActivity",
                        "", "", "", "void"), 291);
    }

    /**
     * For what 257 with a Map in obj, the "callback" entry names a page function and the remaining
     * entries go to it as a JSON string; for example {callback=fn, a=1} loads
     * "javascript:fn('...')" with {"a":"1"} escaped by JsStringUtils.escapeForJs inside the
     * quotes.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        switch (msg.what) {
            case 257:
                if (wbView == null) {
                    return;
                }
                if (msg.obj != null && msg.obj instanceof Map) {
                    try {
                        Map<String, String> callbackMap = (Map<String, String>) msg.obj;
                        // It is removed before serializing, so the function name is not part of
                        // the JSON argument.
                        String funName = callbackMap.remove("callback");

                        String json;
                        json = new Gson().toJson(callbackMap);
                        wbView.loadUrl("javascript:" + funName + "('" + JsStringUtils.escapeForJs(json) + "')",true);
                    } catch (JsonIOException e) {
                        LogManager.logError("RnH5CarDetailActivity","CALLBACK JsonIOException");
                    }
                }
                break;
            // A Boolean true in obj finishes the activity at once; false, a missing obj or any
            // other type goes through goBackOrFinish.
            case 22:
                if (paused) {
                    return;
                }
                Object o = msg.obj;
                if (o != null && o instanceof Boolean) {
                    boolean backToHome = (boolean) o;
                    if (backToHome) {
                        this.finish();
                    } else {
                        goBackOrFinish();
                    }
                } else {
                    goBackOrFinish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * On a load error the client reports the failing URL through ErrorSendManager and then, via
     * JallevioThreadPool.submitToMain, replaces the page with the bundled serverError.html.
     */
    public final JallevioWebViewClient createWebViewClient() {
        return new JallevioWebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                ErrorSendManager errorSendManager = new ErrorSendManager();
                errorSendManager.sendSslErrorInfo(RnH5CarDetailActivity.this, errorCode, failingUrl);

                JallevioThreadPool.submitToMain(new Runnable() {
                    @Override
                    public void run() {
                        loadWebView("file:///android_asset/htmlResources/serverError.html");
                    }
                });
            }

            // The first matching branch wins, and returning true stops the WebView from loading
            // the URL itself. Blank URLs are swallowed, external ones open in the browser, and the
            // login URL starts login only when it is also in the pay list. The order-detail page
            // replaces this activity, the car-detail page stays here, and anything else opens a
            // new page on top.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogManager.logInfo("RnH5CarDetailActivity","shouldOverrideUrlLoading");
                if (BaseUtils.isBlankString(url)) {
                    return true;
                } else if (FilterUtil.shouldOpenExternally(url)) {
                    PageUtils.startActivityByBrowser(RnH5CarDetailActivity.this, url);
                    return true;
                } else if (UriUtils.isSameResource(EnvConstants.getBaseUrl() + "account/applogin", url)
                        && FilterUtil.isInPayUrlList(url)) {
                    LoginComponentUtils.login(RnH5CarDetailActivity.this, 256, webView, url);
                    return true;
                } else if (UriUtils.isSameResource(url, EnvConstants.getWapBaseUrl() + "car/orderdetail/index.html")) {
                    // Finishes first, then starts the new page with the application context so the
                    // start does not depend on this activity.
                    finish();
                    PageUtils.startActivityByUrl(JallevioFrameworkApplication.getInstance2(), url);
                    return true;
                } else if (UriUtils.isSameResource(url, EnvConstants.getWapBaseUrl() + "product/cardetail/index.html")) {
                    return super.shouldOverrideUrlLoading(webView, url);
                } else {
                    PageUtils.startActivityByUrl(JallevioFrameworkApplication.getInstance2(), url);
                    return true;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                BaseUtils.handleSslError(RnH5CarDetailActivity.this, handler, error);
            }
        };
    }

    /**
     * Clients and the JS callback are set on WebViewUtils before setupWebView; the interceptor
     * list holds only ProductVRInterceptor.
     */
    public final void initWebView() {
        WebViewUtils configuration = new WebViewUtils(this, wbView);
        configuration.setWebViewClient(createWebViewClient());
        configuration.setChromeClient(new BaseWebChromeClient(RnH5CarDetailActivity.this));
        configuration.setJsCallback(new WebviewCallBack(RnH5CarDetailActivity.this));
        configuration.setupWebView();
        // 注册拦截器
        wbView.setIntercepters(Arrays.asList(
                (IUrlIntercepter) new ProductVRInterceptor(RnH5CarDetailActivity.this)));
    }

    /**
     * Asks the page whether window.onHandleBack is a function; the answer arrives later on
     * handleBackResult.
     */
    @Override
    public void onBackPressed() {
        if(this.wbView != null) {
            wbView.evaluateJavascript("javascript: typeof window.onHandleBack == 'function'", s -> handleBackResult(s));
        } else {
            goBackOrFinish();
        }
    }

    /**
     * evaluateJavascript returns the result in JSON form, so a boolean true arrives as "true";
     * null, empty or any other value falls back to goBackOrFinish.
     */
    private void handleBackResult(String returnValue) {
        if (TextUtils.isEmpty(returnValue) || !returnValue.equals("true")) {
            goBackOrFinish();
        } else {
            wbView.loadUrl("javascript:onHandleBack()", true);
        }
    }

    /**
     * A non-empty query value overrides the system mode, and Boolean.parseBoolean is true only for
     * "true" in any case: "?selfDarkMode=TRUE" gives true, "?selfDarkMode=on" gives false, and a
     * missing parameter gives ViewUtils3.isDarkMode().
     */
    public static boolean parseDarkMode(String url) {
        boolean selfDarkMode = ViewUtils3.isDarkMode();
        String para = UriUtils.getQueryParameter(url, "selfDarkMode");
        if(!TextUtils.isEmpty(para)) {
            try {
                selfDarkMode = Boolean.parseBoolean(para);
            } catch (Exception e) {
                LogManager.logError("RnH5CarDetailActivity", "exception");
            }
        }
        return selfDarkMode;
    }

    /**
     * WebViewUtils.getBackStepCount decides how many entries to skip; for example 3 calls
     * goBackOrForward(-3). A count of 1, an impossible jump or a current index of 0 falls to a
     * single goBack. With no history, or on any exception, the activity ends through
     * finishAndBackToHomeIfNeeded.
     */
    public final void goBackOrFinish() {
        try {
            if (wbView != null && wbView.canGoBack()) {
                WebBackForwardList list = wbView.copyBackForwardList();
                if (list != null && list.getCurrentIndex() > 0) {
                    int historyOffset = WebViewUtils.getBackStepCount(list);
                    if (1 != historyOffset) {
                        if (wbView.canGoBackOrForward(-historyOffset)) {
                            wbView.goBackOrForward(-historyOffset);
                            return;
                        }
                    }
                }
                wbView.goBack();
            } else {
                this.finishAndBackToHomeIfNeeded();
            }
        } catch (Exception e) {
            LogManager.logError("RnH5CarDetailActivity", "Exception");
            finishAndBackToHomeIfNeeded();
        }
    }

    public static JoinPoint.StaticPart onCreatePoint;

    /**
     * initViews runs before refreshLayout and wbView are used, and dark mode is applied before the
     * first loadWebView, so the page opens in the right colors.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(point);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rn_h5_car_detail);
        EventBus.getDefault().register(this);
        JallevioFrameworkApplication.getInstance2().onActivityStopped2(this);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        initViews();
        findViewById(R.id.top_view).setVisibility(View.GONE);
        // Clicking the refresh view shows the WebView again and reloads the original url.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wbView.setVisibility(View.VISIBLE);
                loadWebView(url);
            }
        });
        initWebView();
        darkMode = parseDarkMode(url);
        applyDarkMode();
        loadWebView(url);
    }

    /**
     * Status-bar icons are dark only when the page is light; forced WebView dark mode is set only
     * on Android 10 (Q) and later, while the background color is set on every version.
     */
    public final void applyDarkMode() {
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), !darkMode);
        ViewUtils3.setStatusBarDarkIcons(this, !darkMode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wbView.getSettings().setForceDark(darkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        wbView.setBackgroundColor(darkMode ? Color.BLACK : Color.WHITE);
    }

    public static JoinPoint.StaticPart onDestroyPoint;

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(onDestroyPoint, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(point);
        super.onDestroy();
        // Paired with the register call in onCreate so this instance stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * For what 249 the change applies only when "current_page" equals this activity's toString(),
     * so other instances ignore it; a missing "selfDarkMode" key falls back to the system dark
     * mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        if(event != null && event.getMessage() != null) {
            Message msg = event.getMessage();
            if(msg.what == 249) {
                BundleReader bundle = new BundleReader(msg.getData());
                String currentPage = bundle.getString("current_page");
                if(toString().equals(currentPage)) {
                    darkMode = bundle.getBoolean("selfDarkMode", ViewUtils3.isDarkMode());
                    applyDarkMode();
                }
            }
        }
    }
}
