/*
 * Shows an agreement or policy web page in a WebView, choosing the page from the "flag" extra of
 * the launching intent. onCreate builds the views and the WebView. It then either asks the privacy
 * component for agreement versions, whose callback resolves the url, or resolves the url at once.
 * resolveUrlFromIntent builds currentUrl, and loadUrl checks network and provisioning on a pool
 * thread before posting message 15 to ActivityHandler; on the main thread that handler shows
 * either error views or the loaded page. handleUrlOverride routes link taps, and EventBus events,
 * registered in onCreate and unregistered in onDestroy, drive login follow-up, closing and an
 * identifier request.
 */
package com.jallevio.client.policy.fragment;

import com.huawei.jallevio.network.HttpManager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.manager.ABTestManager;
import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.cache.video.VideoCacheManager;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.service.SinglePageWebChromeClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import unnamed.AppUtils3;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.BundleReader;
import unnamed.CookieHelper;
import unnamed.HostUtils;
import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LanguageHelper;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager.Logger;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MemberStatusCallback;
import unnamed.MemberUrlBuilder;
import unnamed.PageUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SinglePageHelper;
import unnamed.SpanReporter;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.TracedRequest;
import unnamed.UpgradeManager2;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * privacy page
 *
 */
public class TmsPolicActivity extends BaseWebActivity implements View.OnClickListener {
    /**
     * refreshtext
     */
    public TextView mRefreshBtn;

    /**
     * refresh layout
     */
    public LinearLayout mRefreshLayout;

    /**
     * webview
     */
    public JallevioWebView mWebView;

    /**
     * Handler
     */
    public Handler mHandler;

    /**
     * language
     */
    public String language = "zh_Hans_CN";

    /**
     * context
     */
    public Context mContext;

    /**
     * intent the current url was resolved from
     */
    public Intent intent;

    /**
     * Built by resolveUrlFromIntent, with version and background-mode parameters appended; refresh
     * clicks, backToTop and page-url recording all reuse it.
     */
    public String currentUrl;

    /**
     * The "type" intent extra, passed on unchanged as "type" when the experience recommend page is
     * opened.
     */
    public int pageType;

    /**
     * Fetched lazily in onAgreementAccepted, so it stays null until that method first runs.
     */
    public SharedPerformanceManager privacyConfig;

    /**
     *  terms version
     */
    public String termsVersion;

    /**
     *  privacy statement version
     */
    public String privacyVersion;

    /**
     * Stores the agreement versions and resolves the page url.
     *
     * @param versionMap agreement versions
     */
    private void loadPrivacyVersions(Map<Integer, String> versionMap) {
       // When the query yields no map, both version fields keep their earlier values (null at
       // first), and appendVersionParam then adds no version parameter.
       if(versionMap != null){
           termsVersion = versionMap.get(BaseConstants.protocolTypeCode);
           privacyVersion = versionMap.get(BaseConstants.privacyStatementCode);
       }
       // The url is resolved only after the versions are stored, so appendVersionParam can add
       // them; this always uses the launching intent, not one passed to onNewIntent.
       resolveUrlFromIntent(getIntent());
    }

    /**
     *checkSetupComplete
     */
    public static boolean isDeviceReady(Context context) {
      // The global setting defaults to 0 when absent, so only a stored value of exactly 1 counts
      // as provisioned.
      return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, 0) == 1;
    }

    public final void initLongClickDetection(){
        boolean isProvisioned = isDeviceReady(mContext);
        Logger.i("TmsPolicActivity", " is provisioned:" + isProvisioned);
        // On a provisioned device the listener returns false, so the WebView's own long-press
        // handling still runs; before provisioning every long click is consumed and nothing else
        // reacts to it.
        if(isProvisioned){
           mWebView.setOnLongClickListener(TmsPolicActivity::noLongClickAction);
        }else {
            mWebView.setOnLongClickListener(TmsPolicActivity::consumeLongClick);
        }
    }

    /**
     * get url
     *
     * @param flag url flag
     * @return url
     */
    public final String getPolicyUrl(int flag) {
        // Local asset fallback, used only by checkNetworkUrl; flags other than 0 (privacy
        // statement) and 2 (terms) get the network error page unchanged.
        String url = "file:///android_asset/htmlResources/netError.html";
        String urlName = "";
        if (flag == 0) {
            urlName = "privacy-statement";
        } else if (2 == flag) {
            urlName = "terms";
        } else {
            return url;
        }
        String countryCode = LanguageHelper.getLanguage();
        // Lower-casing with Locale.ENGLISH keeps the comparisons below independent of the device's
        // default locale.
        String scanCountryCode = countryCode.toLowerCase(Locale.ENGLISH);
        // Exact matches are checked before the "en" and "zh" prefixes, so "zh_HK" gets its own
        // file instead of zh-cn. For example, flag 2 with "zh_TW" gives ".../terms-zh-tw.htm",
        // "en_GB" gives "terms-en-us.htm", and "fr_FR" falls to "terms.htm".
        if ("bo_cn".equals(scanCountryCode)) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-bo-cn.htm", urlName);
        } else if ("ug_cn".equals(scanCountryCode)) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-ug-cn.htm", urlName);
        } else if ("zh_hk".equals(scanCountryCode)) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-zh-hk.htm", urlName);
        } else if ("zh_tw".equals(scanCountryCode)) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-zh-tw.htm", urlName);
        } else if (scanCountryCode.startsWith("en")) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-en-us.htm", urlName);
        } else if (scanCountryCode.startsWith("zh")) {
            url = String.format("file:///android_asset/privacyResource/html/all/%s-zh-cn.htm", urlName);
        } else {
            url = String.format("file:///android_asset/privacyResource/html/all/%s.htm", urlName);
        }
        return url;
    }

    /**
     * Falls back to the local page when there is no network or the device is not provisioned.
     *
     * @param url h5  url
     * @return url to load
     */
    public final String checkNetworkUrl(String url){
        // Runs on the pool thread started by loadUrl; with no network or an unprovisioned device,
        // the remote url is swapped for a local page.
        if (!AppUtils3.isNetworkAvailable(mContext) || !isDeviceReady(mContext)) {
            Logger.d("TmsPolicActivity    loadUrl   ", "NET_ERROR_URL");
            // The flag comes from the intent last stored by resolveUrlFromIntent, not from the url
            // argument. Offline with flag 103, for example, this yields the net error page, which
            // showLoadedPage turns into the error views with a refresh button.
            int mType = intent.getIntExtra("flag", 0);
            url = getPolicyUrl(mType);
        }
        return url;
    }

    /**
     * Handles the page load message.
     *
     * @param msg message carrying the url
     */
    public final void onLoadMessage(Message msg){
        if (msg == null) {
            return;
        }
        // Only code 15 is handled; loadUrl and onReceivedError both post it, and every other code
        // is ignored.
        switch (msg.what) {
            case 15:
                showLoadedPage(msg);
                break;
            default:
                break;
        }
    }

    public final void setImmersiveMode() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Hides the navigation bar, and the immersive flag keeps it hidden until the user swipes;
        // it is used only for the privacy statement on an unprovisioned device.
        int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(visibility);
    }

    public final void initPage() {
        View viewById = findViewById(R.id.top_view);
        // The helper sets the top view's height before the view is made visible.
        AppUtils3.setViewHeight(this, viewById);
        viewById.setVisibility(View.VISIBLE);
        // Network error alert
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        // Server error alert
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        mWebView = findViewById(R.id.webview);
        mRefreshBtn = findViewById(R.id.refresh);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Tapping the refresh layout calls onClick, which reloads currentUrl through loadUrl.
        mRefreshLayout.setOnClickListener(this);
        // The handler must exist before any loadUrl call posts to it, so it is created here, ahead
        // of the url resolution at the end of this method.
        mHandler = new ActivityHandler(TmsPolicActivity.this);
        // Toolbar control
        initViews();
        initActionBar();
        // The title size and progress are set after initActionBar, because they act on
        // mJallevioActionBar.
        mJallevioActionBar.setLeftTitleSizeDp();
        mJallevioActionBar.setProgress(100);
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clicktype) {
                backHandle();
            }
        });
        mJallevioActionBar.applyRtlLayout();
        // WebView configuration
        WebViewUtils configurator = new WebViewUtils(this, mWebView);
        // The clients and the JS callback are handed to the configurator before setupWebView
        // applies them to mWebView.
        configurator.setWebViewClient(getWebViewClient());
        configurator.setChromeClient(new SinglePageWebChromeClient(mContext, 135, null));
        configurator.setJsCallback(new WebviewCallBack(TmsPolicActivity.this));
        configurator.setupWebView();

        // Page language
        language = LanguageHelper.getLanguage();
        // Obtain an intent parameter
        int flag = getIntent().getIntExtra("flag", 0);
        pageType = getIntent().getIntExtra("type", 0);
        final IComponent componentPrivacy = VMRouter.navigation("/component_privacy/privacy");
        // The version query runs only when the privacy component is available, the flag is one of
        // 0, 1, 2, 103 or 104, and the device is provisioned; otherwise the url is built at once
        // and the versions stay null.
        if (shouldQueryAgreementVersion(componentPrivacy, flag)) {
            // pre init data
            JallevioFrameworkApplication.getInstance2().onPrepare();
            ((IComponentPrivacy) componentPrivacy).queryAgreementVersion(versionMap -> loadPrivacyVersions(versionMap));
        } else {
            // The query is asynchronous, so with this path nothing loads until its callback
            // reaches loadPrivacyVersions.
            resolveUrlFromIntent(getIntent());
        }
    }

    public final void onAgreementAccepted() {
        if (privacyConfig == null) {
            privacyConfig = SharedPerformanceManager.getInstance(this);
        }
        // Acts only while a privacy signature is still needed. It then sets not-remind, records
        // the local sign time, turns on span reporting and crash collection, preloads video cache
        // and starts initData in the background.
        if (privacyConfig.needsPrivacySign()) {
            privacyConfig.setNotRemind(true);
            privacyConfig.putEncryptedLong(System.currentTimeMillis(), "sign_local_time");
            SpanReporter.getInstance().setPrivacyAgreed(true);
            VideoCacheManager.getInstance(this).preload();
            HiAnalyticsControl.getCrashReporter().setCrashCollection(true);
            initData();
        }
    }

    /**
     * Applies force dark to the webview on Android Q and above.
     */
    public final void updateForceDark() {
        // WebSettings.setForceDark exists only from Android Q, so older versions keep the default.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        // Once not-remind is set, the app's own dark mode decides; before that, the system
        // configuration from Resources.getSystem() decides.
        if (SharedPerformanceManager.getDefaultInstance().isNotRemind()) {
            if (ViewUtils3.isDarkMode()) {
                mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        } else {
            Resources resources = Resources.getSystem();
            Configuration configuration = resources.getConfiguration();
            int forceDarkState = ViewUtils3.isNightConfig(configuration) ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF;
            mWebView.getSettings().setForceDark(forceDarkState);
        }
    }

    /**
     * Whether the agreement versions are queried before the page is loaded.
     *
     * @param component privacy component
     * @param flag page flag
     * @return true to query the agreement versions
     */
    public final boolean shouldQueryAgreementVersion(IComponent component, int flag) {
        // These flags are the ones whose resolveUrlFromIntent branches append a version: 0, 1, 103
        // and 104 use privacyVersion, and 2 uses termsVersion.
        return component instanceof IComponentPrivacy
                && (flag == 0 || flag == 2 || flag == 1 || flag == 104 || flag == 103)
                && isDeviceReady(mContext);
    }

    @Override
    public void backToTop() {
        super.backToTop();
        // Skipped while an activity dialog is showing, and when the WebView has not been created.
        if (!mActivityDialogIsShow && mWebView != null) {
            mWebView.scrollTo(0, 0);
            // The JavaScript toTop call is sent only when currentUrl contains the privacy
            // statement or terms base url.
            if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains(URLConstants.getPrivacyStatementUrl())
                    || currentUrl.contains(URLConstants.getTermsUrl()))) {
                mWebView.loadUrl("javascript:toTop()", true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back through the WebView history while it can; only when the history is exhausted
        // does the activity finish.
        if (mWebView.canGoBack()) {
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            boolean isBackWebView = false;
            if (mWebBackForwardList.getCurrentIndex() > 0
                    && null != mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle()
                    && !TextUtils.isEmpty(mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle())) {
                isBackWebView = true;
            }
            if (isBackWebView) {
                mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getTitle();
            }
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already false while the base class's onCreate
        // runs.
        privacyCheckable = false;
        // Invoking the onCreate method of a parent class
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tms_layout);

        // Screen orientation
        ViewUtils3.setScreenOrientation(this, isPad());
        // Obtain the context
        mContext = this;
        // Registered before initPage so events posted during setup reach this activity; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        // Initialize the UI
        initPage();
        // Apply force dark to the webview
        updateForceDark();
        PageUtils.setJumpPending(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base class's onDestroy, and the EventBus registration
        // is removed last.
        ActivityCleaner.destroyWebView(mWebView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent greenDaoSendMessage) {
        if (greenDaoSendMessage == null) {
            return;
        }
        int what;
        Message message = null;
        WebView webView = greenDaoSendMessage.getWebView();
        // Accepts events that name no WebView or that name this activity's WebView; events for
        // other WebViews are ignored.
        if (null == webView || webView.equals(mWebView)) {
            message = greenDaoSendMessage.getMessage();
            // The code comes from the attached message when there is one, otherwise from the event
            // itself.
            what = null != message ? message.what : greenDaoSendMessage.getWhat();
            if (what == 32) {
                if (message == null) {
                    return;
                }
                ArrayList<String> list = null;
                if (message.obj instanceof ArrayList) {
                    list = (ArrayList<String>) message.obj;
                }
                if (null != list && 2 == list.size()) {
                    Logger.i("TmsPolicActivity", "no title");
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-resolves with the new intent; language and versions keep the values from the first
        // setup.
        resolveUrlFromIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityCleaner.resumeWebView(mWebView);
    }

    public final void trackUrl(String url){
        CookieHelper cookieHelper = CookieHelper.InstanceHolder.getInstance();
        // Login cookies are added for each url the WebView is about to load, and the helper's
        // flush follows at once.
        SinglePageHelper.addLoginCookies(url, cookieHelper, this);
        cookieHelper.flush();
    }


    public final void resolveUrlFromIntent(Intent intent) {
        // Stored so checkNetworkUrl can read the flag later on the worker thread.
        this.intent = intent;
        int mType = intent.getIntExtra("flag", 0);
        // Flags 0, 1, 5 and 2 append the language to a base url, 103, 104 and 108 insert it into a
        // format template, and 4 and 105 use a fixed url. For example, flag 2, language
        // "zh_Hans_CN" and termsVersion "3" give getTermsUrl() + "zh_Hans_CN&version=3", plus
        // "&bgmode=black" in dark mode.
        if (mType == 0) {
            currentUrl = URLConstants.getPrivacyStatementUrl() + language;
            appendVersionParam(privacyVersion);
            if (!isDeviceReady(mContext)) {
                setImmersiveMode();
            }
        } else if(mType == 1){
            currentUrl = URLConstants.getPrivacyDiUrl() + language;
            appendVersionParam(privacyVersion);
        } else if (mType == 5) {
            currentUrl = URLConstants.getChangeTermsUrl() + language;
        } else if(mType == 4) {
            currentUrl = URLConstants.getNotificationUrl();
        } else if(103 == mType){
            currentUrl = String.format(URLConstants.getPrivacyShareUrl(), language);
            appendVersionParam(privacyVersion);
        }  else if(104 == mType){
            currentUrl = String.format(URLConstants.getPrivacySdkUrl(), language);
            appendVersionParam(privacyVersion);
        }else if(105 == mType){
            currentUrl = HostUtils.getHostString(R.string.weibo_policy);
        } else if (107 == mType && intent.getStringExtra("url") != null) {
            String extraUrl = intent.getStringExtra("url");
            if (FilterUtil.isInUrlFilterList(extraUrl)) {
                currentUrl = extraUrl;
            } else {
                AppUtils3.showPageByBrowser(mContext, extraUrl);
                return;
            }
        } else if(108 == mType){
            currentUrl =String.format(MemberUrlBuilder.getInstance().getRulesCenterUrl(), language);
        } else if (2 == mType) {
            currentUrl = URLConstants.getTermsUrl() + language;
            appendVersionParam(termsVersion);
        } else {
            // Unlisted flags only log here; currentUrl keeps its previous value and is loaded
            // again below.
            Logger.i("TmsPolicActivity", "else");
        }
        // The status bar styling is reapplied on every resolution, so it also covers urls that
        // arrive through onNewIntent.
        initDarkMode();
        loadUrl(currentUrl);
    }

    /**
     * Shows the error views or loads the url carried by the message.
     *
     * @param msg message carrying the url
     */
    public final void showLoadedPage(Message msg) {
        try {
            if (mWebView == null) {
                return;
            }
            // loadUrl and onReceivedError both store the url under the bundle key "url".
            String url = new BundleReader(msg.getData()).getString("url");
            if (url == null) {
                return;
            }
            // A url carrying the "isHiddenLayout=true" marker hides the action bar; any other url
            // shows it again.
            if (url.contains("isHiddenLayout=true")) {
                mJallevioActionBar.setVisibility(View.GONE);
            } else {
                mJallevioActionBar.setVisibility(View.VISIBLE);
            }
            // The two local error pages are matched exactly. They hide the WebView and show the
            // matching alert along with the refresh layout, so a tap retries currentUrl.
            if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.VISIBLE);
                mRefreshBtn.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
            } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                mServerErrorAlert.setVisibility(View.VISIBLE);
                mRefreshBtn.setVisibility(View.VISIBLE);
                mNetworkErrorAlert.setVisibility(View.GONE);
                mWebView.setVisibility(View.GONE);
            } else {
                // Records currentUrl, not url. Offline with flag 0 or 2, the local asset copy is
                // loaded here, but the remote address is what gets recorded.
                BaseUtils.recordPageUrl(135, currentUrl);
                // Urls starting with "file" use the two-argument loadUrl overload with true; all
                // other urls use the single-argument call.
                if (!url.startsWith("file")) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.loadUrl(url, true);
                }
                mWebView.setVisibility(View.VISIBLE);
                // Re-checked on every successful show, because the provisioning state can change
                // while the page is open.
                initLongClickDetection();
                mNetworkErrorAlert.setVisibility(View.GONE);
                mServerErrorAlert.setVisibility(View.GONE);
                mRefreshBtn.setVisibility(View.GONE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } catch (RuntimeException e) {
            Logger.e("TmsPolicActivity", "RuntimeException:=");
        } catch (Exception e) {
            Logger.e("TmsPolicActivity", "FansActivity load webview error : ");
        }
    }

    public final void appendVersionParam(String version){
        // The version parameter is added only when a non-blank version exists.
        if(!BaseUtils.isBlankString(version)){
            currentUrl += "&version=" + version;
        }
        // A black background is requested when not-remind is unset and the system is in night
        // mode, or when the app's dark mode is on. This matches the choice updateForceDark makes.
        if ((!SharedPerformanceManager.getDefaultInstance().isNotRemind() && ViewUtils3.isNightConfig(Resources.getSystem().getConfiguration())) || ViewUtils3.isDarkMode()) {
            currentUrl += "&bgmode=black";
        }
    }

    public final void loadUrl(final String url) {
        // The network check runs off the main thread. Its result reaches the WebView only through
        // mHandler, whose messages are handled on the main thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String realUrl = url;
                    String loadUrl = checkNetworkUrl(realUrl);
                    Message msg = new Message();
                    msg.what = 15;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", loadUrl);
                    msg.setData(bundle);
                    // mHandler is assigned in initPage, and its weak reference drops the message
                    // if the activity is gone.
                    mHandler.sendMessage(msg);
                } catch (RuntimeException e) {
                    Logger.e("TmsPolicActivity", "RuntimeException:");
                } catch (Exception e) {
                    Logger.d("TmsPolicActivity", "com.jallevio.client.policy.fragment.TmsPolicActivity.loadUrl");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Retries the last resolved url, so the network check runs again and the local fallback
        // can give way to the remote page.
        loadUrl(currentUrl);
    }

    public final WebViewClient getWebViewClient() {
        return new JallevioWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Logger.logDebugFlagged(true, "TmsPolicActivity", "onPageFinished url");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every page start is passed to PageUtils.checkPageJump before the base client
                // handles it.
                PageUtils.checkPageJump(TmsPolicActivity.this, url, view);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the failure is reported and a toast is shown, then the server
                // error page is posted as message 15. showLoadedPage then swaps the WebView for
                // the server error views.
                ErrorSendManager errorSendManager = new ErrorSendManager();
                errorSendManager.sendSslErrorInfo(TmsPolicActivity.this, errorCode, failingUrl);
                ToastUtils.getInstance().showToast(TmsPolicActivity.this, getString(R.string.sslerror_toast_new));
                Message message = new Message();
                message.what = 15;
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/htmlResources/serverError.html");
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            // 加载url
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Logger.logDebugFlagged(true, "TmsPolicActivity", "shouldOverrideUrlLoading url");
                // Cookies are added for every url, including urls that handleUrlOverride then
                // handles natively or sends to the browser.
                trackUrl(url);
                if (handleUrlOverride(url)) {
                    return true;
                }
                // Only urls for which handleUrlOverride returns false reach the base client.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // SSL errors are passed to BaseUtils together with the handler, which decides
                // whether loading continues.
                BaseUtils.handleSslError(mContext, handler, error);
            }
        };
    }

    public final boolean handleUrlOverride(final String url) {
        // Before provisioning every navigation is blocked, so the page stays on the current
        // document.
        if (!isDeviceReady(mContext)) {
           Logger.logDebugFlagged(true, "TmsPolicActivity", "shouldOverrideUrlLoading oobe");
           return true;
        }

        // The checks run in order, and the first match wins. Account center links open the account
        // settings page. The experience recommend link checks member status when a user is logged
        // in; otherwise it starts a native login with code 133, which onEvent(LoginSuccessEntity)
        // later follows up.
        if (url.startsWith("jallevio://") && url.endsWith("accountCenter")) {
            LoginComponentUtils.openAccountSetPage(TmsPolicActivity.this, 3);
            return true;
        } else if (url.equals("jallevio://com.jallevio.client/mine/experienceRecommend")) {
             if (LoginUtils.isUserLoggedIn(TmsPolicActivity.this)) {
                 queryMemberStatus(1);
             } else {
                 LoginComponentUtils.nativeLoginForResult(mContext, 133);
             }
             return true;
        } else if (BaseUtils.isJallevioDeepLink(url)) {
            VMRouter.navigation(TmsPolicActivity.this, url);
            return true;
        } else if (!CommonUtils.containsText(url, "assets.store.example/agreement") && FilterUtil.isInUrlFilterList(url)) {
            if (CommonUtils.containsText(url, "m.weibo.cn/c/privacy")) {
                VMPostcard postcard = new VMPostcard("/common/police");
                postcard.withInt("flag", 105);
                VMRouter.navigation(TmsPolicActivity.this, postcard);
            } else {
                return false;
            }
        } else {
            AppUtils3.showPageByBrowser(mContext, url);
        }
        return true;
    }

    public final void queryMemberStatus(final int from){
        TracedRequest requestAndListener = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean responseBean) {
                // Any response that is not a MemberStatusResBean is ignored, and no navigation
                // happens.
                if (!(responseBean instanceof MemberStatusResBean)) {
                    return;
                }

                Account account = ((MemberStatusResBean)responseBean).getAccount();
                // A consume year of "1" or "2" shows the children dialog and stops there, so the
                // recommend page is not opened.
                if (account.getConsumeYear().equals("1") || account.getConsumeYear().equals("2")) {
                    showChildrenDialog(account);
                    return;
                }
                // From 2 means the check follows a login started from this page, so agreement
                // acceptance runs before the page opens; from 1 skips it.
                if (from == 2) {
                    onAgreementAccepted();
                }
                openExperienceRecommend();
            }

            @Override
            public void onError() {
                Logger.e("TmsPolicActivity", "queryUser onError");
            }
        }, this);
        // The request and its listener both come from the same TracedRequest, so the response
        // reaches the callback above.
        HttpManager.enqueue(requestAndListener.getRequest(), requestAndListener.getListener());
    }

    public final void showChildrenDialog(Account account) {
        // The dialog appears only when the route resolves to an IComponentUiKit; otherwise nothing
        // is shown.
        final IComponent componentUi = VMRouter.navigation("/component_uikit/ui");
        final boolean isUiComponent = componentUi instanceof IComponentUiKit;
        if (isUiComponent) {
            ((IComponentUiKit) componentUi).showChildrenDialog(this, new IActivityDialogShowChangeListener() {
                @Override
                public void mActivityDialogOnDismissListener(boolean isShowing, DialogInterface dialog) {

                }
            }, account.getConsumeYear());
        }
    }

    public final void openExperienceRecommend(){
        VMPostcard postcard = new VMPostcard("/mine/experienceRecommend");
        // Forwards this page's "type" extra so the next page receives the same value.
        postcard.withInt("type", pageType);
        VMRouter.navigation(TmsPolicActivity.this, postcard);
    }

    public final void initData() {
        // Called only from onAgreementAccepted after a signature is recorded. It starts the SDK,
        // the AB test fetch and the upgrade check on a pool thread.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                Logger.i("TmsPolicActivity", "initData initializingApp");
                ArsSdk.init(getApplication(), URLConstants.getBotDetectionUrl());
                ABTestManager.getInstance().getABTestInfo();
                UpgradeManager2 upgradeManager = new UpgradeManager2();
                upgradeManager.checkUpgrade(TmsPolicActivity.this, 8, false, true);
            }
        });
    }

    public final void initDarkMode() {
        // Makes the status bar translucent with dark icons. resolveUrlFromIntent calls it every
        // time a url is resolved.
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setMiuiStatusBarDarkMode(getWindow(), true);
        ViewUtils3.setStatusBarDarkIcons(this, true);
    }

    /**
     * handler
     */
    public static class ActivityHandler extends Handler {
        /**
         * A weak reference lets a pending message from loadUrl outlive a finished activity; once
         * the activity is collected, the message is dropped.
         */
        public WeakReference<TmsPolicActivity> activityRef;

        public ActivityHandler(TmsPolicActivity activity) {
            activityRef = new WeakReference<TmsPolicActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TmsPolicActivity activity = activityRef.get();
            if (activity != null) {
                activity.onLoadMessage(msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null){
            return;
        }
        Logger.i("TmsPolicActivity", "login success 登录成功" + loginSuccessEntity.getLoginFrom());
        // Only logins started with code 133 by the experience recommend link trigger the
        // follow-up. queryMemberStatus(2) then also runs onAgreementAccepted.
        if (loginSuccessEntity.getLoginFrom() == 133) {
            queryMemberStatus(2);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // Code 22 closes the page, and code 239 calls SinglePageHelper.requestOaid with this
        // WebView; all other codes are ignored.
        switch (msg.what) {
            case 22:
                finish();
                break;
            case 239:
                SinglePageHelper.requestOaid(this, mWebView);
                break;
            default:
                break;
        }
    }

    /**
     * Used by initLongClickDetection on provisioned devices; returning false leaves the long click
     * unhandled here.
     */
    public static boolean noLongClickAction(View v){
        return false;
    }

    /**
     * Used by initLongClickDetection before provisioning; returning true consumes every long
     * click.
     */
    public static boolean consumeLongClick(View v){
        return true;
    }
}
