/*
 * Shows a settings screen with a personalized-recommendation switch, a personalized-ads switch and
 * a web page below them. Each time the screen resumes, both switches are disabled while the server
 * config is queried. The server's values, or the locally stored booleans if the query fails, are
 * then applied with the listeners detached, and the switches are enabled again. Toggling a switch
 * sends a set request. A null, unsuccessful or non-"0" response, or a failure, shows a toast and
 * puts the switch back to its stored value. Page loads go through loadUrl on the main thread,
 * which swaps between the WebView and the network-error or server-error panels.
 */
package com.jallevio.client.mine.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.huawei.jallevio.data.bean.mine.QueryRecommendConfigResp;
import com.huawei.jallevio.data.manager.PersonalizedRecommendManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.mine.R;

import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.ServerUrls;
import unnamed.RequestCallback;
import unnamed.ShareNavigator;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UriUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.AppUtils2;

/**
 * The activity is its own checked-change listener for both switches, so onCheckedChanged tells
 * them apart by comparing the button against the two switch fields.
 */
public class ExperienceRecommendActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ExperienceRecommendActivity";

    /**
     * This query parameter name and the value below, together with the URL path, are how
     * shouldOverrideUrlLoading recognises the privacy statement link.
     */
    private static final String CONTENT_TAG_KEY = "contenttag";

    private static final String CONTENT_TAG_VALUE = "default";

    /**
     * Read from the "type" extra; only the value 1 makes both the back key and the left action-bar
     * button go home and finish.
     */
    private int jumpType;

    private JallevioWebView mWebView;

    private TextView refresh;

    private LinearLayout mRefreshLayout;

    /**
     * Set when the activity is constructed; the refresh layout reloads this same URL when the
     * network is available.
     */
    private String mUrl = URLConstants.getPersonalizedUrl();

    private Switch recommendSwitch;

    private Switch adsSwitch;

    private View topView;

    private TextView recommendMoreTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_recommend);
        // If the extra is absent this is 0, so toHome returns false and normal back handling
        // applies.
        jumpType = getIntent().getIntExtra("type", 0);
        initView();
        PageUtils.setJumpPending(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switches stay disabled until refreshRecommendAndAdsStatus runs from either callback,
        // so the user cannot toggle them while the query is pending.
        recommendSwitch.setEnabled(false);
        adsSwitch.setEnabled(false);
        PersonalizedRecommendManager.getInstance().queryRecommendConfig(new RequestCallback<QueryRecommendConfigResp>() {
            @Override
            public void onSuccess(QueryRecommendConfigResp resp) {
                // These defaults mean a null response shows both switches as on.
                boolean recommendStatus = true;
                boolean adsStatus = true;
                if (resp != null) {
                    // A flag of -1 or 1 means on, and any other value means off. For example,
                    // recommendFlag 0 and adsFlag -1 give recommend off and ads on.
                    if (resp.getRecommendFlag() == -1 || resp.getRecommendFlag() == 1) {
                        recommendStatus = true;
                    } else {
                        recommendStatus = false;
                    }
                    if (resp.getAdsFlag() == -1 || resp.getAdsFlag() == 1) {
                        adsStatus = true;
                    } else {
                        adsStatus = false;
                    }
                }

                refreshRecommendAndAdsStatus(recommendStatus, adsStatus);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the screen falls back to the stored booleans, which read as false if
                // they were never stored.
                refreshRecommendAndAdsStatus(getRecommendConfig(), getAdsConfig());
            }
        });
    }

    /**
     * The change listener is detached while the values are applied, so showing them does not
     * send a set request to the server.
     */
    private void refreshRecommendAndAdsStatus(boolean recommendStatus, boolean adsStatus) {
        recommendSwitch.setOnCheckedChangeListener(null);
        adsSwitch.setOnCheckedChangeListener(null);
        recommendSwitch.setChecked(recommendStatus);
        adsSwitch.setChecked(adsStatus);
        recommendSwitch.setOnCheckedChangeListener(this);
        adsSwitch.setOnCheckedChangeListener(this);
        recommendSwitch.setEnabled(true);
        adsSwitch.setEnabled(true);
    }

    private void initView() {
        topView = findViewById(R.id.top_view);
        ViewUtils3.setViewHeightToStatusBar(this, topView);
        ViewUtils3.setTranslucentStatusBar(this, true);
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setLeftTitleSizeDp();
        mJallevioActionBar.setTitle(getString(R.string.open_device_recommend_title));
        mJallevioActionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType type) {
                if (type == JallevioActionBar.ClickType.LEFT_BTN) {
                    // When the screen was opened with jumpType 1, the left button goes home and
                    // skips backHandle.
                    if (toHome()) {
                        return;
                    }
                    backHandle();
                }
            }
        });
        RelativeLayout recommendSwitchLayout = (RelativeLayout) findView(R.id.recommend_switch_layout);
        RelativeLayout interestLabelLayout = (RelativeLayout) findView(R.id.interest_label_layout);
        // Only when the application's app id is 2 do these rows get extra horizontal padding.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils3.addHorizontalPadding(recommendSwitchLayout);
            ViewUtils3.addHorizontalPadding(interestLabelLayout);
        }
        mWebView = findViewById(R.id.webview);
        mNetworkErrorAlert = findViewById(R.id.honor_channel_network_error);
        mServerErrorAlert = findViewById(R.id.honor_channel_server_error);
        refresh = findViewById(R.id.refresh);
        recommendMoreTv = findViewById(R.id.recommend_more_tv);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // This must run after mRefreshLayout and recommendMoreTv are looked up, because it sets
        // click listeners on both.
        initOnClick();
        interestLabelLayout.setOnClickListener(v -> ShareNavigator.openUrl(this, URLConstants.getMyPreferenceUrl()));
        recommendSwitch = findViewById(R.id.recommend_switch);
        // This initial state comes from local storage and is overwritten in onResume once the
        // server query returns.
        recommendSwitch.setChecked(getRecommendConfig());
        recommendSwitch.setOnCheckedChangeListener(this);
        // This assigns adsSwitch, which onResume uses; onCreate finishes before onResume, so both
        // switches are non-null there.
        initAdsView();
        // The WebView client is attached here, before the first loadUrl, so the first page load
        // already goes through the custom client.
        initWebView();
        initFontScale();
        // If the device is offline at creation, the network-error panel is shown instead of
        // loading mUrl, and a tap on the refresh layout retries.
        if (!AppUtils2.isNetworkAvailable(this)) {
            loadUrl("file:///android_asset/htmlResources/netError.html");
        } else {
            loadUrl(this.mUrl);
        }

    }

    private boolean getRecommendConfig() {
        // The key is spelled exactly as here and defaults to false when absent. The recommend
        // reset path also reads it.
        return SharedPerformanceManager.getDefaultInstance().getBoolean2("APM_RECOMEND_SWITCH", false);
    }

    private boolean getAdsConfig() {
        return SharedPerformanceManager.getDefaultInstance().getBoolean2("PERSONAL_ADS_SWITCH", false);
    }

    private void initWebView() {
        // WebViewUtils applies the client from getWebViewClient to mWebView before setupWebView
        // configures the view.
        WebViewUtils configurator = new WebViewUtils(this, mWebView);
        configurator.setWebViewClient(getWebViewClient());
        configurator.setupWebView();
    }

    private void initAdsView() {
        RelativeLayout adsSwitchLayout = (RelativeLayout) findView(R.id.personal_ads_switch_ll);
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            ViewUtils3.addHorizontalPadding(adsSwitchLayout);
        }
        adsSwitch = findViewById(R.id.personal_ads_switch);
        adsSwitch.setChecked(getAdsConfig());
        adsSwitch.setOnCheckedChangeListener(this);
    }

    private void initFontScale() {
        // Only when fonts are scaled, titles are sized from base 16 and subtitles from base 14, in
        // dip, through getExtraLargeFontSize.
        if (FontUtils.isFontScaled()) {
            TextView recommendTV = findViewById(R.id.recommend_switch_tv);
            TextView recommendSubTv = findViewById(R.id.recommend_switch_subtv);
            recommendTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            recommendSubTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));

            TextView personalAdsMsgTv = findViewById(R.id.personal_ads_switch_tv);
            TextView personalAdsSubTv = findViewById(R.id.personal_ads_switch_sub_tv);
            personalAdsMsgTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            personalAdsSubTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
            recommendMoreTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));

            TextView interestLabelTv = findViewById(R.id.interest_label_tv);
            TextView interestLabelSubTv = findViewById(R.id.interest_label_sub_tv);
            interestLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            interestLabelSubTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(14));
        }
    }

    private void setAlertVisibility(int visibility) {
        // This only touches the server-error alert, and only if the view was found.
        if (mServerErrorAlert != null) {
            mServerErrorAlert.setVisibility(visibility);
        }
    }

    private void initOnClick() {
        mRefreshLayout.setOnClickListener(view -> {
            // Each tap checks the network again, so the retry shows either the error panel or the
            // real page.
            if (!AppUtils2.isNetworkAvailable(ExperienceRecommendActivity.this)) {
                loadUrl("file:///android_asset/htmlResources/netError.html");
            } else {
                loadUrl(mUrl);
            }
        });
        recommendMoreTv.setOnClickListener(v -> {
            // Opens the personalized ad page through the router's single-page H5 route, passing
            // its address as "url".
            VMPostcard vmPostcard = new VMPostcard("/commonh5/singlepage");
            vmPostcard.withString("url", URLConstants.getPersonalizedAdUrl());
            VMRouter.navigation(ExperienceRecommendActivity.this, vmPostcard);
        });
    }

    private void loadUrl(final String url) {
        // The work is posted to the main thread because every branch changes view visibility or
        // calls the WebView.
        JallevioThreadPool.submitToMain(new Runnable() {
            @Override
            public void run() {
                // The two asset URLs are never handed to the WebView here; they only choose which
                // error panel to show. Any other URL is loaded, and all error views are hidden.
                if (url.equals("file:///android_asset/htmlResources/netError.html")) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                    setAlertVisibility(View.GONE);
                    LogManager.Companion.logInfo(TAG, "NET_ERROR_URL");
                } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    setAlertVisibility(View.VISIBLE);
                    refresh.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.loadUrl(url);
                    mWebView.setVisibility(View.VISIBLE);
                    mNetworkErrorAlert.setVisibility(View.GONE);
                    setAlertVisibility(View.GONE);
                    refresh.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }
        });
    }



    private WebViewClient getWebViewClient() {
        return new JallevioWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogManager.Companion.logInfoFlagged(true, TAG, "onPageFinished url");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                PageUtils.checkPageJump(ExperienceRecommendActivity.this, url, view);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows a toast and replaces the WebView with the server-error
                // panel.
                super.onReceivedError(view, errorCode, description, failingUrl);
                ToastUtils.getInstance().showToast(ExperienceRecommendActivity.this,
                    getString(R.string.sslerror_toast_new));
                loadUrl("file:///android_asset/htmlResources/serverError.html");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogManager.Companion.logInfoFlagged(true, TAG, "shouldOverrideUrlLoading url");
                // The host is compared case-insensitively with the white host. A URL with no host
                // falls through to the default handling.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(ServerUrls.getWhiteHost())) {
                    String path = UriUtils.getPathFromString(url);
                    String privacyPath =
                        UriUtils.getPathFromString(URLConstants.getPrivacyStatementUrl());
                    String contentTag = UriUtils.getQueryParameter(URLConstants.getPrivacyStatementUrl(),
                        CONTENT_TAG_KEY);

                    VMPostcard vmPostcard = new VMPostcard("/common/police");
                    // The path comes from the clicked URL, but contentTag is read from the privacy
                    // statement URL itself. The result is flag 0 with no url only when the paths
                    // match and that URL's contenttag is "default"; otherwise it is flag 107 plus
                    // the clicked URL.
                    if (privacyPath.equals(path) && CONTENT_TAG_VALUE.equals(contentTag)) {
                        vmPostcard.withInt("flag", 0);
                    } else {
                        // flag = 107, 表明跳转隐私链接是白名单内链接
                        vmPostcard.withInt("flag", 107);
                        vmPostcard.withString("url", url);
                    }
                    VMRouter.navigation(ExperienceRecommendActivity.this, vmPostcard);
                    // Returning true stops the WebView from loading the white-host link itself
                    // after the router has handled it.
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL errors are passed with their handler to BaseUtils.handleSslError, so the
                // super implementation is not called.
                BaseUtils.handleSslError(ExperienceRecommendActivity.this, handler, error);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The back key follows the same jumpType rule as the action-bar left button.
        if (toHome()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean toHome() {
        if (jumpType == 1) {
            // The method returns true after going home and finishing, so callers skip their own
            // back handling.
            backToHome();
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == recommendSwitch) {
            changeRecommendStatus(isChecked);
        } else if (buttonView == adsSwitch) {
            changeAdsStatus(isChecked);
        } else {
            LogManager.Companion.logInfo(TAG, "no switch check chg");
        }
    }

    private void changeAdsStatus(boolean checked) {
        // The ads setting is sent as a boolean, while the recommend setting below is sent as an
        // int.
        PersonalizedRecommendManager.getInstance().setAdsConfig(checked, new RequestCallback<QueryRecommendConfigResp>() {
            @Override
            public void onSuccess(QueryRecommendConfigResp resp) {
                // Success requires a non-null response, isSuccess true and a code of exactly "0";
                // anything else reverts the switch.
                if (resp == null || !resp.isSuccess() || !TextUtils.equals(resp.getCode(), "0")) {
                    resetAdsStatus();
                    return;
                }

                LogManager.Companion.logInfo(TAG, "adsFlag=" + resp.getAdsFlag());
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.Companion.logInfo(TAG, "setRecommendConfig onFail -> code:" + code);
                resetAdsStatus();
            }
        });
    }

    /**
     * Shows a failure toast, then restores the switch from local storage with the listener
     * detached, so that restoring it does not send another set request.
     */
    private void resetAdsStatus() {
        ToastUtils.getInstance().showToast(ExperienceRecommendActivity.this,
                R.string.set_arrive_failed);
        if (adsSwitch != null) {
            adsSwitch.setOnCheckedChangeListener(null);
            adsSwitch.setChecked(getAdsConfig());
            adsSwitch.setOnCheckedChangeListener(this);
        }
    }

    private void changeRecommendStatus(boolean checked) {
        // The checked state maps to 1 and unchecked to 0.
        PersonalizedRecommendManager.getInstance().setRecommendConfig(checked ? 1 : 0, new RequestCallback<QueryRecommendConfigResp>() {
            @Override
            public void onSuccess(QueryRecommendConfigResp resp) {
                // The same success test is used as for ads: non-null, isSuccess true and code "0".
                if (resp == null || !resp.isSuccess() || !TextUtils.equals(resp.getCode(), "0")) {
                    resetRecommendStatus();
                    return;
                }

                LogManager.Companion.logInfo(TAG, "setRecommendConfig isSuccess -> recommendFlag:" + resp.getRecommendFlag());

                new ShowToastEventEntity(242).sendToTarget();
            }

            @Override
            public void onFail(int code, String msg) {
                LogManager.Companion.logInfo(TAG, "setRecommendConfig onFail -> code:" + code);
                resetRecommendStatus();
            }
        });
    }

    /**
     * Mirrors resetAdsStatus for the recommend switch; the detach and reattach around setChecked
     * prevents a repeated set request.
     */
    private void resetRecommendStatus() {
        ToastUtils.getInstance().showToast(ExperienceRecommendActivity.this,
            R.string.set_arrive_failed);
        if (recommendSwitch != null) {
            recommendSwitch.setOnCheckedChangeListener(null);
            recommendSwitch.setChecked(getRecommendConfig());
            recommendSwitch.setOnCheckedChangeListener(this);
        }
    }
}
