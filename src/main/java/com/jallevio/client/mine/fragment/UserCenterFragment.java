/*
 * Runs a user account page: it builds a scrolling page, hands each part of it to a section helper
 * (title, orders, coupons, ads, recommendations, menus, messages and others), and sends every data
 * load, login change, configuration change and teardown on to those helpers. The helpers share one
 * Handler, one manager and one preferences store, all set up in onCreateView before initView
 * creates them. Data loads on view creation, on pull-down refresh, when the page becomes visible,
 * and when login events arrive on the EventBus. Each of these paths chooses between logged-in
 * queries, logged-out queries and starting a native login. A gift-popup chain starts from the
 * selection gate and checks popup intervals from the config service before it shows upgrade,
 * birthday or calendar dialogs in a web view. Delayed work and refresh throttling run through
 * message codes on a Handler that holds the fragment only weakly.
 */
package com.jallevio.client.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.huawei.secure.android.common.webview.SafeWebView;
import com.jallevio.client.mine.view.WebViewDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.uikit.hwoverscrolllayout.widget.HwOverScrollLayout;
import com.huawei.jallevio.data.bean.IsSignInReq;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.huawei.jallevio.data.bean.mine.BirthdayPrivilegesBean;
import com.huawei.jallevio.data.bean.mine.UpGradeGiftBean;
import com.jallevio.client.framework.bean.RefreshPointEvent;
import com.jallevio.client.common.entities.RefreshScrollEvent;
import com.jallevio.client.framework.bean.WebDialogEvent;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.framework.entity.ScrollEvent;
import com.jallevio.client.framework.entity.TabSelectEvent;
import com.jallevio.client.framework.fragment.AbstractFragment;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.mine.R;
import com.jallevio.client.mine.manager.UserCenterManager;
import com.jallevio.client.mine.view.UsercenterScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.SingleSystemConfigRequest;
import com.jallevio.client.framework.web.WebCookieUtils;
import unnamed.AppGlobals;
import unnamed.LoginChecker;
import unnamed.LoginDialogHost;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.UserCenterUserInfoResultListener;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.WebViewHandler;
import com.jallevio.client.framework.login.AccountLoginLogic;
import com.jallevio.client.framework.jscallback.BaseWebChromeClient;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.AccountUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.CommonUtils2;
import com.jallevio.client.utils.PermissionUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.StatusBarUtils;
import com.jallevio.client.framework.utils.UIUtils;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.web.WebViewUtils;
import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * ARouter registers the fragment under this path, so it can be looked up by path instead of by
 * class.
 */
@Route(path = "/mine/index")
public class UserCenterFragment extends AbstractFragment {

    /**
     * Taken from the runtime class, so the log tag follows the concrete class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Host activity, captured in onCreateView; most methods use it as their context, and it is
     * null before then.
     */
    private Activity mContext;

    private UserCenterManager mManager;
    private SharedPerformanceManager mSpManager;

    private UsercenterScrollView mScroll;

    /**
     * Section helpers created in initView, each owning one part of the page and released in
     * onDestroy. Most calls to them are null-checked because they exist only after onCreateView.
     */
    private UserCenterTitleEvent mTitleEvent;
    private UserCenterAlwaysTitleEvent mAlwaysTitleEvent;
    private MineOrderEvent mOrderEvent;
    private MineCouponEvent mCouponEvent;
    private MineAdsEvent mBannerAdsEvent;
    private MineGiftAdsEvent mGiftAdsEvent;
    private MineRecommendEvent mRecommendEvent;
    private ScrollUnreadMsgEvent mUnreadMsgEvent;
    private ServiceMenusEvent mMenusEvent;
    private HuaWeiLifeEvent mHWLifeEvent;
    private MyServiceContainerEvent mServiceContainerEvent;

    private HwOverScrollLayout hwOverScrollLayout;

    /**
     * Set through onUserCenterFragment(boolean); while it is false, startUpdateGradeGift returns
     * at once and the gift-popup chain never starts.
     */
    private boolean onUserCenterFragment = false;

    /**
     * Last orientation seen, so onConfigurationChanged can tell a rotation from other
     * configuration changes.
     */
    private int mLastOrientation;
    /**
     * Fold-screen result at creation; it is only written to a log.
     */
    private boolean mLargeScreen;

    /**
     * True from the start of a pull-down refresh until DELAY_STOP_DOUBLE_REFRESH is handled. It
     * blocks repeat refreshes and doubleClickRefresh.
     */
    private boolean isRefreshing = false;

    /**
     * MyHandler built in onCreateView and passed to several helpers, so they and this class post
     * to the same queue.
     */
    private Handler mHandler;
    /**
     * Installed on mScroll in initView and called when the user pulls the page down.
     */
    private UsercenterScrollView.OnRefreshScrollViewListener mRefreshListener = new UsercenterScrollView.OnRefreshScrollViewListener() {
        @Override
        public void onRefresh() {
            // 正在刷新时不重复刷新
            if (isRefreshing) {
                return;
            }
            // Set before the network check, so both branches must reach DELAY_STOP_DOUBLE_REFRESH
            // for the flag to clear again.
            isRefreshing = true;
            if (CommonUtils2.isNetworkAvailable(mContext)) {
                // 网络可用，进行下拉刷新操作
                if (mHandler != null) {
                    // Worked case: a refresh at t=0 clears isRefreshing at t=3000 ms, so any pull
                    // in between is ignored even if the requests finish sooner.
                    mHandler.sendEmptyMessageDelayed(DELAY_STOP_DOUBLE_REFRESH, 3000L);
                }
                getmManager().getSystemConfig();
                requestData(false);
                // Cleared first so requestRecommend, which is gated by recommendLoaded, loads
                // again on every successful pull.
                recommendLoaded = false;
                requestRecommend();
            } else {
                Logger2.logger.i(TAG, " stopRefresh mHandler.sendEmptyMessage(DELAY_STOP_DOUBLE_REFRESH);");
                if (mHandler != null) {
                    // Offline, the stop message is sent without delay, so the flag clears and the
                    // indicator stops at once.
                    mHandler.sendEmptyMessage(DELAY_STOP_DOUBLE_REFRESH);
                }
                ToastUtils.getInstance().showToast(mContext,
                    R.string.info_common_outnetwork_pullwarning);
            }
        }
    };
    /**
     * Becomes true once setUserVisibleHint reports the page visible. refreshAfterResume only
     * starts a login for a stored account after that.
     */
    private boolean isShowToUser = false;

    /**
     * False until the first onSelect or qualifying UpdateDialogEvent. That first call only sets
     * it; each later call starts startUpdateGradeGift. Example: first selection, no request;
     * second selection, gift check runs.
     */
    private boolean canShow;

    /**
     * Handler message codes; handleMessage also uses the literal codes 10, 11, 12, 13 and 18, so
     * all eight codes are distinct.
     */
    private static final int REFRESH_AFTER_RESUME = 3;
    private static final int DELAY_STOP_DOUBLE_REFRESH = 2;
    private static final int DELAY_CHECK_LOGIN = 1;

    /**
     * Stored by handleBirthdayPrivileges. nextMonthGift reads it, so the calendar dialog may only
     * follow a birthday response.
     */
    private BirthdayPrivilegesBean birthdayPrivilegesBean;

    /**
     * Passed the request value 2: on success it reloads logged-in data, and on failure it starts
     * the native login with the same value 2.
     */
    private AccountLoginLogic accountLoginLogic = new AccountLoginLogic(
        new AccountLoginLogic.LoginCallBack() {
            @Override
            public void onResult(boolean isSuccess, int requestId) {
                Logger2.logger.i(TAG, "isSuccess == " + isSuccess);
                if (isSuccess) {
                    queryDataNeedLogin(true, false);
                } else {
                    LoginComponentUtils.nativeLoginForResult(mContext, 2);
                }
            }
        }, 2);

    private boolean isMateX = false;// 标识是否是折叠屏手机
    private boolean lastState;// 用于折叠屏判断是由全屏到非全屏切换还是相反，进行相应处理

    private WebView mLoginoutWebView;
    private UserCenterUserInfoResultListener userCenterUserInfoResultListener;

    /**
     * 86,400,000 ms. It is a long, so interval * oneDayTime is computed in long arithmetic: 30
     * days gives 2,592,000,000, which would not fit in an int.
     */
    private final long oneDayTime = 24 * 60 * 60 * 1000;

    /**
     * True when not in visitor mode, an account exists on the device, and the user is not logged
     * in. requestData(false) then starts a native login instead of loading data.
     */
    private boolean checkLoginStateWhenRefresh() {
        return !LoginChecker.isVisitorMode() && AccountUtils.hasAccount(mContext) && !LoginUtils.isUserLoggedIn(mContext);
    }

    /**
     * Reads GIFT_NOTICE_POPUP_INTERVAL in days from a config response. The birthday query goes
     * ahead only if more than that many days have passed since last_popup_time. A null, failed or
     * empty response, or a missing key, ends the chain silently. A non-numeric value makes
     * Integer.parseInt throw.
     */
    private void checkPopTime(Object data) {
        if (data == null) {
            return;
        }
        SystemConfig systemConfig = (SystemConfig) data;
        if (!systemConfig.isSuccess()) {
            return;
        }

        Map<String, SystemConfigInfo> map = systemConfig.getSystemConfigInfos();
        if (map.isEmpty()) {
            return;
        }

        SystemConfigInfo systemConfigInfo = map.get("GIFT_NOTICE_POPUP_INTERVAL");
        if (systemConfigInfo == null) {
            return;
        }
        String value = systemConfigInfo.getSystemConfigValue();
        int interval = Integer.parseInt(value);
        // Defaults to 0 when nothing is stored, so the elapsed time is the whole current epoch
        // time and any realistic interval is exceeded.
        long lastPopupTime = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_popup_time", 0);
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastPopupTime;
        // Worked case: interval "7" gives 7 × 86,400,000 = 604,800,000 ms. A popup stored 8 days
        // ago (691,200,000 ms) passes; one stored 6 days ago does not.
        boolean isShowBirthdayGift = duration > interval * oneDayTime;// 判断是否大于配置时间
        if (isShowBirthdayGift) {
            queryBirthdayPrivileges();
        } else {
            Logger2.logger.i(TAG, "上次礼包弹出时间小于规定时间");
        }
    }

    private void controlStatusBar() {
        ViewUtils.setActivityLightStatusBar(mContext, true);
    }

    /**
     * A missing response or an empty code goes straight to the birthday privileges query, skipping
     * the birthday interval check that queryBirthdayGift would do.
     */
    private void dealUpGradeData(UpGradeGiftBean upGradeGiftBean) {
        if (upGradeGiftBean == null) {
            queryBirthdayPrivileges();
            return;
        }
        String code = upGradeGiftBean.getCode();
        if (TextUtils.isEmpty(code)) {
            queryBirthdayPrivileges();
            return;
        }
        dealUpGradeGiftRights(upGradeGiftBean);
    }

    /**
     * Code "999" ends the whole gift chain after a log. Otherwise a non-empty gift list goes to
     * popHighestUpgradeGift, and an empty one goes to the interval-checked birthday path.
     */
    private void dealUpGradeGiftRights(UpGradeGiftBean upGradeGiftBean) {
        if (upGradeGiftBean.getCode().equals("999")) {
            Logger2.logger.i(TAG, "被風控");
            return;
        }
        List<UpGradeGiftBean.LstgiftRightsBean> lstgiftRightsBeans = upGradeGiftBean.getLstgiftRights();
        if (lstgiftRightsBeans.size() > 0) {
            popHighestUpgradeGift(lstgiftRightsBeans);
        } else {
            queryBirthdayGift();
        }
    }

    /**
     * Sorts the caller's list in place by level, highest first, then shows the first gift that is
     * valid ("1") and not yet received ("0"). Example: levels [1,3,2] become [3,2,1]; if level 3
     * is received and level 2 is valid and unreceived, level 2's points are shown.
     */
    private void popHighestUpgradeGift(List<UpGradeGiftBean.LstgiftRightsBean> lstgiftRightsBeans) {
        Collections.sort(lstgiftRightsBeans, new Comparator<UpGradeGiftBean.LstgiftRightsBean>() {
            @Override
            public int compare(UpGradeGiftBean.LstgiftRightsBean bean1, UpGradeGiftBean.LstgiftRightsBean bean2) {
                // Returns -1 when bean1 has the higher level, so the sort is descending. Comparing
                // instead of subtracting avoids int overflow.
                return (bean1.getLevel() > bean2.getLevel()) ? -1 : ((bean1.getLevel() < bean2.getLevel()) ? 1 : 0);
            }
        });

        boolean isPop = false;
        for (int i = 0; i < lstgiftRightsBeans.size(); i++) {
            UpGradeGiftBean.LstgiftRightsBean lstgiftRightsBean = lstgiftRightsBeans.get(i);
            String validate = lstgiftRightsBean.getValidate();
            String received = lstgiftRightsBean.getReceived();
            Logger2.logger.i(TAG, "validate:" + validate + "received:" + received);
            if (validate.equals("1") && received.equals("0")) {
                showUpgradeDialog(lstgiftRightsBean.getGiftPoint());
                isPop = true;
                break;
            }
        }
        // No gift qualified, so the birthday chain runs instead.
        if (!isPop) {
            queryBirthdayGift();
        }
    }

    /**
     * Same interval check as checkPopTime, but with the GIFT_CALENDAR_POPUP_INTERVAL key and its
     * own stored time, last_calendar_popup_time. Past the interval, the calendar dialog is shown
     * only if the calendar permission check returns true. Failures are ignored.
     */
    private void getGiftCalendarPopupInterval() {
        SingleSystemConfigRequest configRequest = new SingleSystemConfigRequest();
        List<String> configKey = new ArrayList<>();
        configKey.add("GIFT_CALENDAR_POPUP_INTERVAL");
        configRequest.setKeys(configKey);
        RequestSender.send(configRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                Logger2 logger;
                String tag;
                String msg;
                // The logger, tag and msg locals collect the single log line shared by the "not a
                // SystemConfig" and "too soon" branches. Every other branch returns before the
                // log.
                if (!(data instanceof SystemConfig)) {
                    logger = Logger2.logger;
                    tag = TAG;
                    msg = "全流程结束";
                } else {
                    SystemConfig systemConfig = (SystemConfig) data;
                    if (!systemConfig.isSuccess()) {
                        return;
                    }

                    Map<String, SystemConfigInfo> map = systemConfig.getSystemConfigInfos();
                    if (map.isEmpty()) {
                        return;
                    }

                    SystemConfigInfo systemConfigInfo = map.get("GIFT_CALENDAR_POPUP_INTERVAL");
                    if (systemConfigInfo == null) {
                        return;
                    }
                    String value = systemConfigInfo.getSystemConfigValue();
                    int interval = Integer.parseInt(value);
                    long lastPopupTime = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_calendar_popup_time", 0);
                    long currentTime = System.currentTimeMillis();
                    long duration = currentTime - lastPopupTime;
                    boolean isShowBirthdayGift = duration > interval * oneDayTime;// 判断是否大于配置时间
                    if (isShowBirthdayGift) {
                        // If the check returns false, the flow ends here with no dialog and no
                        // log.
                        boolean isExist = PermissionUtils.checkPermissions(mContext, 256, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
                        if (isExist) {
                            nextMonthGift();
                        }
                        return;
                    } else {
                        logger = Logger2.logger;
                        tag = TAG;
                        msg = "上次日历弹窗上次弹出时间小于7天";
                    }
                }

                logger.i(tag, msg);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Creates the manager on first use; onCreateView also assigns it directly.
     * queryBirthdayPrivileges and queryUpGradeGift read mManager without this getter, so they need
     * onCreateView to have run.
     */
    public UserCenterManager getmManager() {
        if (mManager == null) {
            mManager = UserCenterManager.getInstance(mContext);
        }
        return mManager;
    }

    /**
     * Writes H5_CONFIG_ORDER as "1" whenever it is called. The two confirm values go to both the
     * passed instance and the default instance; the attention link goes only to the passed
     * instance. Keys missing from the map leave their stored values unchanged.
     */
    private void saveOrderConfig(Map<String, SystemConfigInfo> map, SharedPerformanceManager instance,
        SystemConfigInfo systemConfigInfo) {
        instance.putEncryptedString("H5_CONFIG_ORDER", "1");
        SystemConfigInfo confirmConfig = map.get("H5_CONFIG_CONFIRM");
        if (confirmConfig != null) {
            String value = confirmConfig.getSystemConfigValue();
            instance.putEncryptedString("H5_CONFIG_CONFIRM", value);
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("H5_CONFIG_CONFIRM", value);
            Logger2.logger.e("MineOrderEvent", "配置项 H5_CONFIG_CONFIRM ==" + value);
        }

        SystemConfigInfo systemConfigServiceConfirm = map.get("H5_CONFIG_SERVICE_CONFIRM");
        if (systemConfigServiceConfirm != null) {
            String value = systemConfigServiceConfirm.getSystemConfigValue();
            instance.putEncryptedString("H5_CONFIG_SERVICE_CONFIRM", value);
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("H5_CONFIG_SERVICE_CONFIRM", value);
            Logger2.logger.e("MineOrderEvent", "配置项 H5_CONFIG_SERVICE_CONFIRM ==" + value);
        }
        SystemConfigInfo appMyAttentionLink = map.get("APP_MY_ATTENTION_LINK");
        if (appMyAttentionLink != null) {
            String value = appMyAttentionLink.getSystemConfigValue();
            instance.putEncryptedString("APP_MY_ATTENTION_LINK", value);
            Logger2.logger.e("MineOrderEvent", "配置项 关注子标签无数据自动拉起H5界面链接 ==" + value);
        }
    }

    /**
     * The Handler is built in onCreateView with no explicit Looper, so these cases run on that
     * thread's looper, the main thread.
     */
    private void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 10: {
                // Clears any queued advance before moving the banner one page. Nothing re-posts 10
                // here, so the next advance needs a new message, such as the one onResume sends.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.removeMessages(10);
                }
                if (mBannerAdsEvent != null) {
                    mBannerAdsEvent.scrollBannerToNextPage();
                }
                break;
            }
            // Sent by onPause; it only cancels a queued banner advance.
            case 11: {
                Handler handler = mHandler;
                if (handler != null) {
                    handler.removeMessages(10);
                }
                break;
            }
            case 12: {
                if (mTitleEvent != null) {
                    mTitleEvent.refreshUserCoupon();
                }
                break;
            }
            case 13: {
                if (mTitleEvent != null) {
                    mTitleEvent.refreshUserValue();
                }
                break;
            }
            case 18: { // 刷新订单数量
                if (mOrderEvent != null) {
                    mOrderEvent.queryMyOrderInfo();
                }
                break;
            }
            // Ends the 3-second refresh window; isRefreshing is cleared whatever isDoubleClick
            // returns.
            case DELAY_STOP_DOUBLE_REFRESH:
                Logger2.logger.i(TAG, "stopRefresh");
                if (mScroll.isDoubleClick()) {
                    //防止上拉刷新后时标栏一直不消失
                    mScroll.stopRefresh();
                }
                isRefreshing = false;
                break;
            // Queued by onResumecheckLogin with a 500 ms delay.
            case REFRESH_AFTER_RESUME:
                refreshAfterResume();
                break;
            // Queued by onResume with a 300 ms delay.
            case DELAY_CHECK_LOGIN: {
                checkLoginToUpdateHead();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Inflates the page content separately and places it inside mScroll. Most helpers bind to that
     * content, while mAlwaysTitleEvent binds to the outer view, which lies outside the scrolled
     * content. The Handler, manager and preferences store must already be set, because each helper
     * receives them here.
     */
    private void initView(View view) {
        // The back-to-top button scrolls to the top, resets the recommendation flag to 0, and
        // posts ScrollEvent(8, 0).
        View viewById = view.findViewById(R.id.back_top);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mScroll != null) {
                    mScroll.scrollTo(0, 0);
                    mRecommendEvent.setExpUpFlag(0);
                    EventBus.getDefault().post(new ScrollEvent(8, 0));
                }
            }
        });

        View inflate = mContext.getLayoutInflater().inflate(R.layout.fragment_usercenter_content_layout, null);
        mScroll.setupContainer(null, inflate);
        mScroll.setFocusable(true);
        mScroll.setFocusableInTouchMode(true);
        // The scroll view takes focus itself and blocks its descendants from taking it.
        mScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mScroll.requestFocus();
        mTitleEvent = new UserCenterTitleEvent(this, mHandler, mSpManager, mManager, mFragmentDialogOnDismissListener);
        mTitleEvent.initView(inflate);
        // The listener is read only once, here. A listener set after onCreateView never reaches
        // the title helper.
        mTitleEvent.setUserCenterUserInfoResultListener(userCenterUserInfoResultListener);
        mAlwaysTitleEvent = new UserCenterAlwaysTitleEvent(mScroll, this, mSpManager, mManager);
        mAlwaysTitleEvent.initView(view);
        // Both title helpers must exist before they can be linked, so this follows both initView
        // calls.
        mTitleEvent.bindWithAlways(mAlwaysTitleEvent);
        mOrderEvent = new MineOrderEvent(mContext, mHandler, mManager);
        mOrderEvent.initView(inflate);
        mCouponEvent = new MineCouponEvent(mContext, mManager, mFragmentDialogOnDismissListener);
        mCouponEvent.initView(inflate);
        mScroll.initOnRefreshScrollViewListener(mRefreshListener);
        mBannerAdsEvent = new MineAdsEvent(mContext, mHandler, mManager);
        mBannerAdsEvent.initView(inflate);
        mGiftAdsEvent = new MineGiftAdsEvent(mContext, mManager);
        mGiftAdsEvent.initView(inflate);
        mRecommendEvent = new MineRecommendEvent(mContext, mManager, mScroll, viewById);
        mRecommendEvent.initView(inflate);
        mMenusEvent = new ServiceMenusEvent(mContext, inflate, mManager);

        mUnreadMsgEvent = new ScrollUnreadMsgEvent(mContext, mFragmentDialogOnDismissListener);
        mUnreadMsgEvent.initView(inflate);

        mServiceContainerEvent = new MyServiceContainerEvent(mContext);
        mServiceContainerEvent.initView(inflate);

        mHWLifeEvent = new HuaWeiLifeEvent(mContext, inflate);

    }

    /**
     * Builds the hidden web view that refreshPage uses. It is created lazily on the first
     * refreshPage call and is not added to any layout here.
     */
    private void initWebSettings() {
        mLoginoutWebView = new JallevioWebView(mContext);
        mLoginoutWebView.setVisibility(View.GONE);
        WebViewUtils configurator = new WebViewUtils(getActivity(), mLoginoutWebView);
        configurator.setWebViewClient(new BaseWebViewClient(getActivity()));
        configurator.setChromeClient(new BaseWebChromeClient(getActivity()));
        configurator.setJsCallback(new WebViewHandler(getActivity()));
        configurator.setupWebView();
    }

    /**
     * Called for configuration changes that keep the orientation; it notifies seven helpers. The
     * order, gift-ad, fixed-title and unread-message helpers are not notified.
     */
    private void onConfigChange() {

        if (mCouponEvent != null) {
            mCouponEvent.configChange();
        }
        if (mTitleEvent != null) {
            mTitleEvent.configChange();
        }
        if (mBannerAdsEvent != null) {
            mBannerAdsEvent.configChange();
        }

        if (mRecommendEvent != null) {
            mRecommendEvent.configChange();
        }
        if (mMenusEvent != null) {
            mMenusEvent.configChange();
        }
        if (mHWLifeEvent != null) {
            mHWLifeEvent.configChange();
        }
        if (mServiceContainerEvent != null) {
            mServiceContainerEvent.configChange();
        }
    }

    /**
     * Re-reads GIFT_NOTICE_POPUP_INTERVAL so checkPopTime can gate the birthday query. On failure
     * the chain stops silently.
     */
    private void queryBirthdayGift() {
        SingleSystemConfigRequest configRequest = new SingleSystemConfigRequest();
        List<String> configKey = new ArrayList<>();
        configKey.add("GIFT_NOTICE_POPUP_INTERVAL");
        configRequest.setKeys(configKey);
        RequestSender.send(configRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                checkPopTime(data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Uses mManager directly, so onCreateView must have run first. A failed request ends the chain
     * with no dialog.
     */
    private void queryBirthdayPrivileges() {
        mManager.queryBirthdayPrivileges(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleBirthdayPrivileges((BirthdayPrivilegesBean) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Stores the bean before the "999" check, so nextMonthGift always sees the latest response. A
     * current-month reminder takes priority; the next-month calendar path runs only when the
     * current-month flag is false.
     */
    private void handleBirthdayPrivileges(BirthdayPrivilegesBean birthdayPrivilegesBean) {
        this.birthdayPrivilegesBean = birthdayPrivilegesBean;
        String code = birthdayPrivilegesBean.getCode();
        if ("999".equals(code)) {
            Logger2.logger.i(TAG, "被風控");
            return;
        }
        boolean currentMonthRemind = birthdayPrivilegesBean.isCurrentMonthRemind();
        if (currentMonthRemind) {
            showBirthDayDialog(birthdayPrivilegesBean.getGiftPoint());
        } else {
            boolean nextMonthRemind = birthdayPrivilegesBean.isNextMonthRemind();
            if (nextMonthRemind) {
                Logger2.logger.i(TAG, "下个月提醒");
                getGiftCalendarPopupInterval();
            }
        }
    }

    /**
     * Refreshes both title helpers with the given flags and always reloads orders and coupons,
     * with coupons queried as logged in. With isLogin false, unread messages are skipped. Example:
     * setUserVisibleHint passes (false, false), and LoginSuccessEntity passes (true, true).
     */
    private void queryDataNeedLogin(boolean isLogin, boolean isLoginFresh) {
        Logger2.logger.i(TAG, "queryDataNeedLogin");

        if (mTitleEvent != null) {
            mTitleEvent.refreshHasLoginUI();
            mTitleEvent.refreshHasLoginData(isLogin, isLoginFresh);
        }

        if (isLogin && mUnreadMsgEvent != null) {
            mUnreadMsgEvent.refreshHasLoginData(isLogin, isLoginFresh);
        }

        if (mAlwaysTitleEvent != null) {
            mAlwaysTitleEvent.refreshHasLoginUI();
            mAlwaysTitleEvent.refreshHasLoginData(isLogin, isLoginFresh);
        }
        if (mOrderEvent != null) {
            mOrderEvent.queryMyOrderInfo();
        }
        if (mCouponEvent != null) {
            mCouponEvent.queryMyCouponInfo(true);
        }
    }

    /**
     * A failed upgrade query goes straight to the birthday privileges query, skipping the birthday
     * interval check.
     */
    private void queryUpGradeGift() {
        mManager.queryUpGradeGift(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUpGradeGift((UpGradeGiftBean) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                queryBirthdayPrivileges();
            }
        });
    }

    private void handleUpGradeGift(UpGradeGiftBean upGradeGiftBean) {
        dealUpGradeData(upGradeGiftBean);
    }

    /**
     * Returns at once in visitor mode, when the activity is missing, or while its login dialog is
     * showing. The cast requires the host activity to implement LoginDialogHost.
     */
    private void refreshAfterResume() {

        LoginDialogHost activity = (LoginDialogHost) getActivity();

        final boolean canRefresh = !LoginChecker.isVisitorMode() && activity != null && !activity.isLoginDialogShowing();
        if (!canRefresh) {
            return;
        }

        // A set FROPM_ACCOUNT flag with a logged-in user triggers a fresh native login and clears
        // the flag, so it runs once per setting. onCreateView also resets the flag.
        if (mSpManager.getBoolean2("FROPM_ACCOUNT", false) && LoginUtils.isUserLoggedIn(mContext)) {
            mSpManager.putBoolean("FROPM_ACCOUNT", false);
            Logger2.logger.i(TAG, "back FROM_ACCOUNT_SET refresh login");
            Logger2.logger.i(TAG, "getCloudAccountByUserID 1");
            LoginComponentUtils.nativeLoginForResult(mContext, 2);
        } else {
            // Otherwise a native login starts only when the user is logged out, an account exists
            // on the device, and the page has been shown.
            if (LoginUtils.isUserLoggedIn(mContext) || !AccountUtils.hasAccount(mContext) || !isShowToUser) {
                Logger2.logger.i(TAG, "refreshAfterResume 3");
                return;
            }
            Logger2.logger.i(TAG, "refreshAfterResume 2");
            LoginComponentUtils.nativeLoginForResult(mContext, 2);
        }
    }

    /**
     * Always fetches order config first. Then, on creation: logged in gives logged-in data and a
     * sign-in query, logged out gives coupons only. On refresh: a stored account while logged out
     * starts a native login; a logged-in user has the login checked through accountLoginLogic,
     * which loads the data on success.
     */
    private void requestData(boolean inCreate) {
        getOrderConfig();
        if (inCreate || !checkLoginStateWhenRefresh()) {
            if (LoginUtils.isUserLoggedIn(mContext)) {
                // On refresh, logged-in data is loaded through the account check callback, not
                // directly as on creation.
                if (!inCreate) {
                    accountLoginLogic.checkLoginStatus(mContext, accountLoginLogic.createMemberStatusCallBack(mContext));
                } else {
                    queryDataNeedLogin(true, false);
                }
                //签到信息查询
                getmManager().querySignInActivity(new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleSignIn((IsSignInReq) data);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {

                    }
                });
            } else {
                if (mCouponEvent != null) {
                    mCouponEvent.queryMyCouponInfo(false);
                }
            }
        } else {
            LoginComponentUtils.nativeLoginForResult(mContext, 2);
        }
        // Gift ads, menus and advertisements load in every branch, whatever the login state.
        if (mGiftAdsEvent != null) {
            mGiftAdsEvent.getAdData();
        }
        if (mMenusEvent != null) {
            mMenusEvent.getMenuData();
        }
        getmManager().queryAdvertisement(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleAdvertisement((QueryAdvertisementEntity) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Drops a sign-in response that arrives after the fragment has detached.
     */
    private void handleSignIn(IsSignInReq signInReq) {
        if (isDetached()) {
            return;
        }
        if (mTitleEvent != null) {
            mTitleEvent.onEvent(signInReq);
        }
    }

    /**
     * A single advertisement response feeds the banner, life and title helpers; it is dropped
     * after detach.
     */
    private void handleAdvertisement(QueryAdvertisementEntity advertisementEntity) {
        if (isDetached()) {
            return;
        }
        if (mBannerAdsEvent != null) {
            mBannerAdsEvent.onEvent(advertisementEntity);
        }
        if (mHWLifeEvent != null) {
            mHWLifeEvent.onEvent(advertisementEntity);
        }
        if (mTitleEvent != null) {
            mTitleEvent.onEvent(advertisementEntity);
        }
    }

    /**
     * mActivity comes from the base class; without it no dialog is shown.
     */
    private void showBirthDayDialog(Integer point) {
        if (mActivity != null) {
            showPopupDialog("app_popup_birthday_privilege", point);
        }
    }

    private void showUpgradeDialog(Integer point) {
        if (mActivity != null) {
            showPopupDialog("app_popup_upgrade_gift", point);
        }
    }

    /**
     * Entry of the gift-popup chain, gated by onUserCenterFragment. The config result goes to
     * handleSystemConfig, and request failures are ignored.
     */
    private void startUpdateGradeGift() {
        if (!onUserCenterFragment) {
            return;
        }

        SingleSystemConfigRequest configRequest = new SingleSystemConfigRequest();
        List<String> configKey = new ArrayList<>();
        configKey.add("GIFT_NOTICE_POPUP_INTERVAL");
        configRequest.setKeys(configKey);
        RequestSender.send(configRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSystemConfig((SystemConfig) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Same interval rule as checkPopTime, using the same last_popup_time and key, but past the
     * interval it queries the upgrade gift first. A null, failed or empty response, or a missing
     * key, stops the chain.
     */
    private void handleSystemConfig(SystemConfig systemConfig) {
        if (systemConfig == null) {
            return;
        }
        if (!systemConfig.isSuccess()) {
            return;
        }

        Map<String, SystemConfigInfo> map = systemConfig.getSystemConfigInfos();
        if (map.isEmpty()) {
            return;
        }

        SystemConfigInfo systemConfigInfo = map.get("GIFT_NOTICE_POPUP_INTERVAL");
        if (systemConfigInfo == null) {
            return;
        }
        int interval = Integer.parseInt(systemConfigInfo.getSystemConfigValue());
        long lastPopupTime = SharedPerformanceManager.getDefaultInstance().getEncryptLong("last_popup_time", 0);
        // Worked case: interval "3" gives 259,200,000 ms. A last popup 4 days ago passes and
        // queries the upgrade gift.
        if (System.currentTimeMillis() - lastPopupTime > interval * oneDayTime) {
            queryUpGradeGift();
        } else {
            Logger2.logger.i(TAG, "上次升级礼包弹出时间小于规定时间");
        }
    }

    /**
     * Scheduled 300 ms after resume. It only acts when not logged in, switching the header to the
     * logged-out view; a logged-in state is left as it is.
     */
    private void checkLoginToUpdateHead() {
        //1.没有登录或过期登录，进行控件刷新，把刷新后的信息显示给前端用户
        if (!BaseUtils.isLoggedIn(mContext)) {
            //刷新头部有关控件
            if (mTitleEvent != null) {
                mTitleEvent.refreshUnLogin();
            }
        }
    }


    /**
     * For request code 10001, sets session_state to true if it is not already true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10001 == requestCode) {
            if (mSpManager != null && !mSpManager.getBoolean2("session_state", false)) {
                mSpManager.putBoolean("session_state", true);
            }
        }
    }

    /**
     * A rotation refreshes the sizes of the banner, gift-ad and recommendation views. The coupon
     * layout is rebuilt only when the fold-screen state flipped. Any other configuration change
     * goes to onConfigChange only.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = newConfig.orientation;

        // Must be read before isMateX is updated, or the previous fold state would be lost.
        lastState = isMateX;
        isMateX = UIUtils.isFoldScreenResolution(getContext());//屏幕变化时，重新识别折叠屏。对于非折叠屏手机，不会识别为折叠屏
        // On this path lastState and isMateX are already updated, but the size refresh and the
        // coupon layout update are skipped.
        if (mLastOrientation == currentOrientation) {
            Logger2.logger.d(TAG, "lastScreenStatus" + mLargeScreen +
                "; isFxScreen:" + UIUtils.isFoldScreenResolution(mContext));
            onConfigChange();
            return;
        }

        mLastOrientation = currentOrientation;
        if (mBannerAdsEvent != null) {
            mBannerAdsEvent.refreshViewSize();
        }
        if (mGiftAdsEvent != null) {
            mGiftAdsEvent.refreshViewSize();
        }
        if (mRecommendEvent != null) {
            mRecommendEvent.refreshViewSize();
        }
        // Examples: fold state true then false, or false then true, updates the coupon layout; an
        // unchanged state leaves it as it is.
        if (lastState) {//mate X 由全屏切换到非全屏
            if (!isMateX && mCouponEvent != null) {
                mCouponEvent.upDateCouponLayout();
            }
        } else {
            if (isMateX && mCouponEvent != null) {//由非全屏切换到全屏
                mCouponEvent.upDateCouponLayout();
            }
        }

    }

    /**
     * Order matters: the context, Handler, manager and preferences store are set before initView
     * hands them to the helpers, and requestData(true) runs after initView so the helpers exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        Logger2.logger.i(TAG, "onCreateView");
        View view = inflater
            .inflate(R.layout.jallevio_usercenter, container, false);
        hwOverScrollLayout = (HwOverScrollLayout) view
            .findViewById(R.id.hwOverScrollLayout);
        mScroll = view.findViewById(R.id.scroll);
        mContext = getActivity();
        mHandler = new MyHandler(this);
        mLastOrientation = mContext.getResources().getConfiguration().orientation;
        mLargeScreen = UIUtils.isFoldScreenResolution(mContext);
        mManager = UserCenterManager.getInstance(mContext);
        mSpManager = SharedPerformanceManager.getInstance(mContext);
        mSpManager.putBoolean("FROPM_ACCOUNT", false);
        // EventBus throws if the same subscriber registers twice. onCreateView can run again for
        // one instance, while onDestroy unregisters only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        controlStatusBar();
        initView(view);
        requestData(true);

        // Turns off overscroll and fling at the top edge of the outer layout.
        hwOverScrollLayout.setTopOverScrollEnable(false);
        hwOverScrollLayout.setTopOverFlingEnable(false);
        isMateX = UIUtils.isFoldScreenResolution(getContext());
        return view;
    }

    /**
     * Unregisters from EventBus, destroys and clears the hidden web view so a later refreshPage
     * would build a new one, and releases every helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLoginoutWebView != null) {
            mLoginoutWebView.destroy();
            mLoginoutWebView = null;
        }

        if (mTitleEvent != null) {
            mTitleEvent.release();
        }
        if (mAlwaysTitleEvent != null) {
            mAlwaysTitleEvent.release();
        }
        if (mOrderEvent != null) {
            mOrderEvent.release();
        }

        if (mCouponEvent != null) {
            mCouponEvent.release();
        }
        if (mBannerAdsEvent != null) {
            mBannerAdsEvent.release();
        }

        if (mGiftAdsEvent != null) {
            mGiftAdsEvent.release();
        }

        if (mRecommendEvent != null) {
            mRecommendEvent.release();
        }
        if (mUnreadMsgEvent != null) {
            mUnreadMsgEvent.release();
        }
        if (mMenusEvent != null) {
            mMenusEvent.release();
        }
        if (mHWLifeEvent != null) {
            mHWLifeEvent.release();
        }
        if (mServiceContainerEvent != null) {
            mServiceContainerEvent.release();
        }

    }

    /**
     * Hides any dialog the title helper is still showing when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (mTitleEvent != null) {
            MineDialogEvent mineDialogEvent = mTitleEvent.obtainMineDialogEvent();
            if (mineDialogEvent != null) {
                mineDialogEvent.hide();
            }
        }

    }

    /**
     * Button value 6 from a web dialog restarts the birthday privileges query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebDialogEvent event) {
        int clickBtn = event.getClickBtn();
        if (clickBtn == 6) {
            queryBirthdayPrivileges();
        }
    }

    /**
     * Refreshes to the logged-out view, but only once the title helper exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError event) {
        Logger2.logger.i(TAG, "onEvent");
        if (mTitleEvent != null) {
            refreshUnLogin();
        }
    }

    /**
     * Flag 156 refreshes part of the user info, and if the user is logged in, reloads logged-in
     * data and gift ads. Flags 104 and 181 switch the page to logged out. Any other flag is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEventEntity loginEventEntity) {
        if (loginEventEntity == null) {
            return;
        }
        Logger2.logger.i(TAG, "LoginEventEntity");
        int eventFlag = loginEventEntity.obtainEventFlag();
        switch (eventFlag) {
            case 156:
                Logger2.logger.i(TAG, "LoginEventEntity SDK_LOGIN_SUCCESS");
                //刷新部分个人信息
                if (mTitleEvent != null) {
                    mTitleEvent.freshPartUserInfo();
                }
                if (mAlwaysTitleEvent != null) {
                    mAlwaysTitleEvent.freshPartUserInfo();
                }
                if (LoginUtils.isUserLoggedIn(mContext)) {
                    //界面可见时登录需要请求的接口
                    queryDataNeedLogin(true, false);

                    //刷新礼品顿区域
                    if (mGiftAdsEvent!=null) {
                        mGiftAdsEvent.getAdData();
                    }
                }
                break;
            case 104:
            case 181:
                Logger2.logger.i(TAG, "LoginEventEntity LOGOUT_BY_SDK");
                Logger2.logger.i(TAG, "logout .....");
                refreshUnLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads config, logged-in data marked as a fresh login, sign-in state, the logged-in UI and
     * gift ads. This happens even when the event is null; only the follow-up routing needs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEntity rec) {
        Logger2.logger.i("loginTime", "usercenter recevice LoginSuccessEvent");
        getmManager().getSystemConfig();
        queryDataNeedLogin(true, true);
        //签到信息查询
        getmManager().querySignInActivity(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                handleSignIn((IsSignInReq) data);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
        refreshHasLoginUI();

        if (mGiftAdsEvent!= null) {
            mGiftAdsEvent.getAdData();
        }

        if (null != rec) {
            //关注新拉起的登录后拉起消息中心界面
            if (mAlwaysTitleEvent != null) {
                mAlwaysTitleEvent.checkOpenMessageCenter(rec.getLoginFrom());
            }

            // Login source 67 opens MyReservationActivity; any other source is handed to
            // AccountUtils.loginFromSource.
            if (rec.getLoginFrom() == 67) {
                Intent intent = new Intent(mContext, MyReservationActivity.class);
                startActivity(intent);
            } else {
                AccountUtils.loginFromSource(mContext, rec.getLoginFrom());
            }
        }
    }

    /**
     * When the event is about this fragment class and the position is not 4, the message ticker
     * stops scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TabSelectEvent rec) {
        if (rec == null) {
            return;
        }
        if (rec.getFragment() instanceof UserCenterFragment) {
            if (rec.currentPosition() != 4) {
                if (mUnreadMsgEvent != null) {
                    mUnreadMsgEvent.startScrollMsg(false);
                }
            }
        }
    }

    /**
     * Either a "not update" result or a dismissed dialog passes through the same canShow gate as
     * onSelect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateDialogEvent dialogEvent) {
        if (dialogEvent.isNotUpdate()) {
            if (canShow) {
                startUpdateGradeGift();
            }
            canShow = true;
        } else if (dialogEvent.isDialogDismiss()) {
            if (canShow) {
                startUpdateGradeGift();
            }
            canShow = true;
        }
    }

    /**
     * Stops the message ticker, cancels the queued banner advance with code 11, and stops the
     * title GIF.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mUnreadMsgEvent != null) {
            mUnreadMsgEvent.startScrollMsg(false);
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessage(11);
        }

        if (mTitleEvent != null) {
            mTitleEvent.gifStop();
        }


    }

    /**
     * Restarts the ticker and GIF, queues a banner advance after 4 s and the logged-out header
     * check after 300 ms, and posts RefreshPointEvent only for a logged-in user.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mUnreadMsgEvent != null) {
            mUnreadMsgEvent.startScrollMsg(true);
        }

        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(10, 4000L);
            mHandler.sendEmptyMessageDelayed(DELAY_CHECK_LOGIN, 300L);
        }
        if (mTitleEvent != null) {
            mTitleEvent.gifStart();
        }

        if (LoginUtils.isUserLoggedIn(mContext)) {
            EventBus.getDefault().post(new RefreshPointEvent());
        }

    }

    /**
     * Queues refreshAfterResume 500 ms later instead of running it at once.
     */
    public void onResumecheckLogin() {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(REFRESH_AFTER_RESUME, 500L);
        }
    }

    /**
     * The first call only sets canShow; each later call starts the gift check, still subject to
     * onUserCenterFragment.
     */
    public void onSelect() {
        if (canShow) {
            startUpdateGradeGift();
        }
        canShow = true;
    }

    public void onUnSelect() {

    }

    /**
     * Set by the host; it decides whether startUpdateGradeGift may run at all.
     */
    public void onUserCenterFragment(boolean onUserCenterFragment) {
        this.onUserCenterFragment = onUserCenterFragment;
    }

    /**
     * Refreshes the logged-in look of both title helpers and the order counts kept in memory,
     * without any network query from this method.
     */
    public void refreshHasLoginUI() {
        Logger2.logger.i(TAG, "refreshHasLoginUI");
        if (mAlwaysTitleEvent != null) {
            mAlwaysTitleEvent.refreshHasLoginUI();
        }
        if (mTitleEvent != null) {
            mTitleEvent.refreshHasLoginUI();
        }
        if (mOrderEvent != null) {
            mOrderEvent.refreshNumInMemory();
        }

    }

    /**
     * Creates the hidden web view on first use. Flag 181 clears the stored euid and login cookie
     * values, the web view cache and the web cookies. Any other flag loads the url in the hidden
     * web view.
     */
    @Override
    public void refreshPage(String url, int eventFlag) {
        super.refreshPage(url, eventFlag);
        if (mLoginoutWebView == null) {
            initWebSettings();
        }
        if (eventFlag == 181) {
            SharedPerformanceManager.getInstance(mContext).putEncryptedString("euid", "");
            SharedPerformanceManager.getInstance(mContext).putEncryptedString("lite_Login_cookie", "");
            if (mLoginoutWebView != null) {
                mLoginoutWebView.clearCache(true);
            }
            WebCookieUtils.clearCookies(mContext);
        } else {
            if (mLoginoutWebView != null) {
                mLoginoutWebView.loadUrl(url);
            } else {
                Logger2.logger.i(TAG, "refreshPage do nothing");
            }
        }
    }

    /**
     * Resets the helpers to the logged-out view, reloads menus, and queries coupons as not logged
     * in.
     */
    public void refreshUnLogin() {
        Logger2.logger.i(TAG, "刷新登出状态");
        if (mAlwaysTitleEvent != null) {
            mAlwaysTitleEvent.refreshUnLogin();
        }
        if (mTitleEvent != null) {
            mTitleEvent.refreshUnLogin();
        }
        if (mOrderEvent != null) {
            mOrderEvent.clearReviewNum();
        }

        if (mUnreadMsgEvent != null) {
            mUnreadMsgEvent.refreshUnLogin();
        }

        if (mMenusEvent != null) {
            mMenusEvent.getMenuData();
        }

        // 未登录时，会根据登录状态返回不同结果，进行局部刷新单项卡券信息
        if (mCouponEvent != null) {
            mCouponEvent.queryMyCouponInfo(false);
        }
    }

    /**
     * 个人中心推荐，下拉刷新和setUserVisibleHint都有调用，要做开关
     */
    public void requestRecommend() {
        // Example: the first visible call loads page 1 and sets the flag, later visible calls do
        // nothing, and a pull-down refresh clears the flag so the next call loads again.
        if (mRecommendEvent != null && !recommendLoaded) {
            recommendLoaded = true;
            mRecommendEvent.getRecommendData(1);
        }
    }

    /**
     * Must be called before onCreateView, because initView passes this field to the title helper
     * only once.
     */
    public void setUserCenterUserInfoResultListener(
        UserCenterUserInfoResultListener userCenterUserInfoResultListener) {
        this.userCenterUserInfoResultListener = userCenterUserInfoResultListener;
    }

    /**
     * When the page becomes visible, loads recommendations, refreshes by login state, posts
     * RefreshScrollEvent, marks the page shown, and checks for new-user dialogs. It does not call
     * super; it sets the base-class visibility fields directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            requestRecommend();
            if (getmManager().loginStateForUserCenter(AppGlobals.getApplication())) {
                refreshHasLoginUI();
                // Passes isLogin false, so queryDataNeedLogin skips the unread-message refresh
                // here.
                queryDataNeedLogin(false, false);
            } else {
                refreshUnLogin();
            }

            EventBus.getDefault().post(new RefreshScrollEvent());
            isShowToUser = true;
            checkForNewUser();
        }
        mFUserVisibleHintIsChanged = true;
        if (isVisibleToUser) {
            mFragmentUserVisibleHint = true;
        } else {
            mFragmentUserVisibleHint = false;
        }
    }

    private boolean recommendLoaded;

    private boolean selectCurrent;

    /**
     * Scrolls to the top only when the host is a LoginDialogHost, the page is visible at the top,
     * the app is not in visitor mode, no login dialog is showing, and no fragment dialog is shown.
     */
    @Override
    public void backToTop() {
        super.backToTop();
        if (!(getActivity() instanceof LoginDialogHost)) {
            return;
        }
        LoginDialogHost activity = (LoginDialogHost) getActivity();
        final boolean canRefresh = !LoginChecker.isVisitorMode() && activity != null && !activity.isLoginDialogShowing();
        if (!mPageIsTopVisible() || !canRefresh || mFragmentDialogIsShow) {
            return;
        }
        if (mScroll != null) {
            mScroll.scrollTo(0, 0);
            if (mAlwaysTitleEvent != null) {
                mAlwaysTitleEvent.setGuideAlpha(0);
            }
        }
    }

    /**
     * Ignored while a refresh is pending. Otherwise it scrolls to the top, hides the fixed title,
     * and asks mScroll to start its refresh.
     */
    public void doubleClickRefresh() {
        if (isRefreshing) {
            return;
        }
        mScroll.scrollTo(0, 0);
        if (mAlwaysTitleEvent != null) {
            mAlwaysTitleEvent.setAlpha(0);
        }
        mScroll.startRefreshForUserCenter();
    }

    @Override
    public void getData() {
        super.getData();
    }

    /**
     * Lets the title helper decide whether a new-user dialog should appear.
     */
    public void checkForNewUser() {
        Logger2.logger.i("groupDialog", TAG + "  checkForNewUser ");
        if (mTitleEvent != null) {
            mTitleEvent.checkShowDialog();
        }
    }

    /**
     * Requests four config keys in one call and stores the results through saveOrderConfig. Null
     * data, a failed response or a null map stores nothing; a failed request is only logged.
     */
    public void getOrderConfig() {
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add("H5_CONFIG_ORDER");
        keyList.add("H5_CONFIG_CONFIRM");
        keyList.add("H5_CONFIG_SERVICE_CONFIRM");
        keyList.add("APP_MY_ATTENTION_LINK");
        SingleSystemConfigRequest configRequest = new SingleSystemConfigRequest();
        configRequest.setKeys(keyList);
        RequestSender.send(configRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                if (data instanceof SystemConfig) {
                    SystemConfig systemConfig = (SystemConfig) data;
                    if (systemConfig.isSuccess()) {
                        // 解析出对象
                        Map<String, SystemConfigInfo> map = systemConfig.getSystemConfigInfos();
                        if (map != null) {
                            SharedPerformanceManager microInstance = SharedPerformanceManager
                                .getInstance(AppGlobals.getApplication());
                            SystemConfigInfo systemConfigInfo = map.get("H5_CONFIG_ORDER");
                            saveOrderConfig(map, microInstance, systemConfigInfo);
                        }
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                Logger2.logger.e(TAG, "SingleSystemConfigRequest  onFail");
            }
        });
    }

    /**
     * Relies on birthdayPrivilegesBean having been set by an earlier birthday response.
     */
    public void nextMonthGift() {
        showCalendarDialog(birthdayPrivilegesBean.getGiftPoint());
    }

    /**
     * Checks both calendar permissions again with a separate utility and shows nothing unless both
     * are held.
     */
    public void showCalendarDialog(Integer point) {
        if (!com.jallevio.client.framework.utils2.PermissionUtils.hasAllPermissions(mContext, Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR)) {
            return;
        }
        if (mActivity != null) {
            showPopupDialog("app_calendar_birthday_privilege", point);
        }
    }

    /**
     * Shows a gift popup (upgrade or birthday gift, calendar reminder) over the page: the server's
     * text for popupCode with the gift's points, in a web view that appears once the text is there.
     */
    private void showPopupDialog(String popupCode, Integer giftPoint) {
        SafeWebView webView = new SafeWebView(mContext);
        // Added hidden, full width with height set to wrap content, on the activity's root content
        // view, so it overlays the page.
        webView.setVisibility(View.GONE);
        ViewGroup content = mContext.findViewById(android.R.id.content);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        new WebViewDialog(webView, mContext, popupCode, giftPoint);
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages do not keep it reachable.
     */
    public static class MyHandler extends Handler {
        WeakReference<UserCenterFragment> mFragmentReference;

        MyHandler(UserCenterFragment fragment) {
            mFragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment has been collected, the message is dropped.
            UserCenterFragment userCenterFragment = mFragmentReference.get();
            if (userCenterFragment != null) {
                userCenterFragment.handleMessage(msg);
            }
        }
    }
}
