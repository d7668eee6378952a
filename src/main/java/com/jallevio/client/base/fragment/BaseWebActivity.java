/*
 * Base for activities that show one page in a JallevioWebView with network-error and server-error
 * panels and a tap-to-retry layout. initViews has to run before initWebSettings, initActionBar and
 * initRefreshLayout, because all three use the views it binds. Pages are loaded through
 * loadWebView or postUrlWebView, which either show the page or switch to an error panel. EventBus
 * handlers, active while the instance is registered, turn progress and error events for this web
 * view into action bar progress or error panels. backPressed chooses between special pages, backto
 * links, whitelisted titles, reposting form data, history steps and leaving.
 */
package com.jallevio.client.base.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.jallevio.client.R;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.common.entities.TabShowEventEntity;
import com.jallevio.client.common.entities.UserCenterRefreshEvent;
import com.jallevio.client.common.entities.WebShowProgressEvent;
import com.jallevio.client.common.manager.BaseWebChromeClient;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import com.jallevio.client.coupon.activity.CouponProductsActivity;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.utils.ActivityUtils;
import com.jallevio.client.utils.UIUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Web页面公共基类
 *
 */
public class BaseWebActivity extends BaseActivity {

    private static final String TAG = "BaseWebActivity";

    /**
     * A back step of this size means a plain goBack; larger counts from WebViewUtils jump several
     * history entries at once.
     */
    private static final int DEFAULT_STEP = 1;
    /**
     * JallevioActionBar
     */
    protected JallevioActionBar mJallevioActionBar;
    /**
     * JallevioWebView
     */
    protected JallevioWebView wbView;
    /**
     * 网络刷新Layout
     */
    protected LinearLayout refreshLayout;
    /**
     * ProgressBar
     */
    protected ProgressBar progressBar;
    /**
     * 系统繁忙TextView
     */
    protected TextView systemBusyTxt;
    /**
     * 稍后重试TextView
     */
    protected TextView tryAgainTxt;
    /**
     * 刷新TextView
     */
    protected TextView refresh;

    /**
     * 当前请求url，用于刷新按钮直接加载
     */
    protected String loadURL;

    /**
     * post请求的参数
     */
    protected String mPostData;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Message msg) {

        int flag = msg.what;

        // Only what 166 is handled: the string form of msg.obj becomes the couponBatchCode extra
        // of a new CouponProductsActivity; other values are ignored.
        switch (flag) {
            case 166:

                String couponBatchCode = msg.obj.toString();

                Intent intent = new Intent();
                intent.setClass(this, CouponProductsActivity.class);
                intent.putExtra("couponBatchCode", couponBatchCode);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void initViews() {
        // Fills this class's mJallevioActionBar, which hides the BaseActivity field of the same
        // name, and BaseActivity's two error alerts.
        mJallevioActionBar = findViewById(R.id.actionbar);
        wbView = findViewById(R.id.singleWbView);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        refreshLayout = findViewById(R.id.refresh_layout);
        progressBar = findViewById(R.id.progress_bar);
        systemBusyTxt = findViewById(R.id.system_busy);
        tryAgainTxt = findViewById(R.id.try_again_later);
        refresh = findViewById(R.id.refresh);
        // Passes the tablet check to UIUtils, which sets the requested orientation from it.
        UIUtils.setRequestedOrientation(this, isPad());
    }

    /**
     * 初始化wbView的webSettings
     */
    protected void initWebSettings() {
        // The web view client and JS callback are handed to WebViewUtils before setupWebView; the
        // chrome client is set directly on the view.
        WebViewUtils webViewUtils = new WebViewUtils(this, wbView);
        webViewUtils.setWebViewClient(new BaseWebViewClient(BaseWebActivity.this));
        wbView.setWebChromeClient(new BaseWebChromeClient(BaseWebActivity.this));
        webViewUtils.setJsCallback(new WebviewCallBack(this));
        webViewUtils.setupWebView();
    }

    protected void initActionBar() {
        // Needs the platform action bar obtained in BaseActivity.onCreate; the loading title stays
        // until receivedTitle sets the page title, and dealActionBar then lets subclasses adjust
        // the bar.
        mActionBar.hide();
        mJallevioActionBar.setTitle(getResources().getString(R.string.loading_title));
        dealActionBar();
    }

    /**
     * 子类
     */
    protected void dealActionBar() {

    }

    protected void initRefreshLayout() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                // Retries the last URL: the two member pages are reposted with the saved form data
                // so the POST body is kept, and anything else is loaded again after the web view
                // is made visible, since the error panels hid it; an empty loadURL does nothing.
                if (!TextUtils.isEmpty(loadURL)) {
                    if ((loadURL.contains("https://m.store.example/member/batteryServiceIndex") || loadURL.
                            contains("https://m.store.example/member/queryTcsProductList?version="))
                            && !TextUtils.isEmpty(mPostData)) {
                        postUrlWebView(loadURL, mPostData);

                    } else {
                        wbView.setVisibility(View.VISIBLE);
                        loadWebView(loadURL);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    protected void loadWebView(final String url) {
        if (BaseUtils.isEmpty(url)) {
            return;
        }
        if (!BaseUtils.isNetworkAvailable(this)) {
            fail2ConnectNetwork();
        } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
            //服务器错误
            serverResponseError();
        } else {
            //写入客户端版本Cookie后加载页面
            CookieSyncManager.createInstance(this);
            // The clientVersion cookie is set for the target URL before loading, once with Path=/
            // and once without, and synced so the request carries it; third-party cookies are
            // enabled on Lollipop and later, where that setting is per web view.
            CookieManager cookieMa = CookieManager.getInstance();
            cookieMa.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieMa.setAcceptThirdPartyCookies(wbView, true);
            }
            cookieMa.setCookie(url, "clientVersion=490;Path=/");
            cookieMa.setCookie(url, "clientVersion=490");
            CookieSyncManager.getInstance().sync();
            // wbView's visibility is not changed here; after an error panel hid it, the caller has
            // to show it again, as the refresh click does.
            wbView.loadUrl(url);
            mNetworkErrorAlert.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);

        }
    }

    protected void postUrlWebView(final String url, final String postParams) {
        // Saved before the checks, so even an empty or failed call replaces the form data that
        // retry and back navigation reuse.
        mPostData = postParams;
        if (BaseUtils.isEmpty(url) || BaseUtils.isEmpty(postParams)) {
            return;
        }
        // Unlike loadWebView, missing network only shows a toast and leaves the panels as they
        // are.
        if (!BaseUtils.isNetworkAvailable(this)) {
            com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(this, R.string.net_error_toast);

        } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
            //服务器错误
            serverResponseError();
        } else {
            // The POST body is the UTF-8 bytes of the parameter string.
            wbView.postUrl(url, BaseUtils.stringToBytes(postParams,
                "utf-8"));
            wbView.setVisibility(View.VISIBLE);
            mNetworkErrorAlert.setVisibility(View.GONE);
            mServerErrorAlert.setVisibility(View.GONE);
            refresh.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the retry layout and network alert and hides the page, the server alert and the
     * progress bar; serverResponseError differs only in the alert it shows and in setting the busy
     * text and try-again hint.
     */
    protected void fail2ConnectNetwork() {
        refreshLayout.setVisibility(View.VISIBLE);
        mNetworkErrorAlert.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        wbView.setVisibility(View.GONE);
        mServerErrorAlert.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    protected void serverResponseError() {
        refreshLayout.setVisibility(View.VISIBLE);
        mServerErrorAlert.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.VISIBLE);
        mNetworkErrorAlert.setVisibility(View.GONE);
        wbView.setVisibility(View.GONE);
        systemBusyTxt.setText(R.string.system_busy);
        tryAgainTxt.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * WebChrome接收title
     *
     * @param txt txt
     */
    protected void receivedTitle(final String txt) {
        mJallevioActionBar.setTitle(txt);
    }

    /**
     * WebView进度条事件接收
     *
     * @param event WebShowProgressEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final WebShowProgressEvent event) {
        // Progress events from other web views are ignored by comparing with this activity's
        // wbView.
        if (event.getWebView().equals(wbView)) {
            mJallevioActionBar.setProgress(event.getProgress());
        }
    }

    /**
     * 无法连接到网络消息事件接收
     *
     * @param event FailtoConnectNetworkEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FailtoConnectNetworkEvent event) {
        // Null events are skipped, and only errors reported for this activity's wbView switch the
        // panels.
        if (event == null) {
            return;
        }
        if (event.getWebView().equals(wbView)) {
            fail2ConnectNetwork();
        }
    }

    /**
     * 服务器响应错误消息事件接收
     *
     * @param event ServerResponseErrorEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ServerResponseErrorEvent event) {
        // Same filtering as the network error handler above.
        if (event == null) {
            return;
        }
        if (event.getWebView().equals(wbView)) {
            serverResponseError();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wbView != null) {
            // resumeTimers restarts the JavaScript timers of all WebViews in the process, not just
            // this one.
            wbView.resumeTimers();
        }

    }

    @Override
    public void onDestroy() {
        // Teardown failures are only logged; the finally block still releases the activity and
        // drops the view fields, and super.onDestroy runs last.
        try {
            LogMaker.info(TAG, "ondestory");
            com.jallevio.client.framework.utils.ActivityUtils.destroyWebView(wbView);
            if (refreshLayout != null) {
                refreshLayout.setOnClickListener(null);
            }
            if (mJallevioActionBar != null) {
                mJallevioActionBar.setOnJallevioActionBarItemClickListener(null);
                mJallevioActionBar = null;
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "loadingPD dismiss error : " + e);
        } finally {
            ActivityUtils.ActivityReleaseHW(this);
            refreshLayout = null;
            refresh = null;
            systemBusyTxt = null;
            tryAgainTxt = null;
        }
        super.onDestroy();
    }

    /**
     * 返回键点击事件
     */
    protected String backPressed() {
        // Returns the URL one history entry back, or "" when the current entry is the first or
        // there is no history; the checks below run in order and each handled case returns early.
        String lastUrl = "";
        try {
            if (null != wbView) {
                String webviewTitle = wbView.getTitle();
                WebBackForwardList wbFL = wbView.copyBackForwardList();

                if (null != wbFL) {
                    WebHistoryItem currentItem = wbFL.getCurrentItem();

                    if (null != currentItem) {
                        final String url = currentItem.getUrl();

                        // Example: history [A, B, C] at index 2 gives lastUrl B.
                        if ((wbFL.getCurrentIndex() > 0)) {
                            lastUrl = wbFL.getItemAtIndex(wbFL.getCurrentIndex() - 1)
                                    .getUrl();
                            LogMaker.debug(TAG, "lastUrl:" + lastUrl);
                        }

                        // The member landing pages close the activity instead of stepping back in
                        // history.
                        if (url.equals("https://m.store.example/member/batteryServiceIndex")
                                || url.contains("https://m.store.example/member/queryTcsProductList?version=")) {
                            finish();
                            return lastUrl;
                        }

                        // Any URL containing backto anywhere goes through backToUrl, and back
                        // handling stops there even if backToUrl loads nothing.
                        if (url.contains("backto")) {
                            backToUrl(url);
                            return lastUrl;
                        }

                        if (checkTitleByWhiteList(webviewTitle, lastUrl)) {
                            return lastUrl;
                        }
                        // A previous member page is reposted with the saved form data instead of
                        // being restored from history, so it gets its POST body again.
                        if ((lastUrl.contains("https://m.store.example/member/queryTcsProductList?version=")
                                || lastUrl.contains("https://m.store.example/member/batteryServiceIndex"))
                                && !TextUtils.isEmpty(mPostData)) {
                            postUrlWebView(lastUrl, mPostData);
                            return lastUrl;

                        } else if (goBack(wbFL)) {
                            return lastUrl;
                        }
                    }
                }
            }
            // Reached when nothing above handled the press, such as no web view, no history entry
            // or goBack returning false; exceptions end the same way.
            finishAndBackToHomeIfNeeded();
        } catch (Exception e) {
            LogMaker.error(TAG, "Exception e = " + e.toString());
            finishAndBackToHomeIfNeeded();
        }
        return lastUrl;
    }

    /**
     * @param url 带backto参数的url，参数值是url编码后的地址
     */
    private void backToUrl(String url) {
        try {
            // Example: backto=a%2Fb gives "a/b" after decoding.
            String backToUrl  = getRawQueryParameter(url, "backto");
            backToUrl = URLDecoder.decode(backToUrl, "utf-8");
            LogMaker.debug(TAG,"backToUrl = " + backToUrl);
            if(!TextUtils.isEmpty(backToUrl)) {
                // FilterUtil route types 128 and 94 close this activity, with 128 first sending a tab
                // event. Other urls load here.
                int filter = FilterUtil.getRouteType(backToUrl);
                if(filter == 128) {
                    final TabShowEventEntity eventEntity =
                            new TabShowEventEntity(128);
                    eventEntity.sendToTarget();
                    finish();
                } else if(filter == 94) {
                    finish();
                } else {
                    // The battery page is reposted when form data was saved, keeping the POST
                    // body; otherwise the target is loaded with GET.
                    if (backToUrl.equals("https://m.store.example/member/batteryServiceIndex")
                            && !TextUtils.isEmpty(mPostData)) {
                        postUrlWebView("https://m.store.example/member/batteryServiceIndex", mPostData);
                    } else {
                        loadWebView(backToUrl);
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogMaker.error(TAG,"UnsupportedEncodingException = "+ e.toString());
        }
    }

    /**
     * Returns the still-encoded value of the named query parameter, or null when it is absent.
     */
    private static String getRawQueryParameter(String url, String name) {
        // The encoded query is split by hand so the value stays encoded and backToUrl decodes it
        // exactly once; the first matching key wins and a key without = yields "". Example:
        // a=1&backto=x%2Fy gives x%2Fy.
        String query = Uri.parse(url).getEncodedQuery();
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * A null title is matched as "". Both matches clear the cache, bring JallevioWapActivity forward,
     * send a tab event and finish. Only the first also posts UserCenterRefreshEvent.
     */
    private boolean checkTitleByWhiteList(String webviewTitle, String lastUrl) {
        // Returns true when either match ran, which makes backPressed stop.
        boolean handle = false;
        webviewTitle = webviewTitle == null ? "" : webviewTitle;
        if (FilterUtil.isInPayUrlList(webviewTitle)) {
            wbView.clearCache(true);
            Intent intent = new Intent(this,
                    JallevioWapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            final TabShowEventEntity eventEntity =
                    new TabShowEventEntity(18);
            eventEntity.sendToTarget();
            finish();
            handle = true;

        } else if (FilterUtil.isSysMsgUrl(webviewTitle, lastUrl)) {
            LogMaker.error(TAG, "isBackToMine");
            wbView.clearCache(true);
            Intent intent = new Intent(this,
                    JallevioWapActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            final TabShowEventEntity eventEntity =
                    new TabShowEventEntity(19);
            eventEntity.sendToTarget();
            finish();
            handle = true;
        }

        return handle;
    }


    private int goBackOrForward(WebBackForwardList wbFL) {
        int step = WebViewUtils.getBackStepCount(wbFL);
        LogMaker.debug(TAG, "step = " + step);
        if (DEFAULT_STEP == step) {
            return step;
        }

        if (wbView.canGoBackOrForward(-step)) {
        }

        return step;
    }

    private boolean goBack(WebBackForwardList wbFL) {
        boolean handle = false;
        // Returns false only when the web view cannot go back, so backPressed then finishes.
        if (wbView.canGoBack()) {
            handle = true;
            // Example: step 3 at index 4 jumps to index 1; if the view cannot move 3 entries back,
            // its cache is cleared and the activity finishes, still returning true.
            int step = WebViewUtils.getBackStepCount(wbFL);
            if (DEFAULT_STEP == step) {
                wbView.goBack();
            } else if (wbView.canGoBackOrForward(-step)) {
                wbView.goBackOrForward(-step);
            } else {
                wbView.clearCache(true);
                finish();
            }

        }
        return handle;
    }

    /**
     * 退出当前页面，若为任务栈根则先打开VmallWapActivity
     */
    protected void finishAndBackToHomeIfNeeded() {
        // At the task root, finishing alone would leave the task empty, so JallevioWapActivity is
        // started first.
        if (isTaskRoot()) {
            LogMaker.error(TAG, "backToHomeByActionBar");
            Intent intent = new Intent(this,
                    JallevioWapActivity.class);
            // CLEAR_TOP reuses an existing JallevioWapActivity in the task and removes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
        finish();

    }
}
