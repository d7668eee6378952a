/*
 * Decides, on each launch, whether the user must first accept the privacy notice or an updated
 * agreement, and whether a login is needed. It then records launch attribution and routes the
 * launching intent to its target page. onCreate leads through checkLoginAndProcess to processData,
 * which shows the notice layout or an update dialog, or goes straight to initData. The answers
 * come back through showRemindDialog, onPrivacySigned and the login events. initData runs
 * getIntentData, which reports the launch and then calls checkForceUpdate; unless an update is
 * forced, jump and dispatchAction pick a search, shortcut, mini-program, deep-link or app-link
 * route, falling back to toMainPage.
 */
package com.jallevio.client.splash.fragment;

import com.huawei.jallevio.data.attribution.AdsAttribution;
import com.jallevio.client.framework.utils2.PullUpUtils;
import com.jallevio.client.framework.utils.EmuiUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.manager.ABTestManager;
import com.jallevio.client.R;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.bean.LaunchExtra;
import com.jallevio.client.framework.bean.Param;
import com.jallevio.client.framework.cache.video.VideoCacheManager;
import com.jallevio.client.framework.data.whitelist.WhiteListEntity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.SearchHelper;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.CommonForceUpdateCallBack;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.UrlFilterUtil;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.service.PullupRedirectActivityManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ActivityCleaner;
import unnamed.AndroidVersion;
import com.jallevio.client.init.function.GrsInit;
import unnamed.AppStartupTimer;
import unnamed.AppUtils3;
import unnamed.BundleReader;
import unnamed.CallbackHelper;
import unnamed.CasLogoutRequest;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.ViewUtils3;
import unnamed.LaunchReporter;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.PageUtils;
import unnamed.ProductRouter;
import unnamed.RequestCallback;
import com.jallevio.client.framework.callback.CallBackInterface;
import unnamed.RequestSender;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SpanReporter;
import com.jallevio.client.framework.utils2.ViewUtils;
import unnamed.StringCodec;
import unnamed.UpgradeManager2;
import unnamed.JallevioDialogHelper;

public class StartAdsActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Static join-point parts built in ajc$preClinit; onCreate and onDestroy use them to build the
     * join points handed to PageMonitorAspect before their own bodies run.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    public static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Preference store, created lazily in processData or saveNotRemind; onPrivacySigned and
     * saveSignResult assume one of those has already run.
     */
    public SharedPerformanceManager spManager;
    /**
     * The update dialog currently shown, set by showUpdateDialog and cleared only by
     * dismissDialog.
     */
    public Dialog dialog;
    /**
     * Stays null until showSplashView sets it to this activity, so a null value tells
     * getIntentData and startWithJallevio that the splash layout has not been inflated yet.
     */
    public Context context;
    /**
     * Looked up together with startLayout in showNoticeView; onPrivacySigned with sign type 0
     * swaps their visibility, so it expects showNoticeView to have run.
     */
    public LinearLayout noticeLayout;
    /**
     * Created once per activity in showNoticeView and reused by onConfigurationChanged to adjust
     * the notice layout's padding.
     */
    public JallevioNoticeEvent noticeHelper;
    public LinearLayout startLayout;
    /**
     * Set from the referrer in onCreate or by the global-search actions, mirrored into
     * preferences, and makes exitApp finish every activity rather than only this one.
     */
    public boolean isFromNegativeScreen = false;
    /**
     * Set when the first-run notice is signed, so the next reportNormalLaunch sends the
     * accessibility-type report once instead of the start-type report; reportNormalLaunch then
     * clears it.
     */
    public boolean needAccessibilityReport = false;
    public Handler handler = new Handler();
    /**
     * The delayed forward step posted by getIntentData; exitApp and onDestroy remove it so routing
     * does not start after the activity is gone.
     */
    public Runnable delayRunnable = null;
    /**
     * True only when the launching intent carries the needCheckLogin extra; only then do the login
     * events and the remind answers route through login.
     */
    public boolean needCheckLogin = false;
    /**
     * Set when a login check was requested but privacy is not recorded as agreed; processData then
     * shows the notice again even though the not-remind flag is set.
     */
    public boolean privacyNotAgreed = false;
    /**
     * When true, jump ignores the intent and opens the main page; set when the user declines
     * privacy, or a login fails, during a login check.
     */
    public boolean goMainDirectly = false;
    /**
     * Guards saveNotRemind so the not-remind flag is written at most once per activity instance.
     */
    public boolean notRemindSaved = false;
    /**
     * Attached to the update dialog: a first back press (repeat count 0) exits the app, and
     * returning false leaves the key to the dialog's normal handling too.
     */
    public DialogInterface.OnKeyListener dialogKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                exitApp();
            }
            return false;
        }
    };

    static {
        ajc$preClinit();
    }

    /**
     * Runs after the logout request ends either way: clears the local login, stores the answer and
     * completes signing as an update signature (sign type 1).
     */
    public final void afterLogout(boolean agree, int updateType) {
        LoginComponentUtils.logout(this);
        setPrivacyAgreed(agree);
        onPrivacySigned(1, updateType, agree);
    }

    /**
     * Builds an ordered map of type, option, the optional marketing value and click=1, then
     * reports it under a fixed event id. For example, accepting a protocol-only update sends type
     * 1, option agree, click 1.
     */
    public final void reportSignClick(String type, String option, String marketing) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("type", type);
        linkedHashMap.put("option", option);
        if (!TextUtils.isEmpty(marketing)) {
            linkedHashMap.put("marketing", marketing);
        }
        linkedHashMap.put("click", "1");
        HiAnalyticsControl.reportMapValue(this.context, "100000801", linkedHashMap);
    }

    /**
     * Extracts cid and WI from the launch intent and stores them through BaseUtils.saveCidAndWi. A
     * value that is not found stays null, and an exception part way through keeps whatever was
     * found before it.
     */
    public final void saveLaunchCidAndWi() {
        Intent intent = getIntent();
        String cid = null;
        String wi = null;
        try {
            Uri data = intent.getData();
            // Without a data URI, only a global-search click can carry a cid, in its cid_1 extra.
            if (data == null) {
                cid = getGlobalSearchCid(intent, null);
            } else {
                String path = data.getPath();
                LogManager.Logger.i("StartAdsActivity", "reportNormalLaunch path:");
                // A blank path, or one with no slash after the first character, carries its values
                // only inside the launchExtra JSON. For /pullUpApp, lastIndexOf gives 0, so
                // launchExtra is used; /product/detail has its last slash at 8, so plain query
                // parameters are read first.
                if (!BaseUtils.isNotEmpty(path) || path.lastIndexOf("/") <= 0) {
                    LogManager.Logger.i("StartAdsActivity", "launchExtra1");
                    for (Param param : parseLaunchExtraParams(data)) {
                        if ("cid".equals(param.getKey())) {
                            cid = param.getValue();
                        }
                        if ("WI".equalsIgnoreCase(param.getKey())) {
                            wi = param.getValue();
                        }
                    }
                } else {
                    cid = SafeUriWrapper.getQueryParameterSafe(data, "cid");
                    wi = SafeUriWrapper.getQueryParameterSafe(data, "WI");
                    // The WI parameter is read case-sensitively, so lower-case wi is tried when
                    // the upper-case one is blank.
                    if (BaseUtils.isBlankString(wi)) {
                        wi = SafeUriWrapper.getQueryParameterSafe(data, "wi");
                    }
                    // launchExtra is consulted only when no cid query parameter exists, and a WI
                    // found there then replaces the query value.
                    if (BaseUtils.isBlankString(cid)) {
                        for (Param param : parseLaunchExtraParams(data)) {
                            if ("cid".equals(param.getKey())) {
                                cid = param.getValue();
                            }
                            if ("WI".equalsIgnoreCase(param.getKey())) {
                                wi = param.getValue();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogManager.Logger.d("StartAdsActivity", "exception2 ");
        }
        LogManager.Logger.i("StartAdsActivity", "reportNormalLaunch cid-wi");
        BaseUtils.saveCidAndWi(this, wi, cid);
    }

    /**
     * Dismisses only a dialog that is showing but always drops the reference, so a second call
     * does nothing.
     */
    public final void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    /**
     * Common end of every signing, whether accepted or declined. It marks not-remind, stores the
     * sign time, enables span reporting and video preloading, then continues with initData. Sign
     * type 0 is the first-run notice and switches from the notice layout back to the splash
     * layout; any other type records the signed update through saveSignResult.
     */
    public final void onPrivacySigned(int signType, int updateType, boolean agree) {
        LogManager.Logger.i("StartAdsActivity", "onClick positive");
        saveNotRemind();
        this.spManager.putEncryptedLong(System.currentTimeMillis(), "sign_local_time");
        AndroidVersion.setPrivacySigned(true);
        SpanReporter.getInstance().setEnabled(true);
        VideoCacheManager.getInstance(this).preload();
        if (signType == 0) {
            this.startLayout.setVisibility(View.VISIBLE);
            this.noticeLayout.setVisibility(View.GONE);
            this.needAccessibilityReport = true;
            // The first-run notice is reported as type 0, with the user's answer as the option.
            reportSignClick("0", agree ? "agree" : "disagree", null);
            HiAnalyticsControl.reportHiAnalyticsValue(this, "100000003", new HiAnalyticsContent(false, true, "native", "/common/start"));
        } else {
            saveSignResult(updateType);
            this.spManager.putBoolean("sign_result", false);
        }
        LogManager.Logger.i("StartAdsActivity", "onClick positive2");
        // initData runs whatever the answer, so declining still lets the launch continue;
        // goMainDirectly, when set, limits the routing to the main page.
        initData();
    }

    /**
     * Leaves the splash screen: dismisses the dialog, notifies the application, and finishes all
     * activities when launched from the negative screen. It then cancels the pending delayed step
     * and finishes this activity.
     */
    public final void exitApp() {
        LogManager.Logger.i("StartAdsActivity", "exitApp");
        dismissDialog();
        JallevioFrameworkApplication.getInstance().onAppExit();
        if (this.isFromNegativeScreen) {
            BaseUtils.finishAllActivities();
        }
        if (this.handler != null) {
            if (this.delayRunnable != null) {
                this.handler.removeCallbacks(this.delayRunnable);
            }
        }
        finish();
    }

    /**
     * A VIEW action, or any action when both scheme and launchExtra are present, goes to
     * pullUpAndAppLinks. Otherwise the explicit search, global-search and mini-program actions
     * choose their pages, and any other action opens the main page.
     */
    public final void dispatchAction(Intent intent, String action, String scheme, String launchExtra) {
        if (!"android.intent.action.VIEW".equals(action) && (scheme == null || launchExtra == null)) {
            if ("com.jallevio.client.search".equals(action)) {
                SearchHelper.toSearchActivity(this, intent.getStringExtra("keyWord"));
            } else if ("com.huawei.launcher.search".equals(action)) {
                launchFromGlobalSearch(intent);
            } else if ("com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(action)) {
                // A global-search click with a shortcut product id opens that product at once,
                // saving cid_1 with an empty WI; without the id it falls back to the main page.
                this.isFromNegativeScreen = true;
                SharedPerformanceManager.getInstance(this).putBoolean("isFromNegativeScreen", this.isFromNegativeScreen);
                String prdId = intent.getStringExtra("suggest_shortcut_id");
                if (prdId != null) {
                    LogManager.Logger.i("StartAdsActivity", "launch from Global 100000001");
                    String skuId = intent.getStringExtra("suggest_shortcut_id_1");
                    BaseUtils.saveCidAndWi(this, "", intent.getStringExtra("cid_1"));
                    ProductRouter.openProductDetail(this, prdId, skuId, null, true);
                    finish();
                } else {
                    toMainPage(intent);
                }
            } else if ("miniprogram.to.com.jallevio.client.prd".equals(action)) {
                // The mini-program actions pass a JSON payload in nimi_program_params, which
                // toProduct or toWebPage parses.
                toProduct(intent.getStringExtra("nimi_program_params"));
            } else if ("miniprogram.to.com.jallevio.client.webpage".equals(action)) {
                toWebPage(intent.getStringExtra("nimi_program_params"));
            } else if ("miniprogram.to.com.jallevio.client.home".equals(action)) {
                VMRouter.navigation(this, new VMPostcard("/home/main"));
            } else {
                toMainPage(intent);
            }
        } else {
            pullUpAndAppLinks(intent, scheme, launchExtra);
        }
    }

    /**
     * Returns cid_1 only for a global-search click that names a shortcut product id, the same case
     * dispatchAction opens directly; any other intent gets defaultCid.
     */
    public final String getGlobalSearchCid(Intent intent, String defaultCid) {
        return "com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(intent.getAction())
                && intent.getStringExtra("suggest_shortcut_id") != null ? intent.getStringExtra("cid_1") : defaultCid;
    }

    /**
     * Reports the launch, where a failure is only logged, then forwards the intent to
     * checkForceUpdate, either at once or after a delay.
     */
    public final void getIntentData() {
        LogManager.Logger.i("StartAdsActivity", "getIntentData");
        final Intent intent = getIntent();
        try {
            reportNormalLaunch();
        } catch (Exception e) {
            LogManager.Logger.i("StartAdsActivity", "reportNormalLaunch exception");
        }
        // The application flag is read and then set, so the first pass in a process sees false and
        // waits 1000 ms with the splash view shown. Every later pass checks for a forced update at
        // once.
        boolean isLoggedIn = JallevioFrameworkApplication.getInstance().isLoggedIn();
        JallevioFrameworkApplication.getInstance().setLoggedIn(true);
        if (isLoggedIn) {
            LogManager.Logger.i("StartAdsActivity", "exsit main activity");
            checkForceUpdate(intent);
        } else {
            LogManager.Logger.i("StartAdsActivity", "not exsit main activity+isFromNegativeScreen=" + this.isFromNegativeScreen);
            // A null context means the splash layout is not inflated yet, so it is shown here
            // without resetting the privacy flag.
            if (this.context == null) {
                showSplashView(false);
            }
            this.delayRunnable = new Runnable() {
                @Override
                public void run() {
                    LogManager.Logger.i("StartAdsActivity", "run");
                    checkForceUpdate(intent);
                }
            };
            LogManager.Logger.i("StartAdsActivity", "postDelayed");
            this.handler.postDelayed(this.delayRunnable, 1000L);
        }
    }

    /**
     * Decodes the launchExtra query parameter as JSON into LaunchExtra and returns its params.
     * When the parameter is missing, Gson returns null, and the resulting exception is caught like
     * bad JSON, so the empty list comes back.
     */
    public final List<Param> parseLaunchExtraParams(Uri uri) {
        List<Param> list = new ArrayList<>();
        try {
            String launchExtra = SafeUriWrapper.getQueryParameterSafe(uri, "launchExtra");
            list = new Gson().fromJson(launchExtra, LaunchExtra.class).getParams();
        } catch (JsonSyntaxException e) {
            LogManager.Logger.e("StartAdsActivity", "parse launchExtra err=");
        } catch (Exception e) {
            LogManager.Logger.e("StartAdsActivity", "parse launchExtra err2");
        }
        return list;
    }

    /**
     * Marks the launch as coming from the negative screen, opens search with the
     * suggest_intent_query extra and closes the splash.
     */
    public final void launchFromGlobalSearch(Intent intent) {
        LogManager.Logger.i("StartAdsActivity", "launch from Global 100000001");
        this.isFromNegativeScreen = true;
        SharedPerformanceManager.getInstance(this).putBoolean("isFromNegativeScreen", this.isFromNegativeScreen);
        SearchHelper.toSearchActivity(this, intent.getStringExtra("suggest_intent_query"));
        finish();
    }

    /**
     * Continues after a login attempt. Code 6001, which the notice and remind paths pass to
     * nativeLoginForResult, completes the first-run signing as agreed. Any other code, including
     * 6002 from checkLoginAndProcess, runs processData again.
     */
    public final void onLoginResult(int loginFrom) {
        if (loginFrom != 6001) {
            processData();
        } else {
            onPrivacySigned(0, -1, true);
        }
    }

    /**
     * Handles an update-dialog answer during a login check. Agreement with a logged-in user signs
     * at once; agreement without login stores not-remind and starts login with code 6001, which
     * onLoginResult then completes. Refusal sets goMainDirectly and still signs, so the launch
     * ends on the main page.
     */
    public final void onRemindResultWithLogin(Boolean agree, int updateType) {
        if (agree) {
            if (LoginUtils.isUserLoggedIn(this)) {
                onPrivacySigned(1, updateType, agree);
            } else {
                saveNotRemind();
                LoginComponentUtils.nativeLoginForResult(this, 6001);
            }
        } else {
            this.goMainDirectly = true;
            onPrivacySigned(1, updateType, agree);
        }
    }

    /**
     * Asks UpgradeManager2 for a forced-update decision under id 0, which onDestroy releases. A
     * forced update opens the main page without routing the intent; otherwise jump routes it.
     */
    public final void checkForceUpdate(final Intent intent) {
        UpgradeManager2 upgradeManager2 = new UpgradeManager2();
        upgradeManager2.setForceUpdateCallBack(0, new CommonForceUpdateCallBack() {
            @Override
            public void isForceUpdate(boolean forceUpdate) {
                if (forceUpdate) {
                    toMainPage(intent);
                } else {
                    jump(intent);
                }
            }
        });
        upgradeManager2.startForceUpdateCheck(this, 0);
    }

    /**
     * Exact, case-sensitive match against the single-segment legacy paths, so a trailing slash or
     * any other text makes it fail.
     */
    public final boolean isOldPath(String path) {
        LogManager.Logger.i("StartAdsActivity", "isOldPath");
        List list = new ArrayList<>();
        list.add("/pullUpApp");
        list.add("/jallevioPullUpApp");
        list.add("/wapPullUpApp");
        list.add("/productDetail");
        list.add("/category");
        if (list.contains(path)) {
            return true;
        }
        return false;
    }

    /**
     * Blocks targets only while the session flag is set. It blocks the main page with tabIndex 2,
     * the activity page with pn hotTopic, and the scan, search and /discoverNew/ugcCreate paths.
     * startWithJallevio sends a blocked path to the main page.
     */
    public final boolean isPreinstallNotSupport(String path, Uri uri) {
        if (!BaseUtils.getSessionFlag()) {
            return false;
        }
        LogManager.Logger.i("StartAdsActivity", "isPreinstallNotSupport");
        if ("/home/main".equals(path) && uri != null && "2".equals(SafeUriWrapper.getQueryParameterSafe(uri, "tabIndex"))) {
            return true;
        }
        if ("/home/activity".equals(path) && uri != null && "hotTopic".equals(SafeUriWrapper.getQueryParameterSafe(uri, "pn"))) {
            return true;
        }
        if ("/home/scan".equals(path)) {
            return true;
        }
        if ("/search/index".equals(path)) {
            return true;
        }
        if ("/discoverNew/ugcCreate".equals(path)) {
            return true;
        }
        return false;
    }

    /**
     * Routes the launch intent unless goMainDirectly is set; a null intent or any exception falls
     * back to toMainPage.
     */
    public final void jump(Intent intent) {
        LogManager.Logger.i("StartAdsActivity", "jump");
        try {
            if (this.goMainDirectly) {
                toMainPage(intent);
                return;
            }
            if (intent != null) {
                String action = intent.getAction();
                Uri data = intent.getData();
                String scheme = intent.getScheme();
                // jumpWithF receives null, so launchExtra stays null unless the URI carries that
                // parameter; the call also records the isHaveF preference.
                String launchExtra = jumpWithF(data, null);
                LogManager.Logger.i("StartAdsActivity", "jump uri - action");
                dispatchAction(intent, action, scheme, launchExtra);
            } else {
                toMainPage(intent);
            }
        } catch (Exception e) {
            LogManager.Logger.i("StartAdsActivity", "jump Exception");
            toMainPage(intent);
        }
    }

    /**
     * Reads launchExtra and f from the URI, stores the isHaveF flag and returns launchExtra. With
     * a null URI nothing is stored and the passed value comes back. A blank launchExtra stores 0
     * only for f=-1, and 1 otherwise, including when f is missing; a non-blank one is settled by
     * saveHaveFlag.
     */
    public final String jumpWithF(Uri uri, String launchExtra) {
        if (uri != null) {
            String flag;
            try {
                launchExtra = uri.getQueryParameter("launchExtra");
                flag = uri.getQueryParameter("f");
            } catch (Exception e) {
                LogManager.Logger.i("StartAdsActivity", "=======jumpWithF Exception");
                flag = null;
            }
            if (!BaseUtils.isBlankString(launchExtra)) {
                saveHaveFlag(launchExtra, flag);
            } else if ("-1".equals(flag)) {
                SharedPerformanceManager.getInstance(this).putEncryptedInt(0, "isHaveF");
            } else {
                SharedPerformanceManager.getInstance(this).putEncryptedInt(1, "isHaveF");
            }
        }
        return launchExtra;
    }

    /**
     * Stores isHaveF as 0 when launchExtra contains the text f=-1, whatever f says. Otherwise it
     * stores 0 when f is -1 and 1 for any other or blank f. For example, a launchExtra without
     * that text stores 1 with f=2 and 0 with f=-1.
     */
    public final void saveHaveFlag(String launchExtra, String flag) {
        if (launchExtra.contains("f=-1")) {
            SharedPerformanceManager.getInstance(this).putEncryptedInt(0, "isHaveF");
        }
        if (!BaseUtils.isBlankString(flag) && !launchExtra.contains("f=-1")) {
            if (!"-1".equals(flag)) {
                SharedPerformanceManager.getInstance(this).putEncryptedInt(1, "isHaveF");
            } else {
                SharedPerformanceManager.getInstance(this).putEncryptedInt(0, "isHaveF");
            }
        }
        if (BaseUtils.isBlankString(flag) && !launchExtra.contains("f=-1")) {
            SharedPerformanceManager.getInstance(this).putEncryptedInt(1, "isHaveF");
        }
    }

    /**
     * Reports the logout with the update type in its label and sends a logout request. On success
     * and failure alike it continues with afterLogout, so signing finishes even when the request
     * fails.
     */
    public final void logoutAndSign(final boolean agree, final int updateType) {
        HmiLoginReportUtil.reportLogout("StartAdsActivity_whichUpdate_" + updateType);
        RequestSender.attachCallback(new CasLogoutRequest(), new RequestCallback() {
            @Override
            public void onFail(int code, String msg) {
                afterLogout(agree, updateType);
            }

            @Override
            public void onSuccess(Object result) {
                afterLogout(agree, updateType);
            }
        });
    }

    /**
     * Without the needCheckLogin extra it goes straight to processData. With it, a user who has
     * agreed to privacy (true when unset) but is not logged in sees the splash and is sent to
     * login with code 6002. Otherwise processData runs, with privacyNotAgreed set when agreement
     * is missing.
     */
    public final void checkLoginAndProcess() {
        if (getIntent().getBooleanExtra("needCheckLogin", false)) {
            this.goMainDirectly = false;
            this.needCheckLogin = true;
            boolean agreed = SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true);
            if (agreed && !LoginUtils.isUserLoggedIn(this)) {
                showSplashView(false);
                LoginComponentUtils.nativeLoginForResult(this, 6002);
            } else {
                if (!agreed) {
                    this.privacyNotAgreed = true;
                }
                processData();
            }
        } else {
            processData();
        }
    }

    /**
     * Picks the privacy step from stored flags, checked in this order. First comes the notice
     * while not-remind is unset. Next is update dialog type 1 when both protocol and privacy
     * statement need signing, 2 for the protocol only, or 3 for the privacy statement only. Then
     * comes the notice again when privacyNotAgreed is set, and otherwise initData. For example,
     * not-remind set with only need_sign_privacy_statement true gives dialog type 3.
     */
    public final void processData() {
        LogManager.Logger.i("StartAdsActivity", "processData");
        if (this.spManager == null) {
            this.spManager = SharedPerformanceManager.getInstance(this);
        }
        boolean needSignProtocol = this.spManager.getBoolean2("need_sign_protocol", false);
        boolean needSignPrivacy = this.spManager.getBoolean2("need_sign_privacy_statement", false);
        if (!this.spManager.isNotRemind()) {
            LogManager.Logger.i("StartAdsActivity", "loadData1");
            showSplashView(true);
            showNoticeView();
        } else if (needSignProtocol && needSignPrivacy) {
            LogManager.Logger.i("StartAdsActivity", "loadData2");
            // cid and WI are saved before the dialog waits for an answer, so they are stored even
            // if the dialog is never answered.
            saveLaunchCidAndWi();
            showSplashView(true);
            showUpdateDialog(1);
        } else if (needSignProtocol) {
            LogManager.Logger.i("StartAdsActivity", "loadData3");
            saveLaunchCidAndWi();
            showSplashView(true);
            showUpdateDialog(2);
        } else if (needSignPrivacy) {
            LogManager.Logger.i("StartAdsActivity", "loadData4");
            saveLaunchCidAndWi();
            showSplashView(true);
            showUpdateDialog(3);
        } else if (this.privacyNotAgreed) {
            showSplashView(true);
            showNoticeView();
        } else {
            LogManager.Logger.i("StartAdsActivity", "loadData5");
            initData();
        }
    }

    /**
     * Lets PullupRedirectActivityManager redirect a URI launch and finishes when it does; missing
     * data or no redirect opens the main page, and exceptions are only logged.
     */
    public final void pullUp(Intent intent) {
        LogManager.Logger.i("StartAdsActivity", "pullUp");
        try {
            Uri data = intent.getData();
            if (data != null) {
                if (PullupRedirectActivityManager.redirectActivity(this, data)) {
                    finish();
                } else {
                    LogManager.Logger.i("StartAdsActivity", "pullUp \u6b63\u5e38\u6d41\u7a0b1");
                    toMainPage(intent);
                }
            } else {
                LogManager.Logger.i("StartAdsActivity", "pullUp \u6b63\u5e38\u6d41\u7a0b2");
                toMainPage(intent);
            }
        } catch (Exception e) {
            LogManager.Logger.e("StartAdsActivity", "pullUp Exception");
        }
    }

    /**
     * http and https URIs are treated as app links and handed to PullupRedirectActivityManager;
     * any other scheme goes through startWithJallevio, and a null scheme opens the main page.
     */
    public final void pullUpAndAppLinks(Intent intent, String scheme, String launchExtra) {
        if (scheme != null) {
            try {
                Uri data = intent.getData();
                if (!"https".equals(scheme) && !"http".equals(scheme)) {
                    startWithJallevio(data, intent, launchExtra);
                } else {
                    LogManager.Logger.i("StartAdsActivity", "launch from AppLinks 100000001");
                    PullupRedirectActivityManager.handleAppLinksIntent(this, intent);
                    finish();
                }
            } catch (Exception e) {
                LogManager.Logger.e("StartAdsActivity", "pullUpAndAppLinks Exception");
            }
        } else {
            LogManager.Logger.i("StartAdsActivity", "pullUpAndAppLinks toMainPage");
            toMainPage(intent);
        }
    }

    /**
     * Handles the single-segment paths passed on by startWithJallevio. /productDetail without
     * launchExtra opens the product page with the bundle BundleReader builds from the intent
     * extras; with launchExtra it uses pullUp. The other paths accepted by isOldPath also use
     * pullUp, and anything else opens the main page.
     */
    public final void pullupOld(Intent intent, String launchExtra, String path) {
        if ("/productDetail".equals(path)) {
            LogManager.Logger.i("StartAdsActivity", "pullupOld productDetail");
            if (TextUtils.isEmpty(launchExtra)) {
                VMPostcard postcard = new VMPostcard("/product/comdetail");
                postcard.mBundle = new BundleReader(getIntent().getExtras()).getBundle();
                VMRouter.navigation(this, postcard);
                finish();
            } else {
                pullUp(intent);
            }
        } else if (isOldPath(path)) {
            LogManager.Logger.i("StartAdsActivity", "pullupOld");
            pullUp(intent);
        } else {
            LogManager.Logger.i("StartAdsActivity", "This path can not jump. It will jump to home page");
            toMainPage(intent);
        }
    }

    /**
     * Starts the upgrade check and the A/B test fetch on the thread pool, then routes the intent
     * on the calling thread. A BadParcelableException from reading the intent, or any other
     * exception, is only logged.
     */
    public final void initData() {
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                LogManager.Logger.i("StartAdsActivity", "initData initializingApp");
                new UpgradeManager2().checkUpgrade(StartAdsActivity.this, 8, false, true);
                ABTestManager.getInstance().getABTestInfo();
            }
        });
        try {
            getIntentData();
        } catch (BadParcelableException e) {
            LogManager.Logger.e("StartAdsActivity", "BadParcelableException");
        } catch (Exception e) {
            LogManager.Logger.e("StartAdsActivity", "com.jallevio.client.splash.fragment.StartAdsActivity#initData; Exception=");
        }
    }

    /**
     * Saves the launch cid and WI, then reports the launch URL together with the accessibility
     * mode; a URL matching the pcode path list loses its query first. After the report the
     * application is marked as reported.
     */
    public final void reportNormalLaunch() {
        LogManager.Logger.i("StartAdsActivity", "reportNormalLaunch");
        if (JallevioFrameworkApplication.getInstance() == null) {
            return;
        }
        saveLaunchCidAndWi();
        int launchType = EmuiUtils.getAccessibilityMode(this);
        String launchUrl = PullUpUtils.getPullUpUrlFromIntent(getIntent());
        if (StringCodec.containsAny(UrlFilterUtil.pcodePaths, launchUrl)) {
            launchUrl = StringCodec.stripQuery(launchUrl);
        }
        if (this.needAccessibilityReport) {
            LogManager.Logger.i("StartAdsActivity", "accessibilityType");
            LaunchReporter.reportAccessibilityType(this, launchUrl, launchType);
            this.needAccessibilityReport = false;
        } else {
            LogManager.Logger.i("StartAdsActivity", "startType");
            LaunchReporter.reportStartType(this, launchUrl, launchType);
        }
        JallevioFrameworkApplication.getInstance().setHasReport(true);
        LogManager.Logger.i("StartAdsActivity", "reportNormalLaunch2");
    }

    /**
     * Stores values from a mini-program payload. WI is URL-decoded, keeping the raw value if
     * decoding fails, and is stored only if isValidWi accepts it; cid is stored only if isValidCid
     * accepts it. The expiry is refreshed only when at least one value was stored.
     */
    public final void saveCidAndWi(String wi, String cid) {
        SharedPerformanceManager manager = SharedPerformanceManager.getInstance(this);
        boolean saved = false;
        if (!TextUtils.isEmpty(wi)) {
            try {
                wi = StringCodec.decodeUrl(wi);
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                LogManager.Logger.e("StartAdsActivity", "saveCidAndWi IllegalArgumentException | UnsupportedEncodingException");
            }
            if (BaseUtils.isValidWi(wi)) {
                manager.putEncryptedString("wi", wi);
                saved = true;
            }
        }
        if (!TextUtils.isEmpty(cid) && BaseUtils.isValidCid(cid)) {
            manager.putEncryptedString("cid", cid);
            saved = true;
        }
        if (saved) {
            // saved cid/wi expire three days from now
            manager.putEncryptedString("cps_invalid_expired", Long.toString(System.currentTimeMillis() + 259200000L));
        }
    }

    /**
     * Marks the notice as answered so that processData skips it on later launches.
     */
    public final void saveNotRemind() {
        if (this.notRemindSaved) {
            return;
        }
        this.notRemindSaved = true;
        if (this.spManager == null) {
            this.spManager = SharedPerformanceManager.getInstance(this);
        }
        this.spManager.setNotRemind(Boolean.TRUE);
    }

    /**
     * Applied on each onResume: the full-screen window flag, a black status bar and the light
     * status-bar style turned off.
     */
    public final void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewUtils.setStatusBarColor(this, R.color.black);
        ViewUtils.setLightStatusBar(getWindow(), false);
    }

    /**
     * Builds the update dialog for the given type. Accepting runs GrsInit.init, stores agreement
     * and signs the update. Declining reports type 3, 1 or 2 for update types 1, 2 or 3 with
     * option disagree, then opens the remind dialog.
     */
    public final void showUpdateDialog(final int updateType) {
        this.dialog = JallevioDialogHelper.createPrivacyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                GrsInit.init(StartAdsActivity.this);
                setPrivacyAgreed(true);
                onPrivacySigned(1, updateType, true);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                int type = updateType;
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            LogManager.Logger.i("StartAdsActivity", "PRIVACY_UPDATE");
                            reportSignClick("2", "disagree", null);
                        }
                    } else {
                        LogManager.Logger.i("StartAdsActivity", "PROTOCOL_UPDATE");
                        reportSignClick("1", "disagree", null);
                    }
                } else {
                    LogManager.Logger.i("StartAdsActivity", "ALL_UPDATE");
                    reportSignClick("3", "disagree", null);
                }
                showRemindDialog(updateType);
            }
        }, this.dialogKeyListener, updateType, new CallBackInterface<String>() {
            @Override
            public void onNext(String str) {
                GrsInit.init(StartAdsActivity.this);
            }
        });
    }

    /**
     * Notice buttons. Negative opens the remind dialog with type -1. Positive records agreement,
     * then during a login check stores not-remind and starts login with code 6001; otherwise it
     * signs at once as sign type 0. In both cases it tells the privacy component the result was
     * true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_negative:
                showRemindDialog(-1);
                break;
            case R.id.button_positive:
                {
                    GrsInit.init(this);
                    setPrivacyAgreed(true);
                    if (this.needCheckLogin) {
                        saveNotRemind();
                        LoginComponentUtils.nativeLoginForResult(this, 6001);
                    } else {
                        onPrivacySigned(0, -1, true);
                    }
                    IComponent component = VMRouter.navigation("/component_privacy/privacy");
                    if (component instanceof IComponentPrivacy) {
                        ((IComponentPrivacy) component).signResult(true);
                    }
                    break;
                }
            default:
                break;
        }
    }

    /**
     * On tablets, a showing update dialog is closed and processData runs again, which rebuilds the
     * splash layout and shows the dialog for the new configuration. On any device, the notice
     * padding is adjusted once the notice exists.
     */
    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (DeviceUtils.isTablet(this)) {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
                processData();
            }
        }
        if (this.noticeHelper != null) {
            if (this.noticeLayout != null) {
                this.noticeHelper.adjustPadding(this, this.noticeLayout);
            }
        }
    }

    /**
     * The aspect is called first, and skip-splash, preloading, privacyCheckable and the app state
     * are set before super.onCreate. EventBus registration happens before checkLoginAndProcess can
     * start a login, so the login events reach onEvent. Any exception is only logged.
     */
    @Override
    public void onCreate(Bundle bundle) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, bundle);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnCreate(makeJP);
        try {
            JallevioFrameworkApplication.getInstance().setSkipSplash(true);
            VideoCacheManager.getInstance(this).preload();
            privacyCheckable = false;
            JallevioFrameworkApplication.getInstance().setState(1);
            super.onCreate(bundle);
            LogManager.Logger.i("StartAdsActivity", "onCreate");
            AppStartupTimer.getInstance().markInvalid();
            // A true result ends the launch here, before the referrer check and EventBus
            // registration.
            if (AppUtils3.checkSecurity(this)) {
                finish();
                return;
            }
            String referrerUrl = ActivityCleaner.getReferrerUrl(this);
            // Only a non-blank referrer containing one specific package name marks the launch as
            // from the negative screen.
            if (BaseUtils.isBlankString(referrerUrl) || !referrerUrl.contains("com.huawei.intelligent")) {
                this.isFromNegativeScreen = false;
            } else {
                this.isFromNegativeScreen = true;
            }
            SharedPerformanceManager.getInstance(this).putBoolean("isFromNegativeScreen", this.isFromNegativeScreen);
            BaseUtils.setAppFlavorTag(getPackageName());
            EventBus.getDefault().register(this);
            CommonUtils.setShareCallback(new AppUtils3.ShareCallbackImpl());
            checkLoginAndProcess();
        } catch (RuntimeException e) {
            LogManager.Logger.i("StartAdsActivity", "StartAdsActivity RuntimeException");
        } catch (Exception e) {
            LogManager.Logger.i("StartAdsActivity", "exception attach by intent");
        }
    }

    /**
     * Cancels the pending delayed step and releases update-check id 0 used by checkForceUpdate. It
     * then unregisters from EventBus, dismisses any dialog and releases the activity through
     * ActivityCleaner.
     */
    @Override
    public void onDestroy() {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_1, this, this);
        PageMonitorAspect.aspectOf().beforeBaseFragmentActivityOnDestroy(makeJP);
        super.onDestroy();
        LogManager.Logger.i("StartAdsActivity", "onDestroy");
        if (this.handler != null) {
            if (this.delayRunnable != null) {
                this.handler.removeCallbacks(this.delayRunnable);
            }
        }
        new UpgradeManager2().release(0);
        EventBus.getDefault().unregister(this);
        dismissDialog();
        ActivityCleaner.releaseActivity(this);
    }

    /**
     * A login success matters only during a login check; it lifts the main-page-only limit and
     * lets onLoginResult decide by the login source code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity loginSuccessEntity) {
        if (loginSuccessEntity == null) {
            return;
        }
        if (this.needCheckLogin) {
            this.goMainDirectly = false;
            onLoginResult(loginSuccessEntity.getLoginFrom());
        }
    }

    /**
     * Back exits the app, and the key is still passed on to the base class afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.Logger.i("StartAdsActivity", "onResume");
        setFullScreen();
    }

    /**
     * Shows the privacy component's remind dialog, or only logs when the component is missing.
     * Type -1 answers the first-run notice and any other type answers an update dialog; for an
     * update dialog the back key is disabled.
     */
    public final void showRemindDialog(final int updateType) {
        IComponent component = VMRouter.navigation("/component_privacy/privacy");
        if (component instanceof IComponentPrivacy) {
            IComponentPrivacy iComponentPrivacy = (IComponentPrivacy) component;
            iComponentPrivacy.showPrivacyRemindDialog(this, new CallBackListener<Boolean>() {
                @Override
                public void listener(Boolean agree) {
                    GrsInit.init(StartAdsActivity.this);
                    if (updateType != -1) {
                        // Declining an update while logged in logs out first, then signs with
                        // agree false; during a login check the launch then goes only to the main
                        // page.
                        if (!agree && LoginUtils.isUserLoggedIn(StartAdsActivity.this)) {
                            if (needCheckLogin) {
                                goMainDirectly = true;
                            }
                            logoutAndSign(false, updateType);
                        } else {
                            setPrivacyAgreed(agree);
                            if (needCheckLogin) {
                                onRemindResultWithLogin(agree, updateType);
                            } else {
                                onPrivacySigned(1, updateType, agree);
                            }
                        }
                    } else {
                        // For the notice, agreeing during a login check starts login with code
                        // 6001, while declining signs as false and limits routing to the main
                        // page.
                        setPrivacyAgreed(agree);
                        if (needCheckLogin) {
                            if (agree) {
                                saveNotRemind();
                                LoginComponentUtils.nativeLoginForResult(StartAdsActivity.this, 6001);
                            } else {
                                goMainDirectly = true;
                                onPrivacySigned(0, -1, false);
                            }
                        } else {
                            onPrivacySigned(0, -1, agree);
                        }
                    }
                }
            });
            if (updateType != -1) {
                iComponentPrivacy.disAbleBackKey();
                LogManager.Logger.i("StartAdsActivity", "disAbleBackKey");
            }
        } else {
            LogManager.Logger.i("StartAdsActivity", "show remind dialog fail ");
        }
    }

    /**
     * Inflates the splash layout, sets context as the inflated marker, fixes the orientation by
     * device type and makes the status bar translucent. resetPrivacy clears the stored agreement,
     * which processData requests before every privacy step.
     */
    public final void showSplashView(boolean resetPrivacy) {
        LogManager.Logger.i("StartAdsActivity", "showSplashView");
        setContentView(R.layout.start_ads_layout);
        this.context = this;
        ViewUtils3.setScreenOrientation(this, isPad());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewUtils3.applyStatusBarTransparency(this);
        if (resetPrivacy) {
            DeviceInfoHelper.setPrivacyAgreed(false);
        }
    }

    /**
     * Must follow showSplashView, since it finds the layouts in the inflated view; hides the
     * splash part, shows the notice and creates the notice helper only once.
     */
    public final void showNoticeView() {
        this.startLayout = findViewById(R.id.start_layout);
        this.noticeLayout = findViewById(R.id.notice_layout);
        this.startLayout.setVisibility(View.GONE);
        this.noticeLayout.setVisibility(View.VISIBLE);
        if (this.noticeHelper == null) {
            this.noticeHelper = new JallevioNoticeEvent(this.context, this.noticeLayout, this);
        }
    }

    /**
     * Routes a custom-scheme URI. Blank or blocked paths open the main page, and single-segment
     * paths go to pullupOld. Deeper paths store the back title and URL when both are present,
     * rewrite singlepage links through dealAppLinkMap, and record product starts. They then map
     * the car preview path and navigate with an upgrade callback registered.
     */
    public final void startWithJallevio(Uri uri, final Intent intent, String launchExtra) {
        LogManager.Logger.i("StartAdsActivity", "startWithJallevio");
        String path = uri.getPath();
        String url = uri.toString();
        Uri parsedUri = Uri.parse(url);
        if (!BaseUtils.isBlankString(path) && !isPreinstallNotSupport(path, parsedUri)) {
            if (path.lastIndexOf("/") > 0) {
                String backUrl = SafeUriWrapper.getQueryParameterSafe(parsedUri, "backurl");
                String backTitle = SafeUriWrapper.getQueryParameterSafe(parsedUri, "backtitle");
                if (!TextUtils.isEmpty(backTitle) && !TextUtils.isEmpty(backUrl)) {
                    JallevioFrameworkApplication.getInstance().setClientInfo(backTitle, backUrl);
                }
                if ("/commonh5/singlepage".equals(path)) {
                    LogManager.Logger.i("StartAdsActivity", "startWithJallevio dealAppLinkMap");
                    url = BaseUtils.dealAppLinkMap(this, uri);
                }
                if (url.contains("product/detail") || url.contains("product/comdetail")) {
                    PageUtils.recordProductStart(url);
                }
                String routeUrl = replaceCarPreviewPath(url);
                RouterUtil.registerUpgradeCallBack(new CommonCallBack() {
                    @Override
                    public void dialogListener(boolean forceUpdate) {
                        // If routing leads to an upgrade dialog that is not forced, the callback
                        // is dropped and the main page opens.
                        if (!forceUpdate) {
                            RouterUtil.unRegisterUpgradeCallBack();
                            toMainPage(intent);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        CallbackHelper.defaultOnFail(this, code, msg);
                    }

                    @Override
                    public void upgradeInfo(Object resultInfo, boolean needDialog) {
                        CallbackHelper.defaultUpgradeInfo(this, resultInfo, needDialog);
                    }
                });
                VMRouteResponse response = VMRouter.navigation(this, routeUrl);
                // result type 3: the route is still pending, so the upgrade callback stays registered
                if (response != null && response.resultType == 3) {
                    if (this.context == null) {
                        showSplashView(false);
                    }
                    return;
                }
                RouterUtil.unRegisterUpgradeCallBack();
                // A null route opens the main page; a resolved route handles attribution and saves
                // wi and cid from the URI; both cases then finish this activity.
                if (response == null) {
                    toMainPage(intent);
                } else {
                    AdsAttribution.getInstance().handleAttributionUri(uri);
                    BaseUtils.saveCidAndWi(this, SafeUriWrapper.getQueryParameterSafe(parsedUri, "wi"), SafeUriWrapper.getQueryParameterSafe(parsedUri, "cid"));
                }
                finish();
            } else {
                pullupOld(intent, launchExtra, path);
            }
        } else {
            toMainPage(intent);
        }
    }

    /**
     * A non-zero short_index extra returns RESULT_OK to the caller through toShortCut instead of
     * opening the main page.
     */
    public final void toMainPage(Intent intent) {
        LogManager.Logger.i("StartAdsActivity", "toMainPage");
        if (intent != null && intent.getIntExtra("short_index", 0) != 0) {
            toShortCut();
            return;
        }
        VMRouter.navigation(this, new VMPostcard("/home/main"));
        finish();
    }

    /**
     * Opens the product page from a payload such as {"prdId":"1","skuCode":"2","cid":"c"}, saving
     * its cid and wi first. A payload without the prdId or skuCode text, or with bad JSON, opens
     * the main page.
     */
    public final void toProduct(String params) {
        if (!TextUtils.isEmpty(params) && (params.contains("prdId") || params.contains("skuCode"))) {
            try {
                Map map = new Gson().fromJson(params, Map.class);
                String prdId = (String) map.get("prdId");
                String skuCode = (String) map.get("skuCode");
                String cid = (String) map.get("cid");
                saveCidAndWi((String) map.get("wi"), cid);
                LogManager.Logger.i("StartAdsActivity", "toProduct prdId skuCode");
                VMPostcard postcard = new VMPostcard("/product/comdetail");
                postcard.withString("prdId", prdId);
                postcard.withString("skuCode", skuCode);
                VMRouter.navigation(this, postcard);
                finish();
                return;
            } catch (JsonSyntaxException e) {
                LogManager.Logger.i("StartAdsActivity", "toProduct JsonSyntaxException");
            }
        }
        VMRouter.navigation(this, new VMPostcard("/home/main"));
        finish();
    }

    public final void toShortCut() {
        LogManager.Logger.i("StartAdsActivity", "toShortCut");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same pattern for toUrl: after saving cid and wi, it opens the URL in the single-page web
     * route. A payload without the toUrl text, or with bad JSON, opens the main page.
     */
    public final void toWebPage(String params) {
        if (!TextUtils.isEmpty(params) && params.contains("toUrl")) {
            try {
                Map map = new Gson().fromJson(params, Map.class);
                String toUrl = (String) map.get("toUrl");
                String cid = (String) map.get("cid");
                saveCidAndWi((String) map.get("wi"), cid);
                LogManager.Logger.i("StartAdsActivity", "toWebPage=toUrl");
                PageUtils.navigateToPath(toUrl, this, "/commonh5/singlepage", false, 0);
                finish();
                return;
            } catch (JsonSyntaxException e) {
                LogManager.Logger.i("StartAdsActivity", "toWebPage JsonSyntaxException");
            }
        }
        VMRouter.navigation(this, new VMPostcard("/home/main"));
        finish();
    }

    /**
     * Rewrites /product/cardetail/preview to /product/carpreview before the query, and changes
     * only URLs with exactly one question mark and a non-empty query. For example,
     * a/product/cardetail/preview?id=1 becomes a/product/carpreview?id=1, while a URL without a
     * query is returned unchanged.
     */
    public final String replaceCarPreviewPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String[] parts = url.split("\\?");
        if (parts.length != 2) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        if (parts[0].contains("/product/cardetail/preview")) {
            parts[0] = parts[0].replace("/product/cardetail/preview", "/product/carpreview");
            url = builder.append(parts[0]).append("?").append(parts[1]).toString();
        }
        return url;
    }

    /**
     * Clears the need-sign flags covered by the signed update and reports it. Type 1 clears both
     * and reports 3, type 2 clears the protocol flag and reports 1, and type 3 clears the privacy
     * flag and reports 2; any other value changes nothing.
     */
    public final void saveSignResult(int updateType) {
        if (updateType != 1) {
            if (updateType != 2) {
                if (updateType == 3) {
                    this.spManager.putBoolean("need_sign_privacy_statement", false);
                    reportSignClick("2", "agree", null);
                }
            } else {
                this.spManager.putBoolean("need_sign_protocol", false);
                reportSignClick("1", "agree", null);
                LogManager.Logger.i("StartAdsActivity", "protocol update");
            }
        } else {
            this.spManager.putBoolean("need_sign_privacy_statement", false);
            this.spManager.putBoolean("need_sign_protocol", false);
            reportSignClick("3", "agree", null);
        }
    }

    /**
     * A failed login during a login check limits routing to the main page, then passes the error's
     * current page to onLoginResult as the login source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError loginError) {
        LogManager.Logger
                .e("StartAdsActivity", "-------------------------------\u767b\u5f55\u5931\u8d25:" + loginError.getCurrentPage());
        if (this.needCheckLogin) {
            this.goMainDirectly = true;
            onLoginResult(loginError.getCurrentPage());
        }
    }

    /**
     * Runs from the static initializer, so both join-point parts exist before the first onCreate.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("StartAdsActivity.java", StartAdsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jallevio.client.splash.fragment.StartAdsActivity",
                "android.os.Bundle", "arg0", "", "void"), 185);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.splash.fragment.StartAdsActivity", "", "", "",
                "void"), 289);
    }

    /**
     * Writes the same agreement flag that showSplashView clears when resetPrivacy is true.
     */
    public final void setPrivacyAgreed(boolean agree) {
        DeviceInfoHelper.setPrivacyAgreed(agree);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhiteListEntity whiteListEntity) {
    }
}
