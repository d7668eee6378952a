/*
 * Hosts a web page in a JallevioWebView and swaps it for retry and error panels when a load cannot
 * proceed. initViews binds the views into the shared fields, initWebSettings wires the web and
 * chrome clients, the JS callback and the file chooser, and loadWebView or postUrlWebView then
 * load content, recording the URL state in mLoadUrl and mPostData. initViews must run first,
 * because every later method reads those view fields. backPressed picks between closing, routing
 * home, following a backto parameter, re-posting stored form data and stepping back through
 * WebView history. EventBus handlers on the main thread apply error and progress events when the
 * event names this activity's own WebView.
 */
package com.jallevio.client.framework.base;

import unnamed.ViewUtils3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.DialogEntity;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.framework.entity.UserCenterRefreshEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.CookieHelper;
import unnamed.JallevioDialogHelper;
import unnamed.ActivityCleaner;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.web.WebShowProgressEvent;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.inter.IWebActivity;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UriUtils;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * mJallevioActionBar, mNetworkErrorAlert, mServerErrorAlert and mActivityDialogOnDismissListener
 * are not declared here and come from BaseActivity; as an IWebActivity the class exposes its
 * action bar title through getJallevioWebTitle.
 */
public class BaseWebActivity extends BaseActivity implements IWebActivity {
    /**
     * TAG
     */
    private static final String TAG = "BaseWebActivity";

    /**
     * REQUEST_CODE_COMPLAIN_CHOOSE_FILE
     */
    private static final int REQUEST_CODE_COMPLAIN_CHOOSE_FILE = 10;
    /**
     * Step count that goBack treats as a plain single goBack call; any other count makes it jump
     * several history entries in one call.
     */
    private static final int DEFAULT_STEP = 1;

    /**
     * isInside
     */
    public boolean isInside = false;
    /**
     * wbView
     */
    public JallevioWebView wbView;
    /**
     * mLoadUrl
     */
    public String mLoadUrl;
    /**
     * mPostData
     */
    public String mPostData;
    /**
     * sn
     */
    public String sn;
    /**
     * progressLayout
     */
    public LinearLayout progressLayout;
    /**
     * refresh
     */
    public TextView refresh;
    /**
     * refreshLayout
     */
    public LinearLayout refreshLayout;

    /**
     * systemBusyTxt
     */
    public TextView systemBusyTxt;

    /**
     * tryAgainTxt
     */
    public TextView tryAgainTxt;
    /**
     * Pending upload callback from the WebView, kept between onShowFileChooser and
     * onActivityResult; null means no pick is waiting, and it is reset after each answer so one
     * callback is answered at most once.
     */
    private ValueCallback<Uri[]> fileUrisCallback = null;

    // Join point describing onDestroy for the page monitor aspect
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Fills ajc$tjp_0 when the class loads, so the join point already exists the first time
        // onDestroy runs.
        ajc$preClinit();
    }

    /**
     * Every view field stays null until this runs, so fail2ConnectNetwork, serverResponseError,
     * loadWebView and the other view-touching methods depend on it having been called.
     */
    public void initViews() {
        this.mJallevioActionBar = findViewById(R.id.actionbar);
        this.wbView = findViewById(R.id.singleWbView);
        this.mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        this.mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        this.refreshLayout = findViewById(R.id.refresh_layout);
        this.progressLayout = findViewById(R.id.progress_layout);
        systemBusyTxt = findViewById(R.id.system_busy);
        tryAgainTxt = findViewById(R.id.try_again_later);
        this.refresh = findViewById(R.id.refresh);
        // Orientation is left alone only on Android 8.0 for translucent or floating windows,
        // because that platform version rejects a fixed orientation for such activities; every
        // other case passes the pad flag to ViewUtils3.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating()) {
            ViewUtils3.setScreenOrientation(this, isPad());
        }
        ViewUtils3.setViewHeightToStatusBar(BaseWebActivity.this, findViewById(R.id.top_view));
    }

    public void initActionBar() {
        dealActionBar();
    }

    /**
     * Empty here; initActionBar only delegates to it, so overriding it in a subclass is how action
     * bar setup changes.
     */
    public void dealActionBar() {
    }

    /**
     * Requires wbView from initViews; setupWebView is called last, after both clients and the JS
     * callback have been handed to the helper.
     */
    public void initWebSettings() {
        WebViewUtils configurator = new WebViewUtils(this, wbView);
        configurator.setWebViewClient(new BaseWebViewClient(BaseWebActivity.this));
        configurator.setChromeClient(new BaseWebChromeClient(BaseWebActivity.this) {
            // Returning true tells the WebView that the activity has taken the request and will
            // answer uploadCallback later, in onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView view,
                                             ValueCallback<Uri[]> uploadCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                BaseWebActivity.this.chooseFileToUpload(uploadCallback);
                return true;
            }
        });
        configurator.setJsCallback(new WebviewCallBack(BaseWebActivity.this));
        configurator.setupWebView();
    }

    /**
     * Tapping the retry panel repeats the last load: battery service, TCS product list or
     * buy-services URLs with stored post data are re-posted, and anything else is fetched with
     * GET; an empty mLoadUrl makes the tap do nothing.
     */
    public void initRefreshLayout() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mLoadUrl)) {
                    if ((mLoadUrl.contains(URLConstants.getBatteryServiceUrl())
                            || mLoadUrl.contains(URLConstants.getTcsProductListUrl())
                            || mLoadUrl.contains(URLConstants.getBuyServicesFaUrl())) && !TextUtils.isEmpty(mPostData)) {
                        postUrlWebView(mLoadUrl, mPostData);
                    } else {
                        // loadWebView never makes the WebView visible, while both error panels set
                        // it GONE, so it has to be shown again here before reloading.
                        wbView.setVisibility(View.VISIBLE);
                        loadWebView(mLoadUrl);
                    }
                }
            }
        });
    }

    /**
     * GET load. A blank URL is ignored, no network shows the network error panel, and the fixed
     * serverError asset path shows the server error panel instead of rendering that page.
     */
    public void loadWebView(String loadUrl) {
        if (!BaseUtils.isBlankString(loadUrl)) {
            if (!BaseUtils.isNetworkAvailable(this)) {
                this.fail2ConnectNetwork();
            } else if (loadUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
                this.serverResponseError();
            } else {
                // Third-party cookies are allowed and the client version cookie is set for the
                // URL's host with Path=/, then flushed, all before loadUrl, so the request is
                // issued after the cookie is in place.
                CookieHelper cookieUtils = CookieHelper.InstanceHolder.getInstance();
                cookieUtils.setThirdPartyCookies(wbView, true);
                cookieUtils.setCookie(UriUtils.getHostFromString(loadUrl),
                        URLConstants.clientVersionParam + ";Path=/");
                cookieUtils.flush();
                wbView.loadUrl(loadUrl);
                wbView.setVerticalScrollBarEnabled(false);
                // Clears every error and retry view once loading has started; the WebView's own
                // visibility is not changed here.
                this.mNetworkErrorAlert.setVisibility(View.GONE);
                this.mServerErrorAlert.setVisibility(View.GONE);
                this.refresh.setVisibility(View.GONE);
                this.refreshLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * POST load. mPostData is stored before any check, so even a blank URL or an offline attempt
     * still leaves the data for the refresh listener and backPressed to re-post later.
     */
    public void postUrlWebView(String loadUrl, String postData) {
        mPostData = postData;
        if (!BaseUtils.isBlankString(loadUrl) && !BaseUtils.isBlankString(postData)) {
            // Unlike loadWebView, being offline only shows a toast; the error panel stays hidden
            // and the current page stays on screen.
            if (!BaseUtils.isNetworkAvailable(this)) {
                ToastUtils.getInstance().showToast(BaseWebActivity.this, R.string.net_error_toast);
            } else {
                if (loadUrl.equals("file:///android_asset/htmlResources/serverError.html")) {
                    serverResponseError();
                } else {
                    // The body is postData encoded as UTF-8 bytes, and the WebView is made visible
                    // here because this path may follow an error panel that hid it.
                    wbView.postUrl(loadUrl, BaseUtils.stringToBytes(postData, "utf-8"));
                    wbView.setVisibility(View.VISIBLE);
                    this.mNetworkErrorAlert.setVisibility(View.GONE);
                    this.mServerErrorAlert.setVisibility(View.GONE);
                    this.refresh.setVisibility(View.GONE);
                    this.refreshLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Reads the "backto" query parameter, which the query parser has already decoded. An empty
     * target does nothing and leaves the page open. Parse errors are only logged.
     */
    private void backToUrl(String backUrl) {
        try {
            Uri uri = Uri.parse(backUrl);
            String nuri = UriUtils.getQueryParamSafe(uri, "backto");
            if (!TextUtils.isEmpty(nuri)) {
                // The target is classified by FilterUtil.getRouteType: route 128 sends a tab event
                // carrying that same value and closes, route 151 only closes, and any other value
                // is loaded in this WebView.
                int pageId = FilterUtil.getRouteType(nuri);
                if (pageId == 128) {
                    TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(128);
                    tabShowEventEntity.sendToTarget();
                    finish();
                } else if (pageId == 151) {
                    finish();
                } else {
                    // A target containing the battery service or buy-services URL is re-posted to
                    // the base URL from URLConstants, not to nuri, so nothing else in nuri is
                    // sent; for example nuri = batteryUrl + "?x=1" with mPostData set posts to
                    // batteryUrl.
                    if (nuri.contains(URLConstants.getBatteryServiceUrl()) && !TextUtils.isEmpty(mPostData)) {
                        postUrlWebView(URLConstants.getBatteryServiceUrl(), mPostData);
                    } else if (nuri.contains(URLConstants.getBuyServicesFaUrl()) && !TextUtils.isEmpty(mPostData)) {
                        postUrlWebView(URLConstants.getBuyServicesFaUrl(), mPostData);
                    } else {
                        loadWebView(nuri);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            LogManager.logErrorFlagged(true, "BaseWebActivity", "IllegalArgumentException");
        }
    }

    /**
     * A null title is compared as empty. On a pay-list match or a system-message match against the
     * previous history URL, it routes to /home/main with CLEAR_TOP, sends a tab event and closes;
     * only the pay branch also posts UserCenterRefreshEvent. Returning false leaves the page open
     * so backPressed keeps checking.
     */
    private boolean checkTitleByWhiteList(String title, String preurl) {
        if (FilterUtil.isInPayUrlList(title == null ? "" : title)) {
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(BaseWebActivity.this, postcard);
            UserCenterRefreshEvent userCenterRefreshEvent = new UserCenterRefreshEvent();
            EventBus.getDefault().post(userCenterRefreshEvent);
            TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(18);
            tabShowEventEntity.sendToTarget();
            finish();
            return true;
        }  else if (FilterUtil.isSysMsgUrl(title == null ? "" : title, preurl)) {
            LogManager.e(TAG, "isBackToMine");
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(BaseWebActivity.this, postcard);
            TabShowEventEntity tabShowEventEntity = new TabShowEventEntity(19);
            tabShowEventEntity.sendToTarget();
            finish();
            return true;
        }  else {
            LogManager.e("", "");
        }
        return false;
    }

    /**
     * With no history it returns false and navigates nowhere, leaving the caller to close the
     * page. Otherwise it returns true even when it finishes. Example: a step of 3 with only 2
     * entries behind fails canGoBackOrForward(-3), so the activity finishes.
     */
    private boolean goBack(WebBackForwardList list) {
        if (wbView.canGoBack()) {
            int step = WebViewUtils.getBackStepCount(list);
            if (step == DEFAULT_STEP) {
                wbView.goBack();
            } else if (wbView.canGoBackOrForward(-step)) {
                wbView.goBackOrForward(-step);
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only when the stored isFromNegativeScreen flag is true and isInside is false does it act
     * beyond this page: the fixed title closes just this activity, any other title calls
     * finishAllActivities. The final finish runs in every case.
     */
    private void negativeProcess(String title) {
        boolean fromNegative = SharedPerformanceManager.getInstance(this)
                .getBoolean2("isFromNegativeScreen", false);
        if (fromNegative && !isInside) {
            if ("保障服务".equals(title)) {
                this.finish();
            } else {
                BaseUtils.finishAllActivities();
            }
        }
        finish();
    }

    /**
     * Returns the URL of the previous history entry, or an empty string when the WebView has none.
     * Checks run in order: battery or TCS current page, backto in the URL, title whitelist,
     * previous page needing a re-post, history back, and finally closing.
     */
    public String backPressed() {
        String backurl = "";
        try {
            if (null != wbView) {
                String title = wbView.getTitle();
                WebBackForwardList li = wbView.copyBackForwardList();
                if (null != li) {
                    WebHistoryItem item = li.getCurrentItem();
                    if (null != item) {
                        String url = item.getUrl();
                        int index = li.getCurrentIndex();
                        // Index 0 is the first entry, so backurl stays empty and none of the
                        // post-URL checks below can match it.
                        if (index > 0) {
                            backurl = li.getItemAtIndex(index - 1).getUrl();
                        }
                        if (url.contains(URLConstants.getBatteryServiceUrl())
                                || url.contains(URLConstants.getTcsProductListUrl())) {
                            negativeProcess(title);
                        } else {
                            // The text backto is matched anywhere in the URL, not only as a
                            // parameter name; backToUrl then does nothing when the parameter
                            // itself is empty.
                            if (url.contains("backto")) {
                                backToUrl(url);
                            } else if (this.checkTitleByWhiteList(title, backurl)) {
                                //不执行
                            } else if ((backurl.contains(URLConstants.getTcsProductListUrl())
                                    || backurl.contains(URLConstants.getBatteryServiceUrl())
                                    || backurl.contains(URLConstants.getBuyServicesFaUrl()))
                                    && !TextUtils.isEmpty(mPostData)) {
                                // The previous page is not reached through history: it is
                                // re-posted with the stored data, and the method still returns
                                // backurl.
                                postUrlWebView(backurl, mPostData);
                            } else if (goBack(li)) {
                                return backurl;
                            } else {
                                finishAndBackToHomeIfNeeded();
                            }
                        }
                    } else {
                        finishAndBackToHomeIfNeeded();
                    }
                } else {
                    finishAndBackToHomeIfNeeded();
                }
            } else {
                finishAndBackToHomeIfNeeded();
            }
        } catch (NullPointerException e) {
            LogManager.e(TAG, "BaseWebActivity#backPressed");
            finishAndBackToHomeIfNeeded();
        }
        return backurl;
    }

    /**
     * When this activity is the task root, /home/main is opened with CLEAR_TOP before finishing,
     * so closing the page lands on the home screen instead of leaving the task.
     */
    public void finishAndBackToHomeIfNeeded() {
        if (isTaskRoot()) {
            LogManager.e(TAG, "backToHomeByActionBar");
            VMPostcard postcard = new VMPostcard("/home/main");
            postcard.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP;
            VMRouter.navigation(BaseWebActivity.this, postcard);
        }
        finish();
    }

    /**
     * The callback is stored before the picker starts because the result arrives later in
     * onActivityResult under REQUEST_CODE_COMPLAIN_CHOOSE_FILE.
     */
    private void chooseFileToUpload(ValueCallback<Uri[]> uploadCallback) {
        fileUrisCallback = uploadCallback;
        ActivitySkipUtils.pickImages(BaseWebActivity.this, REQUEST_CODE_COMPLAIN_CHOOSE_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes only reach super. A null callback means no pick is
        // waiting, so the result is dropped.
        if (REQUEST_CODE_COMPLAIN_CHOOSE_FILE == requestCode) {
            if (null == fileUrisCallback) {
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                FileUtils.onFileChooserResult(this, data, fileUrisCallback);
            } else {
                // Any non-OK result answers with null, which the WebView takes as a cancelled
                // pick; the WebView cannot open another chooser until the callback is answered.
                fileUrisCallback.onReceiveValue(null);
            }
            fileUrisCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        // Notify the page monitor aspect before the activity is destroyed
        JoinPoint onDestroy = Factory.makeJP(ajc$tjp_0, this, this);
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(onDestroy);
        try {
            LogManager.d(TAG, "ondestory");
            // After the aspect has been notified, the WebView is destroyed and both listeners are
            // cleared so that neither view keeps a reference to this activity.
            ViewUtils3.destroyWebView(wbView);
            if (this.refreshLayout != null) {
                this.refreshLayout.setOnClickListener(null);
            }
            if (null != this.mJallevioActionBar) {
                this.mJallevioActionBar.setOnJallevioActionBarItemClickListener(null);
                this.mJallevioActionBar = null;
            }
        } catch (NullPointerException e) {
            LogManager.e(TAG, "loadingPD dismiss error : BaseWebActivity.onDestroy");
        } finally {
            ActivityCleaner.releaseActivity(this);
            this.refreshLayout = null;
            this.refresh = null;
            this.systemBusyTxt = null;
            this.tryAgainTxt = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the static join point describing the public, parameterless, void onDestroy of this
     * class and stores it in ajc$tjp_0.
     */
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("BaseWebActivity.java", BaseWebActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "com.jallevio.client.framework.base.BaseWebActivity", "", "", "",
                "void"), 406);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView is not paused when ViewUtils3.isFullScreenGesture returns true; onResume
        // resumes it in every case regardless.
        if(!ViewUtils3.isFullScreenGesture(this)){
            ActivityCleaner.pauseWebView(wbView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityCleaner.resumeWebView(wbView);
    }

    /**
     * Needs initViews. Shows the retry panel with the network alert and hides the WebView, the
     * server alert and the progress bar; a tap then goes to the listener set in initRefreshLayout.
     */
    public void fail2ConnectNetwork() {
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.mNetworkErrorAlert.setVisibility(View.VISIBLE);
        this.refresh.setVisibility(View.VISIBLE);
        this.wbView.setVisibility(View.GONE);
        this.mServerErrorAlert.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.GONE);
    }

    /**
     * Each listener dismisses the dialog and the second also calls backPressed; which button gets
     * which listener depends on JallevioDialogHelper.createEntityDialog.
     */
    public void showOrderConfirmDialog() {
        DialogEntity mDialogEntity = new DialogEntity.Builder().setContent(R.string.order_confirm_dialog_content)
                .setNegativeButtonTextID(R.string.order_confirm_dialog_positive)
                .setPositiveButtonTextID(R.string.cancel)
                .setPositiveButtonStyle(100)
                .setNegativeButtonStyle(13).build();
        JallevioDialogHelper.createEntityDialog(this, mDialogEntity,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        BaseWebActivity.this.backPressed();
                    }
                }, mActivityDialogOnDismissListener);
    }

    /**
     * Same layout swap as fail2ConnectNetwork, but with the server alert shown, the busy text set
     * and the try-again label visible.
     */
    public void serverResponseError() {
        this.refreshLayout.setVisibility(View.VISIBLE);
        this.mServerErrorAlert.setVisibility(View.VISIBLE);
        this.refresh.setVisibility(View.VISIBLE);
        this.mNetworkErrorAlert.setVisibility(View.GONE);
        this.wbView.setVisibility(View.GONE);
        systemBusyTxt.setText(R.string.system_busy);
        tryAgainTxt.setVisibility(View.VISIBLE);
        this.progressLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailtoConnectNetworkEvent event) {
        if (event != null) {
            // EventBus hands an event to every subscriber of its type, so this check keeps the
            // page from reacting to another page's WebView failing.
            if (event.getWebView().equals(wbView)) {
                fail2ConnectNetwork();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResponseErrorEvent event) {
        if (event != null) {
            if (event.getWebView().equals(wbView)) {
                serverResponseError();
            }
        }
    }

    /**
     * get title of jallevio web
     *
     * @return back title of jallevio web
     */
    @Override
    public String getJallevioWebTitle() {
        // Returns an empty string rather than null once onDestroy has cleared the action bar.
        if (mJallevioActionBar != null) {
            return mJallevioActionBar.getTitleStr();
        }
        return "";
    }

    /**
     * receivedTitle
     *
     * @param title title
     */
    public void receivedTitle(String title) {
        if (null != mJallevioActionBar) {
            // A null title is ignored, so the bar keeps whatever title it already shows.
            if (title != null) {
                mJallevioActionBar.setTitle(title);
            }
        }
    }

    /**
     * The wrapped Message's what takes priority; the event's own what is used only when no Message
     * is attached, for example an event without a message returns getWhat().
     */
    public int getWhatByMsg(SingleMsgEvent event) {
        Message message = event.getMessage();
        if (message != null) {
            return message.what;
        }
        return event.getWhat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // Only logs the message's what value and changes no state.
        LogManager.i(TAG, "onEvent " + message.what);
    }

    /**
     * WebShowProgressEvent
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent event) {
        // Progress events that arrive after onDestroy has cleared the action bar are ignored.
        if (mJallevioActionBar == null) {
            return;
        }
        if (event != null) {
            if (event.getWebView().equals(wbView)) {
                mJallevioActionBar.setProgress(event.getProgress());
            }
        }
    }

    /**
     * Calls BaseActivity.onPause directly and skips this class's override, so the WebView is not
     * paused on this path.
     */
    public void payActivityPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
