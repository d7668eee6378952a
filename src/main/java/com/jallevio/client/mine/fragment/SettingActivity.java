/*
 * Builds and runs the settings screen: it inflates the layout, binds every row and footer link to
 * this activity as click listener, scales fonts and padding, and shows the current cache size.
 * Rows that need an account either open their page at once or call toLogin with a per-row code;
 * the LoginSuccessEntity handler later switches on that same code to resume the action. The
 * stop-service flow chains dialog, account verification, a StopServiceManager request and, on a
 * "0" code, local data wipe and exit. Dialog fields are null when no dialog is built; each close
 * path dismisses and nulls its own field, and configuration changes rebuild whichever ones are
 * still held.
 */
package com.jallevio.client.mine.fragment;

import com.huawei.jallevio.network.HttpManager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.jallevio.data.manager.scan.codevalueplatform.util.PreferenceUtil;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.cache.InMemoryCache;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.store.IComponentStore;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.entities.HiAnalyticsSetting;
import com.jallevio.client.mine.manager.StopServiceManager;
import com.jallevio.client.mine.manager.StopServiceResp;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiLogControl;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.CacheCleaner;
import com.jallevio.client.framework.utils2.ClearInfoUtils;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import com.jallevio.client.framework.utils.UIUtils;
import unnamed.HostUtils;
import unnamed.LogManager;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.MemberStatusCallback;
import unnamed.PageUtils;
import unnamed.RequestCallback;
import unnamed.TracedRequest;
import unnamed.ServerUrls;
import unnamed.ShareNavigator;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.FontUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UIViewUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * 设置One Activity
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Only this exact code string in a StopServiceResp counts as success; null, blank or any other
     * code routes to showErrorDialog.
     */
    private static final String STOP_SERVICE_SUCCESS = "0";
    /**
     * Minimum interval between two handled clicks.
     */
    public static final long INTERVAL_800MS = 800;

    private static final String TAG = "SettingActivity";

    /**
     * Join-point static parts built in the static block at the end of the class and handed to
     * PageMonitorAspect at the start of onCreate and onDestroy.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Always this activity itself, set in onCreate before any helper that reads it runs.
     */
    private Context mContext;

    private LinearLayout llContainer;

    private RelativeLayout accountCenterLayout;

    private RelativeLayout receiveAddressLayout;

    private RelativeLayout realNameLayout;

    private RelativeLayout mPersonalInfoLayout;
    private RelativeLayout mPrivacyStatementLayout;
    private RelativeLayout mPersonalInfoExportLayout;

    private RelativeLayout rlMsgNotify;

    private RelativeLayout fontSettingLayout;

    private RelativeLayout clearCacheLayout;

    private RelativeLayout experienceLayout;

    private RelativeLayout aboutJallevioLayout;
    private RelativeLayout mThirdListLayout;
    private RelativeLayout mThirdSdkLayout;
    private RelativeLayout mZZLayout;
    private RelativeLayout mPTLayout;

    private TextView logoutTv;
    private TextView mOpenText;
    private TextView mProtocolandPrivacyText;
    private TextView mAppFiling;
    private TextView mCopyrightText;

    private TextView cacheDataTv;

    /**
     * Created in getCacheData during onCreate and set to null in onDestroy; the clear-cache
     * confirm button relies on it being non-null while the activity lives.
     */
    private CacheCleaner cleanCacheManager;
    /**
     * Each dialog field stays null until its show method builds it, and goes back to null when its
     * buttons close it, so null means nothing to reshow.
     */
    private Dialog clearCacheDialog;
    private Dialog stopServiceDialog;
    private Dialog verifyAccountErrorDialog;
    private RelativeLayout stopServiceLayout;
    private Dialog stopServiceErrorDialog;
    /**
     * Held in a field because stopService passes it to StopServiceManager only through a
     * WeakReference; without this strong reference the callback could be garbage-collected before
     * the response arrives.
     */
    private RequestCallback<StopServiceResp> stopServiceCallback;

    private View mTopView;
    /**
     * Guards logout against repeated taps; set false in logout and reset to true in onResume.
     */
    private boolean isLogoutClickable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The page-monitor aspect is told about onCreate before super.onCreate runs, using the
        // join-point static part prepared in the static block.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        // Page id used by HmiLogControl for this screen, built from the fixed name "setup".
        e2eId = HmiLogControl.buildPageId("setup");
        // Registered here and unregistered in onDestroy, so the two onEvent handlers receive login
        // and logout events only while the activity exists.
        EventBus.getDefault().register(this);
        JallevioFrameworkApplication.getInstance().onActivityStarted2(this);
        //点击“设置”进入当前页
        mContext = this;
        // Order matters: initView must run before resetFontSize, getCacheData, dealAutoLink,
        // initData and adapterPad, since each of them reads views that initView looks up.
        initActionBar();
        initView();
        //设置字号显示
        resetFontSize();
        // Sets the cache size label; the clear-cache dialog later compares that label with "0M".
        getCacheData();
        dealAutoLink();
        initData();
        // Also called from onConfigurationChanged so the side padding follows a change between
        // tablet and phone layout.
        adapterPad();
    }

    /**
     * Sets only the left and right padding of the container, 24 dp on tablets and 16 dp otherwise,
     * converted to pixels; top and bottom padding are kept from the layout.
     */
    private void adapterPad() {
        int padding;
        if (DeviceUtils.isTablet(mContext)) {
            padding = UIViewUtils.dpToPx(mContext, 24);
        } else {
            padding = UIViewUtils.dpToPx(mContext, 16);
        }
        llContainer.setPadding(padding, llContainer.getPaddingTop(), padding, llContainer.getPaddingBottom());
    }

    /**
     * onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogManager.Companion.info(TAG, "onResume");
        // Re-enables logout each time the page comes back, for example after a logout attempt left
        // the screen and returned.
        isLogoutClickable = true;
        // Count type 0 matches no branch in doNoramlCount, so this request's result is only
        // logged; only count type 103 leads to further navigation.
        updateActionAndTmsShow(0);
    }
    private void initView()  {
        mTopView = findViewById(R.id.top_view);
        // Sizes the top spacer to the status bar height so content starts below it.
        ViewUtils3.setViewHeightToStatusBar(this, mTopView);
        llContainer = findViewById(R.id.ll_set_container);
        mPersonalInfoLayout = findViewById(R.id.personal_info_layout);
        mPrivacyStatementLayout = findViewById(R.id.privacy_statement_layout);
        mPersonalInfoExportLayout = findViewById(R.id.export_personal_info_layout);
        mOpenText = findViewById(R.id.about_open);
        mProtocolandPrivacyText = findViewById(R.id.about_protocol_privacy);
        mAppFiling = findViewById(R.id.about_app_filing);
        mCopyrightText = findViewById(R.id.about_copyright);

        //账号中心
        accountCenterLayout = findViewById(R.id.account_center_layout);
        //实名认证
        realNameLayout = findViewById(R.id.real_name_layout);
        //收货地址
        receiveAddressLayout = findViewById(R.id.receive_address_layout);
        //消息通知
        rlMsgNotify = findViewById(R.id.rl_msg_notify);
        //字体设置
        fontSettingLayout = findViewById(R.id.font_setting_layout);
        //清除缓存
        clearCacheLayout = findViewById(R.id.clear_cache_layout);

        experienceLayout = findViewById(R.id.experience_improvement_program_layout);

        //关于vmall
        aboutJallevioLayout = findViewById(R.id.about_jallevio_layout);

        logoutTv = findViewById(R.id.logout_tv_native);
        FontUtils.setTextSizeScaledWithMax(logoutTv, 16, 2);

        cacheDataTv = findViewById(R.id.cache_data);
        FontUtils.setTextSizeScaledWithMax(cacheDataTv, 14, 2);
        stopServiceLayout = findViewById(R.id.stop_service_layout);
        mThirdListLayout = findViewById(R.id.thirdlist_layout);
        mThirdSdkLayout = findViewById(R.id.thirdsdk_layout);
        mZZLayout = findViewById(R.id.zz_layout);
        mPTLayout = findViewById(R.id.pt_layout);
        // The logout text shows only when the device property check in DeviceUtils returns false
        // and a user is logged in; the login event handlers later change this visibility without
        // rechecking login.
        if (!DeviceUtils.isHuaweiByProperty() && LoginUtils.isUserLoggedIn(mContext)) {
            logoutTv.setVisibility(View.VISIBLE);
        } else {
            logoutTv.setVisibility(View.GONE);
        }
        // Extra horizontal padding is added to each row only when the application id is 2.
        if (2 == JallevioFrameworkApplication.getInstance().getAppId()) {
            initRingLayout();
        }
        initListener();
    }

    /**
     * Every row and footer link uses this activity as listener, so all of them pass through
     * onClick and its repeat-click filter.
     */
    private void initListener()  {
        mPersonalInfoLayout.setOnClickListener(this);
        mPrivacyStatementLayout.setOnClickListener(this);
        mPersonalInfoExportLayout.setOnClickListener(this);
        mOpenText.setOnClickListener(this);
        mAppFiling.setOnClickListener(this);
        stopServiceLayout.setOnClickListener(this);
        accountCenterLayout.setOnClickListener(this);
        receiveAddressLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        rlMsgNotify.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        experienceLayout.setOnClickListener(this);
        aboutJallevioLayout.setOnClickListener(this);
        fontSettingLayout.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        mThirdListLayout.setOnClickListener(this);
        mThirdSdkLayout.setOnClickListener(this);
        mZZLayout.setOnClickListener(this);
        mPTLayout.setOnClickListener(this);
    }

    private void initData()  {
        // For Tibetan ("bo") locales the personal-info title gets the extra font padding from
        // UIUtils.
        if ("bo".equalsIgnoreCase(getResources().getConfiguration().locale.getLanguage())) {
            UIUtils.applyFontPaddingForLanguage((TextView) findViewById(R.id.tv_personal_info));
        }
        String[] temp = DateUtils.splitDate(System.currentTimeMillis());
        String copyRightText = String.format(Locale.ROOT,
                getResources().getString(R.string.about_copyright), temp[0]);
        mCopyrightText.setText(copyRightText);
    }

    private void initActionBar()  {
        mJallevioActionBar = findViewById(R.id.actionbar);
        mJallevioActionBar.setVisibility(View.VISIBLE);
        // Only the left button is handled; it calls backHandle, and any other click type is
        // ignored.
        mJallevioActionBar
                .setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
                    @Override
                    public void onClick(JallevioActionBar.ClickType clickType) {
                        if (clickType == JallevioActionBar.ClickType.LEFT_BTN) {
                            backHandle();
                        }
                    }
                });
        mJallevioActionBar.setLeftTitle(getResources().getString(R.string.setting));
        mJallevioActionBar.setLeftTitleSizeDp();
    }

    /**
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        // Mirrors onCreate: the page-monitor aspect is notified before super.onDestroy runs.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        super.onDestroy();
        // Drops the cache cleaner and the EventBus registration first, then dismisses and clears
        // each dialog so none remains attached to the destroyed window.
        cleanCacheManager = null;
        EventBus.getDefault().unregister(this);
        if (clearCacheDialog != null) {
            if (clearCacheDialog.isShowing()) {
                clearCacheDialog.dismiss();
            }
            clearCacheDialog = null;
        }

        if (stopServiceDialog != null) {
            if (stopServiceDialog.isShowing()) {
                stopServiceDialog.dismiss();
            }
            stopServiceDialog = null;
        }

        if (verifyAccountErrorDialog != null) {
            if (verifyAccountErrorDialog.isShowing()) {
                verifyAccountErrorDialog.dismiss();
            }
            verifyAccountErrorDialog = null;
        }

        if (stopServiceErrorDialog != null) {
            if (stopServiceErrorDialog.isShowing()) {
                stopServiceErrorDialog.dismiss();
            }
            stopServiceErrorDialog = null;
        }
        JallevioFrameworkApplication.getInstance().onActivityResumed2(this);
    }

    /**
     * Reports the display text of the given string resource under a fixed event id with value "1";
     * the text follows the current locale.
     */
    private void sendHiAnalytics(int stringId) {
        String name = getResources().getString(stringId);
        HiAnalyticsControl.reportHiAnalyticsValue(SettingActivity.this,
                "100240101",
                new HiAnalyticsSetting(name, "1"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one toAccountCenter passes to openAccountSetPage; on return a
        // stored flag is set to true whatever the result code.
        if (requestCode == 3) {
            // 刷新
            SharedPerformanceManager.getInstance(mContext).putBoolean("FROPM_ACCOUNT", true);
        } else if (requestCode == 247) {
            // Other request codes are ignored; 247 is handed to LoginComponentUtils together with
            // the result code and data.
            LoginComponentUtils.handleVerifyAccountResult(SettingActivity.this,
                    resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        // Returns early when BaseUtils treats this click as a repeat within the 800 ms interval,
        // so a double tap cannot open two pages or two dialogs.
        if (BaseUtils.isRepeatClick(INTERVAL_800MS, 26)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.account_center_layout) {
            sendHiAnalytics(R.string.account_center);
            accountCenterCheckLogin();
        } else if (viewId == R.id.real_name_layout) {
            sendHiAnalytics(R.string.real_name);
            // Each login-gated row passes its own code (72, 73, 74 and so on); the
            // LoginSuccessEntity handler switches on the same code to resume the action after
            // login.
            toNextPage(72, URLConstants.BASE_URL + "member/auth");
        } else if (viewId == R.id.receive_address_layout) {
            sendHiAnalytics(R.string.receive_address);
            jumpAddress(73, "/address", "index");
        } else if (viewId == R.id.font_setting_layout) {
            VMPostcard postcard = new VMPostcard("/mine/fontSetting");
            VMRouter.navigation(this, postcard);
        } else if (viewId == R.id.clear_cache_layout) {
            sendHiAnalytics(R.string.clear_cache);
            showClearCacheDailog();
        } else if (viewId == R.id.about_jallevio_layout) {
            sendHiAnalytics(R.string.about_jallevio);
            VMPostcard postcard = new VMPostcard("/mine/about");
            VMRouter.navigation(this, postcard);
        } else if (viewId == R.id.logout_tv_native) {
            logout();
        } else {
            // Remaining ids go to onOtherClick. Ids matched by neither method are only logged.
            onOtherClick(viewId);
        }
    }

    /**
     * Second half of the click dispatch, split from onClick; ids reach it only after the
     * repeat-click check there.
     */
    private void onOtherClick(int viewIdAgain)  {
        if (viewIdAgain == R.id.experience_improvement_program_layout) {
            sendHiAnalytics(R.string.privacy_manage);
            privacySettingCheckLogin();
        } else if (viewIdAgain == R.id.stop_service_layout) {
            toStopService();
        } else if (viewIdAgain == R.id.personal_info_layout) {
            //跳转个人信息保护
            ShareNavigator.openUrl(this, URLConstants.getPersonalInfoUrl());
        } else if (viewIdAgain == R.id.export_personal_info_layout) {
            //导出个人账号
            toNextPage(131, ServerUrls.getPrivacyCenterUrl());
        } else if (viewIdAgain == R.id.about_open) {
            // The license, tms, qualification and platform pages open without any login check; the
            // numbers passed select which tms or platform page is shown.
            AboutActivityUtils.gotoLicenseActivity(this);
        } else if (viewIdAgain == R.id.about_app_filing) {
            PageUtils.showPageByBrowser(this, HostUtils.getHostString(R.string.filing_url));
        } else if (viewIdAgain == R.id.thirdlist_layout) {
            AboutActivityUtils.gotoTmsActivity(this, 103);
        }else if (viewIdAgain == R.id.thirdsdk_layout) {
            AboutActivityUtils.gotoTmsActivity(this, 104);
        }else if (viewIdAgain == R.id.zz_layout) {
            AboutActivityUtils.gotoQualificationActivity(this);
        }else if (viewIdAgain == R.id.pt_layout) {
            AboutActivityUtils.gotoPlatformActivity(this, 108);
        } else if (viewIdAgain == R.id.privacy_statement_layout) {
            AboutActivityUtils.gotoTmsActivity(this, 1);
        } else if (viewIdAgain == R.id.rl_msg_notify) {
            toMsgNotify();
        } else {
            LogManager.Companion.debug(TAG, "onClick2 else.");
        }
    }

    /**
     * 个人账号中心跳转
     */
    private void accountCenterCheckLogin() {
        // Not logged in: login is started with code 74, and the LoginSuccessEntity handler calls
        // this method again, which then takes the logged-in branch.
        if (!LoginUtils.isUserLoggedIn(mContext)) {
            toLogin(74);
        } else {//已登录
            toAccountCenter();
        }
    }

    /**
     * Called only after a successful stop-service; tells the application object, then finishes
     * this activity.
     */
    private void exitApp() {
        LogManager.Companion.info(TAG, "exitApp");
        JallevioFrameworkApplication.getInstance().onAppResumed();
        finish();
    }

    /**
     * Used directly from the click path and, after login with code 103, through
     * updateActionAndTmsShow and doNoramlCount.
     */
    private void privacySettingCheckLogin() {
        boolean userLoggedIn = LoginUtils.isUserLoggedIn(mContext);
        if (userLoggedIn) {
            VMPostcard postcard = new VMPostcard("/mine/experience");
            VMRouter.navigation(this, postcard);
        } else {
            toLogin(103);
        }
    }

    /**
     * Swaps each URLSpan in the protocol-and-privacy text for the clickable span from
     * AboutActivityUtils, so taps go to in-app handlers instead of the default link action.
     */
    private void dealAutoLink() {
        mProtocolandPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is fully transparent, so tapped links show no colored highlight.
        mProtocolandPrivacyText.setHighlightColor(0);
        CharSequence text = mProtocolandPrivacyText.getText();
        // Plain text with no spans has nothing to replace and is left as is, keeping the movement
        // method set above.
        if (!(text instanceof Spannable)) {
            return;
        }
        int end = text.length();
        Spannable sp = (Spannable) text;
        URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
        // The copy keeps the characters, and clearSpans then strips every span from it, styles
        // included, before the new clickable spans are added.
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.clearSpans();
        if (urls != null) {
            int i = 0;
            LogManager.Companion.info(TAG, "urls.length " + urls.length);
            for (URLSpan span : urls) {
                // Spans are numbered from 1 by pre-increment: with two URLSpans the first gets
                // index 1 and the second index 2, each over the same start and end range as the
                // URLSpan it replaces.
                ssb.setSpan(AboutActivityUtils.createClickableSpan(mContext, ++i),
                        sp.getSpanStart(span),
                        sp.getSpanEnd(span),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        mProtocolandPrivacyText.setText(ssb);
    }

    /**
     * Fetches member status asynchronously; only when the result is a MemberStatusResBean whose
     * account passes isNotChildren does it move on to doNoramlCount with the given count type.
     */
    private void updateActionAndTmsShow(final int countType) {
        TracedRequest callback = new MemberStatusCallback(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean object) {
                // A null or differently typed result ends the callback silently; network errors
                // arrive in onError and are only logged.
                if (object == null || !(object instanceof MemberStatusResBean)) {
                    return;
                }
                MemberStatusResBean respBean = (MemberStatusResBean) object;
                Account account = respBean.getAccount();
                if (!isNotChildren(account)) {
                    return;
                }
                doNoramlCount(countType);
            }

            @Override
            public void onError() {
                LogManager.Companion.info(TAG, "get UserInfoRequest error, do nothing");
            }

        }, mContext);
        // Sends the request built by MemberStatusCallback through HttpManager; the callback runs
        // when the response arrives, not during this call.
        HttpManager.enqueue(callback.getRequest(), callback.getListener());
    }

    /**
     * True when the account is null, its consume year is empty, or the year is neither "1" nor
     * "2"; for example "3" gives true, while "1" gives false and stops the callback.
     */
    private boolean isNotChildren(Account account) {
        return account == null || TextUtils.isEmpty(account.getConsumeYear())
                || (!account.getConsumeYear().equals("2") && !account.getConsumeYear().equals("1"));
    }

    /**
     * Only count type 103, the privacy-settings login code, continues to privacySettingCheckLogin;
     * any other value, such as the 0 from onResume, only logs.
     */
    private void doNoramlCount(int countType) {
        if (countType == 103) {
            privacySettingCheckLogin();
        } else {
            LogManager.Companion.info(TAG, "do nothing");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding is recalculated for the new configuration before dialogs are rebuilt.
        adapterPad();
        releaseDialog();
    }

    /**
     * Each dialog still held is dismissed, dropped and built again, so it is re-inflated with the
     * new configuration's resources and fonts; dialogs whose field is null stay closed.
     */
    private void releaseDialog() {
        if (clearCacheDialog != null) {
            if (clearCacheDialog.isShowing()) {
                clearCacheDialog.dismiss();
            }
            clearCacheDialog = null;
            // The field must be nulled first, or the show method would reuse the old dialog
            // instead of inflating a new one.
            showClearCacheDailog();
        }

        if (stopServiceDialog != null) {
            if (stopServiceDialog.isShowing()) {
                stopServiceDialog.dismiss();
            }
            stopServiceDialog = null;
            showStopServiceDailog();
        }

        if (verifyAccountErrorDialog != null) {
            if (verifyAccountErrorDialog.isShowing()) {
                verifyAccountErrorDialog.dismiss();
            }
            verifyAccountErrorDialog = null;
            showVerifyAccountErrorDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginEventEntity event) {

        if (event == null) {
            LogManager.Companion.info(TAG, "login is null");
            return;
        }
        int eventFlag = event.obtainEventFlag();
        // Event flags 104 and 181 both close this page and hide the logout text; any other flag is
        // ignored.
        if (eventFlag == 104 || eventFlag == 181) {
            LogManager.Companion.info(TAG, "--log out");
            finish();
            if (logoutTv != null) {
                logoutTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 登录事件
     *
     * @param loginSuccessEntity 实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginSuccessEntity loginSuccessEntity) {
        // Runs before the null check, so any login-success event shows the logout text when the
        // device property check in DeviceUtils returns false, even one without a login origin.
        if (!DeviceUtils.isHuaweiByProperty()) {
            logoutTv.setVisibility(View.VISIBLE);
        }
        if (loginSuccessEntity == null) {
            return;
        }
        // Switches on the code passed to toLogin, so the action the user tapped before logging in
        // continues; codes not listed here do nothing.
        switch (loginSuccessEntity.getLoginFrom()) {
            case 74:
                accountCenterCheckLogin();
                break;
            case 72:
                intentStartActivity(URLConstants.BASE_URL + "member/auth");
                break;
            case 73:
                VMRouter.navigation(this, "/address", "index");
                break;
            case 134:
                jumpNotify();
                break;
            case 103:
                // Privacy settings go through the member status request first, so an account
                // rejected by isNotChildren is not taken to the privacy page.
                updateActionAndTmsShow(loginSuccessEntity.getLoginFrom());
                break;
            case 131:
                intentStartActivity(ServerUrls.getPrivacyCenterUrl());
                break;
            case 129:
                // After login for code 129 the stop-service dialog is shown directly, without
                // going through toStopService's login check again.
                showStopServiceDailog();
                break;
            default:
                break;
        }
    }

    private void toAccountCenter() {
        // Request code 3 is what onActivityResult watches for when this page returns.
        LoginComponentUtils.openAccountSetPage(this, 3);
    }

    private void intentStartActivity(String url) {
        ShareNavigator.openUrl(mContext, url);
    }

    /**
     * Not logged in: login is started with code 134, which the LoginSuccessEntity handler maps
     * back to jumpNotify.
     */
    private void toMsgNotify() {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            jumpNotify();
        } else {
            toLogin(134);
        }
    }

    /**
     * A failure while measuring the cache is caught and logged, leaving the label with its layout
     * text.
     */
    private void getCacheData()  {
        cleanCacheManager = new CacheCleaner(mContext);
        try {
            cacheDataTv.setText(cleanCacheManager.getCacheSizeText());
        } catch (Exception e) {
            LogManager.Companion.error(TAG, "com.jallevio.client.mine.fragment.SettingActivity.getCacheData");
        }
    }

    /**
     * Title texts use FontUtils.setTextSizeScaledWithMax with base 16 and limit 2; the four footer
     * texts use getScaledDimen with 1.25 and 12 instead.
     */
    private void resetFontSize()  {
        TextView tvMine = findViewById(R.id.setting_account_center_tv);
        FontUtils.setTextSizeScaledWithMax(tvMine, 16, 2);

        TextView setRealName = findViewById(R.id.setting_real_name_tv);
        FontUtils.setTextSizeScaledWithMax(setRealName, 16, 2);

        TextView setReceive = findViewById(R.id.setting_receive_address_tv);
        FontUtils.setTextSizeScaledWithMax(setReceive, 16, 2);

        TextView tvMsgNotify = findViewById(R.id.tv_msg_notify);
        FontUtils.setTextSizeScaledWithMax(tvMsgNotify, 16, 2);

        TextView fontSet = findViewById(R.id.font_setting_tv);
        FontUtils.setTextSizeScaledWithMax(fontSet, 16, 2);

        TextView privacyTv = findViewById(R.id.setting_privacy_settings_tv);
        FontUtils.setTextSizeScaledWithMax(privacyTv, 16, 2);

        TextView stopServiceTv = findViewById(R.id.setting_stop_service_tv);
        FontUtils.setTextSizeScaledWithMax(stopServiceTv, 16, 2);

        TextView textClearCache = findViewById(R.id.setting_clear_cache_tv);
        FontUtils.setTextSizeScaledWithMax(textClearCache, 16, 2);

        TextView aboutJallevio = findViewById(R.id.setting_about_jallevio_tv);
        FontUtils.setTextSizeScaledWithMax(aboutJallevio, 16, 2);

        TextView tvExportPersonalInfo = findViewById(R.id.tv_personal_info_export);
        FontUtils.setTextSizeScaledWithMax(tvExportPersonalInfo, 16, 2);

        TextView tvPersonalInfo = findViewById(R.id.tv_personal_info);
        FontUtils.setTextSizeScaledWithMax(tvPersonalInfo, 16, 2);

        TextView tvPrivacyStatement = findViewById(R.id.tv_privacy_statement_title);
        FontUtils.setTextSizeScaledWithMax(tvPrivacyStatement, 16, 2);

        TextView tvThirdList = findViewById(R.id.tv_shared_list);
        FontUtils.setTextSizeScaledWithMax(tvThirdList, 16, 2);

        TextView tvThirdSdk = findViewById(R.id.tv_third_sdk);
        FontUtils.setTextSizeScaledWithMax(tvThirdSdk, 16, 2);
        // The shared-list and third-party SDK titles get the same Tibetan font padding as the
        // personal-info title in initData.
        if ("bo".equalsIgnoreCase(getResources().getConfiguration().locale.getLanguage())) {
            UIUtils.applyFontPaddingForLanguage(tvThirdList);
            UIUtils.applyFontPaddingForLanguage(tvThirdSdk);
        }
        TextView tvZZ = findViewById(R.id.tv_qualification);
        FontUtils.setTextSizeScaledWithMax(tvZZ, 16, 2);

        TextView tvPTRecord = findViewById(R.id.tv_platform);
        FontUtils.setTextSizeScaledWithMax(tvPTRecord, 16, 2);

        //底部文本
        mOpenText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledDimen(1.25f, 12));
        mProtocolandPrivacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledDimen(1.25f, 12));
        mAppFiling.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledDimen(1.25f, 12));
        mCopyrightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getScaledDimen(1.25f, 12));
    }

    /**
     * Logged in: routes to the given path and tag; otherwise login starts with the given code, and
     * the LoginSuccessEntity handler routes to "/address" with "index" for code 73.
     */
    private void jumpAddress(int loginForMember, String url, String tag)  {
        boolean userLoggedIn = LoginUtils.isUserLoggedIn(mContext);
        if (userLoggedIn) {
            VMRouter.navigation(this, url, tag);
        } else {
            toLogin(loginForMember);
        }
    }

    private void jumpNotify() {
        VMPostcard vmPostcard = new VMPostcard("/mine/message");
        VMRouter.navigation(mContext, vmPostcard);
    }

    /**
     * All login-gated rows come through here with their code, which later returns in
     * LoginSuccessEntity.getLoginFrom.
     */
    private void toLogin(int loginForManageCode) {
        LoginComponentUtils.nativeLoginForResult(mContext, loginForManageCode);
    }

    /**
     * Logged in: the URL opens at once; otherwise login starts with loginFrom, and the
     * LoginSuccessEntity handler opens the matching URL for codes 72 and 131.
     */
    private void toNextPage(int loginFrom, String url) {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            intentStartActivity(url);
        } else {
            toLogin(loginFrom);
        }
    }

    /**
     * 跳转-停止服务
     */
    private void toStopService() {
        // Not logged in: login uses code 129, whose success event shows the stop-service dialog.
        if (LoginUtils.isUserLoggedIn(mContext)) {
            showStopServiceDailog();
        } else {
            toLogin(129);
        }
    }

    /**
     * 显示停止服务弹窗
     */
    private void showStopServiceDailog() {
        // Reuses a built but hidden dialog; when the field is null or its dialog is already
        // showing, a new dialog is built and stored in the field.
        if (stopServiceDialog != null && !stopServiceDialog.isShowing()) {
            stopServiceDialog.show();
        } else {
            initStopServiceDialog();
        }
    }

    /**
     * 初始化停止服务弹窗
     */
    private void initStopServiceDialog() {
        // Inflated without a parent; the view is handed to JallevioDialogHelper, which places it
        // in the dialog.
        View stopServiceView = LayoutInflater.from(this).inflate(R.layout.dialog_stop_service_view_setting, null);
        initStopServiceFontScale(stopServiceView);
        // The first listener starts account verification, the second closes the dialog; both leave
        // stopServiceDialog null, verifyAccount doing so itself.
        stopServiceDialog = JallevioDialogHelper.showFullScreenAgreementDialog(this, stopServiceView,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        verifyAccount();
                    }
                }, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        stopServiceDialog.dismiss();
                        stopServiceDialog = null;
                    }
                }, mActivityDialogOnDismissListener);
    }

    /**
     * Only when the font is scaled: the title goes to extra-large 20, the tip texts and closing
     * content to 16, and the numbered content lines to 14.
     */
    private void initStopServiceFontScale(View stopServiceView) {
        if (FontUtils.isFontScaled()) {
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(20));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_tip)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(16));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_tip_content)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(16));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_one)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_two)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_three)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_four)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_five)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_six)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_seven)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_eight)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_nine)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_ten)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_eleven)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_twelve)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_thirteen)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content_fourteen)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(14));
            ((TextView) stopServiceView.findViewById(com.jallevio.client.framework.R.id.dialog_content)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(16));
        }
    }

    /**
     * 停止服务鉴权
     */
    private void verifyAccount() {
        // The confirm dialog is closed and cleared before verification starts, so a configuration
        // change during verification does not rebuild it in releaseDialog.
        stopServiceDialog.dismiss();
        stopServiceDialog = null;
        LoginComponentUtils.verifyAccount(this, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // The stop request is sent only for a true result; false does nothing, and a
                // failure shows the verify-account error dialog.
                if (result) {
                    stopService();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogManager.Companion.error(TAG, "verify account failed.");
                showVerifyAccountErrorDialog();
            }
        });
    }

    private void stopService() {
        StopServiceManager stopServiceManager = new StopServiceManager();
        // Outcomes: a null response, a blank code or any code other than "0" shows the error
        // dialog; a transport failure does too; only "0" reaches stopServiceSuccess.
        stopServiceCallback = new RequestCallback<StopServiceResp>() {
            @Override
            public void onSuccess(StopServiceResp resp) {
                if (resp == null) {
                    LogManager.Companion.info(TAG, "stop service resp is invalid");
                    showErrorDialog();
                    return;
                }
                String code = resp.getCode();
                if (BaseUtils.isBlankString(code)) {
                    LogManager.Companion.info(TAG, "stop service code is null");
                    showErrorDialog();
                    return;
                }
                if (code.equals(STOP_SERVICE_SUCCESS)) {
                    stopServiceSuccess();
                } else {
                    showErrorDialog();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                LogManager.Companion.info(TAG, "logout resp code is " + errorCode);
                showErrorDialog();
            }
        };
        // The manager gets only a weak reference; the stopServiceCallback field keeps the callback
        // reachable until a new stopService call replaces it.
        stopServiceManager.stopService(new WeakReference<>(stopServiceCallback));
    }

    /**
     * 鉴权账号失败-弹窗
     */
    private void showVerifyAccountErrorDialog() {
        // Same reuse rule as the other show methods: a hidden existing dialog is shown again,
        // otherwise a new one is built; both buttons just dismiss it and clear the field.
        if (verifyAccountErrorDialog != null && !verifyAccountErrorDialog.isShowing()) {
            verifyAccountErrorDialog.show();
        } else {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_system_error, null);
            FontUtils.setTextSizeScaledWithMax(((TextView) dialogView.findViewById(R.id.tv_system_error)), 16, 2);
            verifyAccountErrorDialog = JallevioDialogHelper.showAgreementDialog(this, dialogView, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    verifyAccountErrorDialog.dismiss();
                    verifyAccountErrorDialog = null;
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    verifyAccountErrorDialog.dismiss();
                    verifyAccountErrorDialog = null;
                }
            }, mActivityDialogOnDismissListener);
        }
    }

    /**
     * Error dialog for the stop-service request, built like the verify-account error dialog; it is
     * not included in releaseDialog, so it is not rebuilt on a configuration change.
     */
    private void showErrorDialog() {
        if (stopServiceErrorDialog != null && !stopServiceErrorDialog.isShowing()) {
            stopServiceErrorDialog.show();
        } else {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_stop_service_error, null);
            initStopServiceErrorDialog(dialogView);
            stopServiceErrorDialog = JallevioDialogHelper.showAgreementDialog(this, dialogView,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            stopServiceErrorDialog.dismiss();
                            stopServiceErrorDialog = null;
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            stopServiceErrorDialog.dismiss();
                            stopServiceErrorDialog = null;
                        }
                    }, mActivityDialogOnDismissListener);
        }
    }

    /**
     * Fills the two error lines by formatting their string resources with 1 and 2, then enlarges
     * title, tip and both lines only when the font is scaled.
     */
    private void initStopServiceErrorDialog(View dialogView) {
        TextView stopTipContentONe = dialogView.findViewById(R.id.dialog_stop_content_one);
        stopTipContentONe.setText(mContext.getResources().getString(R.string.stop_service_error_content_one,
                1));
        TextView stopTipContentTwo = dialogView.findViewById(R.id.dialog_stop_content_two);
        stopTipContentTwo.setText(mContext.getResources().getString(R.string.stop_service_error_content_two,
                2));
        // Sizes are set only when the font is scaled; otherwise the layout's own sizes stay.
        if (FontUtils.isFontScaled()) {
            ((TextView) dialogView.findViewById(R.id.dialog_stop_title)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(20));
            ((TextView) dialogView.findViewById(R.id.dialog_stop_tip_content)).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontUtils.getExtraLargeFontSize(16));
            stopTipContentONe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            stopTipContentTwo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
        }
    }

    private void stopServiceSuccess() {
        // Runs after the server returned code "0": local data is cleared and the cache label set
        // to "0M", so showClearCacheDailog returns early if reached again.
        ClearInfoUtils.clearAllInfo(mContext);
        cacheDataTv.setText("0M");
        // Records the completed stop in preferences as the string "true" under STOP_SERVICE_FLAG.
        PreferenceUtil.writeString("STOP_SERVICE_FLAG", "true");
        ToastUtils.getInstance().showToast(mContext, R.string.operater_success);
        // The toast is shown before exitApp finishes the activity.
        exitApp();
    }
    /**
     * Called only from initView when the application id is 2; adds horizontal padding to the top
     * view and to every row layout.
     */
    private void initRingLayout() {
        ViewUtils3.addHorizontalPadding(mTopView);
        ViewUtils3.addHorizontalPadding(accountCenterLayout);
        ViewUtils3.addHorizontalPadding(realNameLayout);
        ViewUtils3.addHorizontalPadding(receiveAddressLayout);
        ViewUtils3.addHorizontalPadding(rlMsgNotify);
        ViewUtils3.addHorizontalPadding(fontSettingLayout);
        ViewUtils3.addHorizontalPadding(clearCacheLayout);
        ViewUtils3.addHorizontalPadding(experienceLayout);
        ViewUtils3.addHorizontalPadding(aboutJallevioLayout);
        ViewUtils3.addHorizontalPadding(stopServiceLayout);
        ViewUtils3.addHorizontalPadding(mPersonalInfoLayout);
        ViewUtils3.addHorizontalPadding(mPrivacyStatementLayout);
        ViewUtils3.addHorizontalPadding(mPersonalInfoExportLayout);
        ViewUtils3.addHorizontalPadding(mThirdListLayout);
        ViewUtils3.addHorizontalPadding(mThirdSdkLayout);
        ViewUtils3.addHorizontalPadding(mZZLayout);
        ViewUtils3.addHorizontalPadding(mPTLayout);
    }

    /**
     * logout.
     */
    private void logout() {
        sendHiAnalytics(R.string.logout);
        // Analytics are sent on every tap, but the logout call itself happens once until onResume
        // resets the flag.
        if (isLogoutClickable) {
            isLogoutClickable = false;
            LoginComponentUtils.logout(mContext);
        }
    }

    /**
     * showClearCacheDailog.
     */
    private void showClearCacheDailog() {
        // Nothing opens while the label reads "0M", the text set after a clear or a stop-service.
        if ("0M".equals(cacheDataTv.getText())) {
            return;
        }
        // A dialog already built is shown only when hidden, so a second tap cannot stack two
        // clear-cache dialogs.
        if (clearCacheDialog != null) {
            if (!clearCacheDialog.isShowing()) {
                clearCacheDialog.show();
            }
        } else {
            View clearCacheView = LayoutInflater.from(this).inflate(R.layout.dialog_no_title_view_setting, null);
            TextView textView = clearCacheView.findViewById(R.id.dialog_message);
            textView.setText(getString(R.string.clear_cache_sure));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontUtils.getExtraLargeFontSize(16));
            // Confirm clears the disk cache, the in-memory cache and the component store; cancel
            // only closes the dialog; both null the field so the next tap builds it again.
            clearCacheDialog = JallevioDialogHelper.showFullScreenAgreementDialog(this, clearCacheView, new DialogInterface.OnClickListener() {
                /**
                 * onClick.
                 */
                public void onClick(DialogInterface dialog, int which) {
                    clearCacheDialog.dismiss();
                    // Uses the cache cleaner made in getCacheData; the label is then set to "0M"
                    // directly instead of being measured again.
                    cleanCacheManager.clearAppCache(mContext);
                    cacheDataTv.setText("0M");
                    clearCacheDialog = null;
                    //清除内存缓存
                    InMemoryCache.getInstance().clear();
                    // The component is resolved by route and cleared only when it implements
                    // IComponentStore; the instanceof check also skips a null result.
                    IComponent iComponent = VMRouter.navigation("/component_store/store");
                    if (iComponent instanceof IComponentStore) {
                        IComponentStore iComponentStore = (IComponentStore) iComponent;
                        iComponentStore.clearAll();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                /**
                 * onClick.
                 */
                public void onClick(DialogInterface dialog, int which) {
                    // Dismiss before nulling; the shared dismiss listener from the base activity
                    // is passed as the last argument of the helper above.
                    clearCacheDialog.dismiss();
                    clearCacheDialog = null;
                }
            }, mActivityDialogOnDismissListener);
        }
    }

    private void openMessNotifySettings()  {
        if (DeviceUtils.isMiui() & Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            openMiuiMessNotifySetting();
        } else {
            Intent i = new Intent();
            i.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.addCategory("android.intent.category.DEFAULT");
            Uri uri = Uri.parse("package:" + getPackageName());
            i.setData(uri);
            startActivity(i);
        }
    }

    private void openMiuiMessNotifySetting()  {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setClassName("com.android.settings", "com.android.settings.Settings$NotificationFilterActivity");//android 8完整包名
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("appName", getString(R.string.app_name));
        intent.putExtra("packageName", getApplication().getPackageName());
        ActivitySkipUtils.startActivitySafely(this, intent, null);
    }

    static {
        // Builds the static join-point descriptions for onCreate and onDestroy once, when the
        // class loads, so onCreate and onDestroy can pass them to PageMonitorAspect without
        // rebuilding them.
        Factory factory = new Factory("SettingActivity.java", SettingActivity.class);
        // Each descriptor records the kind "method-execution", the method signature and a source
        // position; onCreate and onDestroy use ajc$tjp_0 and ajc$tjp_1.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.mine.fragment.SettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 175);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.mine.fragment.SettingActivity", "", "", "", "void"), 496);
    }
}
