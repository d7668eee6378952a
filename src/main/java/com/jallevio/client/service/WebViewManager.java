/*
 * Routes URLs that a WebView is about to load to native pages, other apps, event-bus messages or
 * back into the WebView. allTimeShouldOverrideUrlLoading is the entry point. checkLocalByUrl first
 * tries scheme, exact-URL and query/path rules that need no WebView. Then FilterUtil.getRouteType
 * yields an integer route type, which checkLocal and then the handleLocalByFilter switch chain
 * (filterOtherCase, handleOtherFilter2, handleOtherFilter3) dispatch on. Many branches depend on
 * mActivityIndex, the hosting page index given at construction, and reach that page through
 * EventBus posts or sendToTarget events rather than direct calls. The instance keeps state across
 * calls in mCurrentUrl, the status flag and appletsType.
 */
package com.jallevio.client.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.jallevio.client.base.fragment.BatteryServiceActivity;
import com.jallevio.client.base.fragment.JallevioWapActivity;
import com.jallevio.client.comment.fragment.EvaluatePageActivity;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.base.entities.LotterDrawEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.storage.entities.StartActivityEventEntity;
import com.jallevio.client.storage.entities.TabShowEventEntity;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.login.proxy.LoginProxy;
import com.jallevio.client.service.activity.RobotOnlineSeviceActivity;
import com.jallevio.client.shop.activity.RnMessageActivity;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppGlobals;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.UriUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.JallevioDialogHelper;
import unnamed.AppUtils3;
import com.jallevio.client.base.fragment.SinglePageHelper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LoginUtils;
import unnamed.StringCodec;
import com.jallevio.client.framework.utils2.NewProcessWebUtils;
import com.jallevio.client.framework.utils2.ToastUtils;

public class WebViewManager {
    private static final String TAG = "WebViewManager";

    /**
     * Marker substring: when host 20 is asked to load the URL it last loaded and that URL contains
     * this text, toSinglePage posts event 64 instead of loading it again.
     */
    private static final String ACTIVITY_FLAG = "activityRedirect";

    /**
     * First argument of the StartActivityEventEntity that toSinglePage sends when the host index
     * is none of 20, 102 or 150.
     */
    private static final int FROM_FEED = 5;

    /**
     * Index of the hosting page. Branches test it for 20, 102 and 150. It is also the key under
     * which BaseUtils records page URLs and the page number passed to the login helpers.
     */
    private int mActivityIndex = 0;

    /**
     * Used only by dealCasLoginFail, which cancels it; a cancelled java.util.Timer cannot schedule
     * further tasks, so its owner cannot reuse it after that route runs.
     */
    private Timer mTimer;

    /**
     * Used to start activities and show toasts. toUserCenter may cast it to Activity, while
     * toOrderDetail and toRobotOnlineService do nothing when it is null.
     */
    private Context mContext;

    /**
     * Last URL that toSinglePage handed to the page for loading; null until then.
     * checkFinishSinglePage reads empty as "no URL loaded yet".
     */
    private String mCurrentUrl;

    /**
     * Set to false by toLoginHideTitle when a URL contains "logout". The next toUserCenter call
     * then posts event 15 carrying its URL instead of event 14, and sets the flag back to true.
     */
    private Boolean status = true;
    /**
     * Either null or "1". Once set by setAppLetsType or by a pay URL containing orderSource=mp,
     * nothing clears it, so every later pay navigation from this instance carries the applets
     * extra.
     */
    private String appletsType;

    /**
     * Both constructors store the same three values; only the parameter order differs.
     */
    public WebViewManager(int index, Timer timer, Context context) {
        this.mActivityIndex = index;
        this.mTimer = timer;
        this.mContext = context;
    }

    public void setAppLetsType(){
        appletsType = "1";
    }

    public WebViewManager(Context context, int index, Timer timer) {
        this.mActivityIndex = index;
        this.mTimer = timer;
        this.mContext = context;
    }

    /**
     * Returns true on every path, so the caller is always told the URL was handled here; the
     * WebView loads a URL only when a route calls webView.loadUrl itself. checkLocalByUrl runs
     * first and needs no WebView, while every later step needs one and is skipped when webView is
     * null.
     */
    public boolean allTimeShouldOverrideUrlLoading(WebView webView, String url) {
        if (checkLocalByUrl(url)) {
            LogManager.Logger.info(TAG, "allTimeShouldOverrideUrlLoading checkLocalByUrl");
            return true;
        } else {
            if (null != webView) {
                // Route type computed once and reused by checkLocal and handleLocalByFilter.
                int baseUrl = FilterUtil.getRouteType(url);
                if (checkLocal(baseUrl, url, webView)) {
                    return true;
                }
                //外部浏览器打开
                if (FilterUtil.shouldOpenExternally(url)) {
                    PageUtils.startActivityByBrowser(this.mContext, url);
                    return true;
                }
                // Reached only when neither checkLocal nor the external-browser rule took the URL.
                handleLocalByFilter(baseUrl, url, webView);
            } else {
                LogManager.Logger.debug(TAG, "view is not exists");
            }
        }
        return true;
    }

    /**
     * Records the URL under this host's index before anything else, so the record is updated even
     * when the network check then stops routing. Types not in this switch fall through
     * filterOtherCase, handleOtherFilter2 and handleOtherFilter3; a type none of them lists is
     * dropped without action.
     */
    private void handleLocalByFilter(int baseUrl, String url, WebView webView) {
        try {
            BaseUtils.recordPageUrl(this.mActivityIndex, url);
            if (handleNetworkError())
                return;
            switch (baseUrl) {
                case 21:
                    toLogin(webView, url);
                    break;
                case 13:
                    toAccountLogin(webView, url);
                    break;
                case 20:
                    toSinglePage(webView, url);
                    break;
                case 72:
                    if (FrameworkUtils.isSpecialOrderUrl(url)) {
                        FrameworkUtils.openSpecialOrder(url, mContext);
                    } else {
                        //跳转本地页面
                        toOrderDetail(url);
                    }
                    break;
                default:
                    filterOtherCase(baseUrl, url, webView);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from any route end here, such as MalformedURLException from toOrderDetail
            // or a failed Activity cast in toUserCenter. Only this fixed text is logged, not the
            // exception.
            LogManager.Logger.error(TAG, "com.jallevio.client.service.WebViewManager#allTimeShouldOverrideUrlLoading");
        }
    }

    /**
     * Which context is checked depends on PageUtils.isActivityAlive(). Index 20 shows the
     * toast directly; every other index posts ShowToastEventEntity(28). Returns true when offline
     * so the caller stops routing.
     */
    private boolean handleNetworkError() {
        // With a live page, connectivity is checked against the application object; otherwise it
        // is checked against mContext.
        if (PageUtils.isActivityAlive()) {
            if (!AppUtils3.isNetworkAvailable(
                    AppGlobals.getApplication())) {
                if (20 == mActivityIndex) {
                    ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
                } else {
                    (new ShowToastEventEntity(28)).sendToTarget();
                }

                return true;
            }
        } else if (!AppUtils3.isNetworkAvailable(mContext)) {
            if (20 == mActivityIndex) {
                ToastUtils.getInstance().showToast(mContext, R.string.net_error_toast);
            } else {
                (new ShowToastEventEntity(28)).sendToTarget();
            }

            return true;
        }
        return false;
    }

    /**
     * The query is decoded and "&amp;" is turned back into "&" before splitting. For example,
     * "a=1&amp;b=2" becomes {a=1, b=2}. A pair with no value, such as "a=", is dropped. For
     * "a=1=2" only "1" is kept. With a null context nothing is opened and no event is posted.
     */
    private void toOrderDetail(String url) throws MalformedURLException, UnsupportedEncodingException {
        String orderId = new URL(url).getQuery();
        orderId = StringCodec.decodeUrl(orderId);
        orderId = orderId.replaceAll("&amp;", "&");
        Map<String, String> orderIdMap = new HashMap();
        String[] params = orderId.split("&");
        if (mContext != null) {
            String[] paramsTemp = params;
            int length = params.length;

            for (int i = 0; i < length; ++i) {
                String param = paramsTemp[i];
                String[] keyvaules = param.split("=");
                if (keyvaules.length > 1 && keyvaules[1] != null && keyvaules[0] != null) {
                    // A key that appears twice keeps its last value, because put overwrites the
                    // earlier entry.
                    orderIdMap.put(keyvaules[0], keyvaules[1]);
                }
            }


            // Opens the detail page with the parsed map, then posts SingleMsgEvent 640 to the
            // hosting page.
            PageUtils.toDetailPage(mContext, orderIdMap, true);
            SingleMsgEvent msgEvent = new SingleMsgEvent(null, 640);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * Second stage of the route-type switch; unmatched types pass to handleOtherFilter2.
     */
    private void filterOtherCase(int baseUrl, String url, WebView webView) {
        switch (baseUrl) {
            case 19:
                toUserCenter(url);
                break;
            case 111:
                toCart(webView);
                break;
            case 124:
                toFeedbackWebView(url);
                break;
            case 18:
                toIndex();
                break;
            default:
                this.handleOtherFilter2(baseUrl, url, webView);
        }
    }

    /**
     * Third stage; unmatched types pass to handleOtherFilter3.
     */
    private void handleOtherFilter2(int baseUrl, String url, WebView webView) {
        switch (baseUrl) {
            case 121:
                toNewWebView(url);
                break;
            case 125:
                toEvaluateWebView(url);
                break;
            case 154:
                toLocalFeedbackPage();
                break;
            case 127:
                toPayActivity(url, webView);
                break;
            default:
                handleOtherFilter3(baseUrl, url, webView);
        }
    }

    /**
     * Sends the route URL and the WebView's original URL to the pay page through VMRouter. The
     * applets extra is added only when appletsType is "1". For example, a URL containing
     * orderSource=mp sets it, and it stays "1" for later calls on this instance.
     */
    private void toPayActivity(String url, WebView webView) {
        VMPostcard postcard = new VMPostcard("/pay/index");
        postcard.withString("url", url);
        postcard.withString("pre_url", webView.getOriginalUrl());
        //识别商城小程序订单来源
        if (CommonUtils.containsText(url, "orderSource=mp")) {
            appletsType = "1";
        }
        if (!TextUtils.isEmpty(appletsType) && "1".equals(appletsType)){
            postcard.withString("applets",appletsType);
        }
        VMRouter.navigation(mContext, postcard);
    }

    /**
     * Last stage of the route-type chain. The default case leaves the URL unhandled, and
     * allTimeShouldOverrideUrlLoading still returns true for it.
     */
    private void handleOtherFilter3(int baseUrl, String url, WebView webView) {
        switch (baseUrl) {
            case 150:
                toTeamBuyActivty(url, webView);
                break;
            case 158:
                dealCasLoginFail();
                break;
            case 151:
                toRobotOnlineService(webView, url);
                break;
            case 157:
                toBatteryServer();
                break;
            case 220:
                toBuyServices();

                break;
            default:
                break;
        }

    }

    /**
     * Host 150 loads the URL in its own WebView; any other host opens a separate team-buy page
     * with it.
     */
    private void toTeamBuyActivty(String url, WebView webView) {
        if (mActivityIndex == 150) {
            webView.loadUrl(url);
        } else {
            PageUtils.openTeamBuy(mContext, url);
        }
    }

    /**
     * Opens the URL in a web page run in a separate process, passing it as the "url" entry of the
     * map.
     */
    private void toNewWebView(String url) {
        Map<String, String> nav = new HashMap<>();
        nav.put("url", url);
        NewProcessWebUtils.toWebProcess(mContext, nav);
    }

    /**
     * Starts EvaluatePageActivity as a new task, with the route URL as its "url" extra.
     */
    private void toEvaluateWebView(String url) {
        Intent intent = new Intent(mContext, EvaluatePageActivity.class);
        intent.putExtra("url", url);
        ActivitySkipUtils.startActivityNewTask(mContext, intent);
    }

    /**
     * The route URL is not passed on; PageUtils.openFeedback receives only the context.
     */
    private void toFeedbackWebView(String url) {
        PageUtils.openFeedback(mContext);
    }

    private void toLocalFeedbackPage() {
        PageUtils.openFeedbackEntry(mContext);
    }

    /**
     * Host-specific steps come first: host 20 gets event 12 and host 102 closes the lottery
     * WebView. Tab 18 is then shown for every host.
     */
    private void toIndex() {
        if (20 == mActivityIndex) {
            LogManager.Logger.debug(TAG, "从SinglePageActivity返回商城首页");
            SingleMsgEvent msgEvent = new SingleMsgEvent(null, 12);
            EventBus.getDefault().post(msgEvent);
        }
        // 抽奖页面直接关闭
        if (102 == mActivityIndex) {
            LotterDrawEntity lotterDrawEntity = new LotterDrawEntity();
            lotterDrawEntity.setShowWebView(false);
            lotterDrawEntity.sendToTarget();
        }
        (new TabShowEventEntity(18)).sendToTarget();
    }

    /**
     * When no JallevioWapActivity is alive, mContext must be an Activity or the cast fails;
     * handleLocalByFilter then catches the failure.
     */
    private void toUserCenter(String url) {
        boolean activityExist = BaseUtils.isActivityRunning(this.mContext, JallevioWapActivity.class);
        if (!activityExist) {
            SinglePageHelper.goMine((Activity) mContext);
        } else {
            TabShowEventEntity event = new TabShowEventEntity(19);
            event.sendToTarget();
        }

        // Host 20 also gets message what=12 with obj false; toCart sends the same message, but
        // with the WebView attached.
        if (20 == mActivityIndex) {
            LogManager.Logger.debug(TAG, "从SinglePageActivity返回个人中心页面");
            Message msg = new Message();
            msg.what = 12;
            msg.obj = false;
            SingleMsgEvent ev = new SingleMsgEvent(msg, 0);
            EventBus.getDefault().post(ev);
        }
        LoginUtils.showLoginDialog(this.mActivityIndex);
        // Resetting status only in the false branch makes a logout affect exactly one user-center
        // visit.
        if (status) {
            UserCenterMsgEvent event = new UserCenterMsgEvent(null, 14);
            EventBus.getDefault().post(event);
        } else {
            Message msg = new Message();
            msg.what = 15;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            msg.setData(bundle);
            UserCenterMsgEvent event = new UserCenterMsgEvent(msg, 0);
            EventBus.getDefault().post(event);
            status = true;
        }
    }

    /**
     * Host 20 receives message what=12 with obj false and the WebView attached; every host then
     * shows tab 111.
     */
    private void toCart(WebView webView) {
        if (20 == mActivityIndex) {
            LogManager.Logger.debug(TAG, "从SinglePageActivity返回首页购物车");
            Message msg = new Message();
            msg.what = 12;
            msg.obj = false;
            SingleMsgEvent ev = new SingleMsgEvent(msg, 0, webView);
            EventBus.getDefault().post(ev);
        }
        (new TabShowEventEntity(111)).sendToTarget();
    }

    /**
     * Handles a failed CAS login. Cancelling the timer first means none of its pending tasks run
     * after the user info is cleared. Listeners are then told through LoginError, an empty
     * MessageNumberEntity and a failed login result for this index.
     */
    private void dealCasLoginFail() {
        if (null != this.mTimer) {
            this.mTimer.cancel();
            LogManager.Logger.info(TAG, "timer cancel");
        }

        LoginUtils.showLoginDialog(this.mActivityIndex);
        SharedPerformanceManager app = SharedPerformanceManager.getInstance(this.mContext);
        LoginUtils.clearUserInfo(app);
        ToastUtils.getInstance().showToast(this.mContext, R.string.cas_login_fail);
        if (20 == this.mActivityIndex) {
            SingleMsgEvent ev = new SingleMsgEvent((Message) null, 24);
            EventBus.getDefault().post(ev);
            // Host 20 also receives, as event 35, the page URL BaseUtils holds under index 20,
            // which handleLocalByFilter recorded before dispatching.
            String totalComments = BaseUtils.getPageUrl(this.mActivityIndex);
            Message message = Message.obtain();
            message.obj = totalComments;
            SingleMsgEvent msgEventPay = new SingleMsgEvent(message, 35);
            EventBus.getDefault().post(msgEventPay);
        }

        LoginError loginError = new LoginError();
        loginError.setCurrentPage(this.mActivityIndex);
        EventBus.getDefault().post(loginError);
        EventBus.getDefault().post(new MessageNumberEntity());
        LoginUtils.notifySingleMsgLoginResult(false, this.mActivityIndex);
    }

    /**
     * Loads the URL in the current WebView after two side effects. A "logout" URL sets status
     * false for the next user-center route, and "loginSuccess=true" marks the session active in
     * shared preferences. The posted object is a bare android.os.Message with what 240, so only
     * subscribers to Message receive it.
     */
    private void toLoginHideTitle(WebView webView, String url) {
        if (CommonUtils.containsText(url, "logout")) {
            status = false;
        }
        if (CommonUtils.containsText(url, "loginSuccess=true")) {
            SharedPerformanceManager app = SharedPerformanceManager.getInstance(this.mContext);
            app.putBoolean("session_state", true);
        }
        webView.loadUrl(url);
        Message msg = Message.obtain();
        msg.what = 240;
        msg.obj = url;
        EventBus.getDefault().post(msg);
    }

    /**
     * Asks the single page to open the URL in a new browser through message what=36, with the URL
     * in its bundle; this class does not start the browser itself.
     */
    private void toBrowser(String url) {
        LogManager.Logger.debug(TAG, "new browser open");
        Message msg = new Message();
        msg.what = 36;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        msg.setData(bundle);
        SingleMsgEvent ev = new SingleMsgEvent(msg, 0);
        EventBus.getDefault().post(ev);
    }

    /**
     * The sync-success URL is never loaded; it only triggers dealLoginSucceed.
     */
    private void toAccountLogin(WebView webView, String url) {
        if (CommonUtils.containsText(url, "jallevio/account/syncSuccess")) {
            dealLoginSucceed();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Marks the session active, then notifies the login dialog, the single page and
     * LoginSuccessEntity subscribers for this index, and finally fetches the share tid.
     */
    private void dealLoginSucceed() {
        SharedPerformanceManager app = SharedPerformanceManager.getInstance(this.mContext);
        app.putBoolean("session_state", true);
        LoginUtils.showLoginDialog(this.mActivityIndex);
        LoginUtils.notifySingleMsgLoginResult(true, this.mActivityIndex);
        EventBus.getDefault().post(new LoginSuccessEntity(this.mActivityIndex));
        BaseUtils.getShareTid(mContext);
        LogManager.Logger.info(TAG, "dealLoginSucceed tid=");
    }

    /**
     * A URL ending in the mall domain plus "/" or "/index" closes the lottery WebView. Any other
     * URL is recorded under index 102 and loaded in place.
     */
    private void toLotteryDraw(WebView webView, String url) {
        if (url.endsWith(URLConstants.getMallDomain() + "/") || url.endsWith(URLConstants.getMallDomain() + "/index")) {
            LotterDrawEntity entity = new LotterDrawEntity();
            entity.setShowWebView(false);
            entity.sendToTarget();
        } else {
            BaseUtils.recordPageUrl(102, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Behaviour depends on the host. Host 20 loads filter-listed URLs through the page and sends
     * others to a browser, 102 goes through toLotteryDraw, 150 accepts only the versioned home
     * URL, and any other host starts a new single page with the URL.
     */
    private void toSinglePage(WebView webView, String url) {
        if (20 == mActivityIndex) {
            LogManager.Logger.debug(TAG, "SinglePageActivity进行URL直接加载");
            if (FilterUtil.isInUrlFilterList(url)) {
                if (null != mCurrentUrl && url.equals(mCurrentUrl)
                        && url.contains(ACTIVITY_FLAG)) {
                    // Posts the same event 64 that checkFinishSinglePage uses to end the H5 page,
                    // instead of loading the URL again.
                    SingleMsgEvent ev = new SingleMsgEvent((Message) null, 64);
                    EventBus.getDefault().post(ev);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = url;
                    SingleMsgEvent msgEventPay = new SingleMsgEvent(message, 0, webView);
                    EventBus.getDefault().post(msgEventPay);

                    // Remembered so the repeated-URL check works next time and
                    // checkFinishSinglePage knows a URL was loaded.
                    mCurrentUrl = url;
                }
            } else {
                toBrowser(url);
            }
        } else if (102 == mActivityIndex) {
            toLotteryDraw(webView, url);
        } else if (mActivityIndex == 150 && url.equals(URLConstants.getHomeWithVersionUrl())) {
            if (FilterUtil.isInUrlFilterList(url)) {
                Message message = new Message();
                message.what = 3;
                message.obj = url;
                SingleMsgEvent msgEventPay = new SingleMsgEvent(message, 0, webView);
                EventBus.getDefault().post(msgEventPay);

                mCurrentUrl = url;
            }
        } else {
            // Before the new page starts, the personal URL is recorded under index 19, and an
            // address-manager URL under index 20.
            BaseUtils.recordPageUrl(19, URLConstants.getPersonalUrl());
            if (CommonUtils.containsText(url, "/order/address/manager")) {
                BaseUtils.recordPageUrl(20, url);
            }
            LogManager.Logger.debug(TAG, "打开新的SinglePageActivity进行URL加载");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            StartActivityEventEntity event = new StartActivityEventEntity(FROM_FEED,
                    6, bundle);
            event.sendToTarget();
        }
    }

    private boolean checkLocalByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogManager.Logger.debug(TAG, "url is not exists");
            return true;
        }

        if (url.startsWith("jallevio://")) {
            return true;
        }

        if (URLConstants.getHomeWithVersionUrl().equals(url)) {
            PageUtils.openMessageCenter(this.mContext);
            return true;
        }

        if (toTelOrMail(url)) {
            return true;
        }

        if (toCampaign(url)) {
            return true;
        }

        if (openServiceApp(url)) {
            return true;
        }

        if (openFeedBackApp(url)) {
            return true;
        }

        if (openServiceCenterInServiceApp(url)) {
            return true;
        }

        if (openExpressRepairInServiceApp(url)) {
            return true;
        }

        if (openReservationServiceInServiceApp(url)) {
            return true;
        }

        if (openSparepartPriceInServiceApp(url)) {
            return true;
        }

        if (openSmartDetectionInServiceApp(url)) {
            return true;
        }

        if (openInquiryProgressInServiceApp(url)) {
            return true;
        }

        if (openAccountCenterInHMS(url)) {
            return true;
        }

        if (downloadinvoice(url)) {
            return true;
        }

        return PageUtils.jumpByFilterType(this.mContext, url);
    }

    /**
     * Matches only when the path is the user-center page and the decoded "service" parameter has
     * the path /account/logout, with or without a trailing slash. On a match it returns true
     * whether it starts login or only shows the install toast. A parse or decode exception returns
     * false, so the chain continues.
     */
    private boolean openAccountCenterInHMS(String url) {
        try {
            Uri checkUrl = Uri.parse(url);
            String path = checkUrl.getPath();
            boolean isAccountCenterToServiceAppUrl = (null != path) && (path.equals("/AMW/portal/userCenter/index.html"));
            String serviceString = checkUrl.getQueryParameter("service");
            boolean isAccountLogout = false;
            if (null != serviceString) {
                // The service parameter holds an encoded URL; it is decoded before parsing so its
                // own path can be read.
                Uri serviceUri = Uri.parse(StringCodec.decodeUrl(serviceString));
                path = serviceUri.getPath();
                isAccountLogout = (null != path) && (path.equals("/account/logout") || path.equals("/account/logout/"));
            }

            if (isAccountLogout && isAccountCenterToServiceAppUrl) {
                if (BaseUtils.isHwidInstalled()) {
                    toNativeLogin();
                } else {
                    ToastUtils.getInstance().showToast(CommonApplication.getInstance(), R.string.install_hms_fist);
                }

                return true;
            }

            return false;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Not logged in: start native login with code 75. Logged in: open account settings on the last
     * activity in the list; with no recorded activity nothing happens.
     */
    private void toNativeLogin() {
        if (!LoginUtils.isUserLoggedIn(CommonApplication.getInstance())) {
            LoginProxy.nativeLogin(CommonApplication.getInstance(), 75);
        } else {
            List<Activity> activityList = JallevioFrameworkApplication.getInstance().getActivityList();
            if (activityList != null && activityList.size() > 0) {
                Activity topActivity = activityList.get(activityList.size() - 1);
                LoginProxy.toAccountSetPage(topActivity, -1);
            }
        }

    }

    /**
     * The service-app rules from here on share one shape. openNative must be "1", the path must
     * match one of a few fixed forms, and the phone-service app must be installed. On a match the
     * app opens with the model value for that page and true is returned; otherwise false lets
     * checkLocalByUrl try its next rule.
     */
    private boolean openInquiryProgressInServiceApp(String url) {
        try {
            Uri inquiryProgress = Uri.parse(url);
            String openNative = inquiryProgress.getQueryParameter("openNative");
            if (this.isInquiry(inquiryProgress, openNative) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext,
                        "hwphoneservice://externalapp?model=" + 19, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Here the install check is isServiceAppInstalled(), which itself opens the app with model 3,
     * or shows a toast on the first recorded activity when the app is missing. So this returns
     * true for a smart-detection URL when either happens, and false only when the app is missing
     * and no activity is recorded.
     */
    private boolean openSmartDetectionInServiceApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            return this.isSmartDetection(uri, openNative) && this.isServiceAppInstalled();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean openSparepartPriceInServiceApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            if (this.isSparePart(uri, openNative) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp?model=" + 18, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * isServiceAppInstalled(Uri, String) is the path check for the reservation page; installation
     * is tested by BaseUtils.isPhoneServiceInstalled.
     */
    private boolean openReservationServiceInServiceApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            if (this.isServiceAppInstalled(uri, openNative) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp?model=" + 13, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean openExpressRepairInServiceApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            if (this.isExpressRepair(uri, openNative) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp?model=" + 12, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean openServiceCenterInServiceApp(String url) {
        try {

            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            if (this.isServiceCenter(uri, openNative) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp?model=" + 15, null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Needs no other app: a feedback URL with openNative=1 opens the in-app feedback page.
     */
    private boolean openFeedBackApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String openNative = uri.getQueryParameter("openNative");
            if (this.isFeedBack(uri, openNative)) {
                PageUtils.openFeedback(this.mContext);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The service value goes into isSupport's second parameter, and whether openNative is "1" into
     * its third. So either service=1 or openNative=1 satisfies the first half of the check. On a
     * match the phone-service app opens with no model value.
     */
    private boolean openServiceApp(String url) {
        try {
            Uri uri = Uri.parse(url);
            String service = uri.getQueryParameter("service");
            String openNative = uri.getQueryParameter("openNative");
            if (this.isSupport(uri, service, openNative != null && openNative.equals("1")) && BaseUtils.isPhoneServiceInstalled()) {
                JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp", null);
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Any URL containing "urltype" in any letter case is consumed and returns true, even when
     * handleCampaignShowType opens nothing. For example, "?urlType=1" stops routing with no page
     * opened. Exceptions from the browser call are logged, and true is still returned.
     */
    private boolean toCampaign(String url) {
        String lowerUrl = url.toLowerCase(Locale.getDefault());

        if (lowerUrl.contains("urltype")) {
            try {
                handleCampaignShowType(url);
            } catch (Exception e) {
                LogManager.Logger.error(TAG, "com.jallevio.client.service.WebViewManager.toCampaign");
            }
            return true;
        }
        return false;
    }

    /**
     * Only urltype=2 opens a browser, and it receives the original URL, not the lower-cased copy.
     */
    private void handleCampaignShowType(String checkUrl) throws Exception {
        if (checkUrl.toLowerCase(Locale.getDefault()).contains("urltype=2")) {
            AppUtils3.showPageByBrowser(this.mContext, checkUrl);
        }
    }

    /**
     * Types 138 and 111 are handled before PageUtils.handleTabPage gets a chance. Type 180 is
     * only tried after handleTabPage declines, and the message types come last. Returning true
     * stops all further routing in allTimeShouldOverrideUrlLoading.
     */
    private boolean checkLocal(int result, String url, WebView webView) {
        if (138 == result) {
            PageUtils.navigateToRnSearch(this.mContext, url);
            return true;
        } else if (111 == result) {
            LogManager.Logger.info(TAG, "toCart");
            this.toCart(webView);
            return true;
        } else {
            if (PageUtils.handleTabPage(result, this.mContext, url)) {
                return true;
            } else if (result == 180) {
                PageUtils.jumpToComment(url, this.mContext);
                return true;
            } else {
                return this.checkMsg(result);
            }
        }
    }

    /**
     * 175 opens the message index through the router, and 179 opens RnMessageActivity without
     * extras. 176, 178, 177 and 250 open it with message types "1", "3", "4" and "0". Any other
     * type returns false, so checkLocal reports no match.
     */
    private boolean checkMsg(int result) {
        switch (result) {
            case 175:
                toMessageIndex();
                return true;
            case 176:
                toMessageActivity();
                return true;
            case 179:
                toMessageInteractive();
                return true;
            case 178:
                toMessageNotify();
                return true;
            case 177:
                toMessageLogistics();
                return true;
            case 250:
                jumpRnMessage("0");
                return true;
            default:
                return false;
        }
    }

    private void toMessageLogistics() {
        jumpRnMessage("4");
    }

    private void toMessageNotify() {
        jumpRnMessage("3");
    }

    /**
     * Same activity as jumpRnMessage, but without the msgNeedLogin or messageType extras.
     */
    private void toMessageInteractive() {
        Intent recallIntent = new Intent();
        recallIntent.setClass(this.mContext, RnMessageActivity.class);
        ActivitySkipUtils.startActivityNewTask(this.mContext, recallIntent);
        checkFinishSinglePage();
    }

    private void toMessageActivity() {
        jumpRnMessage("1");
    }

    private void toMessageIndex() {
        VMPostcard postcard = new VMPostcard("/message/index");
        VMRouter.navigation(this.mContext, postcard);

        checkFinishSinglePage();
    }

    private void checkFinishSinglePage() {
        //消息相关跳转，未加载过URL时结束H5页面
        if (TextUtils.isEmpty(mCurrentUrl)) {
            SingleMsgEvent msgEvent = new SingleMsgEvent(null, 64);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * msgNeedLogin is always true here, and messageType carries the string chosen in checkMsg. The
     * H5 page is closed afterwards if it never loaded a URL.
     */
    private void jumpRnMessage(String messageType) {
        Intent intent = new Intent();
        intent.setClass(this.mContext, RnMessageActivity.class);
        intent.putExtra("msgNeedLogin", true);
        intent.putExtra("messageType", messageType);
        ActivitySkipUtils.startActivityNewTask(this.mContext, intent);
        checkFinishSinglePage();
    }

    /**
     * tel: and mailto: URLs are passed to the single page as message what=47, with the URL in the
     * bundle, instead of being opened here.
     */
    private boolean toTelOrMail(String url) {
        if (url.startsWith("tel:") || url.startsWith("mailto:")) {
            Message msg = new Message();
            msg.what = 47;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            msg.setData(bundle);
            SingleMsgEvent ev = new SingleMsgEvent(msg, 0);
            EventBus.getDefault().post(ev);
            return true;
        }
        return false;
    }

    /**
     * Both login branches require FilterUtil.isInUrlFilterList. An untrusted login URL falls to
     * the last branch and is loaded in the WebView like any other URL.
     */
    public void toLogin(WebView webView, String url) {
        if (CommonUtils.containsText(url, "account/applogin") && FilterUtil.isInUrlFilterList(url)) {


            // Host 20 receives message 30 with the WebView attached. Hosts 102 and 150 get a
            // LoginEventEntity with their own page number, and 150 also gets the URL.
            if (20 == mActivityIndex) {
                LogManager.Logger.info(TAG, "从SinglePageActivity进行登录");
                Message message = Message.obtain();
                message.what = 30;
                message.obj = url;
                SingleMsgEvent msgEventPay = new SingleMsgEvent(message, 30, webView);
                EventBus.getDefault().post(msgEventPay);
            } else if (102 == this.mActivityIndex) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(102);
                loginEventEntity.sendToTarget();
            } else if (150 == mActivityIndex) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(150);
                loginEventEntity.setUrl(url);
                loginEventEntity.sendToTarget();
            } else {
                // For other hosts the page number comes from the URL: /member/order/ gives 17 and
                // /order/address/manager gives 20. Any other URL sends the event with no page
                // number set by this code.
                LoginEventEntity event = new LoginEventEntity(30);
                if (CommonUtils.containsText(url, "/member/order/")) {
                    event.setPageNum(17);
                } else if (CommonUtils.containsText(url, "/order/address/manager")) {
                    event.setPageNum(20);
                } else {
                    LogManager.Logger.info(TAG, "toLogin else");
                }
                event.sendToTarget();
            }
        } else if ((CommonUtils.containsText(url, "sdk_login") || CommonUtils.containsText(url, "wapLogin"))
                && 20 == mActivityIndex
                && FilterUtil.isInUrlFilterList(url)) {
            // sdk_login and wapLogin URLs are diverted only on host 20; on other hosts they go to
            // the last branch and are loaded.
            LogManager.Logger.debug(TAG, "从SinglePageActivity进行登录");
            Message message = Message.obtain();
            message.what = 30;
            message.obj = url;
            SingleMsgEvent msgEventPay = new SingleMsgEvent(message, 30);
            EventBus.getDefault().post(msgEventPay);
        } else {
            //登录后的url加载
            LogManager.Logger.debug(TAG, "登录后的回调，直接加载");
            toLoginHideTitle(webView, url);
        }

    }

    /**
     * Both this and toBuyServices ignore the route URL and open BatteryServiceActivity with a URL
     * taken from URLConstants.
     */
    private void toBatteryServer() {
        Intent Intent = new Intent();
        Intent.setClass(mContext, BatteryServiceActivity.class);
        Intent.putExtra("url", URLConstants.getBatteryServiceUrl());
        ActivitySkipUtils.startActivityNewTask(mContext, Intent);
    }

    private void toBuyServices() {
        Intent Intent = new Intent();
        Intent.setClass(mContext, BatteryServiceActivity.class);
        Intent.putExtra("url", URLConstants.getBuyServicesFaUrl());
        ActivitySkipUtils.startActivityNewTask(mContext, Intent);
    }

    /**
     * Walks the back-forward history from the current entry toward the oldest and keeps the first
     * URL not in the ignored list. For history A, B, C with C current and ignored, lastUrl becomes
     * B. If every entry is ignored, lastUrl ends as the oldest entry. With no list, or a current
     * index below zero, it stays empty.
     */
    private void toRobotOnlineService(WebView webView, String uri) {
        if (mContext == null) {
            return;
        }
        String lastUrl = "";
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webBackForwardList != null) {
            int index = webBackForwardList.getCurrentIndex();
            for (int i = 0; i <= index; i++) {
                WebHistoryItem webHistoryItem = webBackForwardList.getItemAtIndex(index - i);
                lastUrl = webHistoryItem.getUrl();
                //从当前页往回找第一个不在排除列表中的url
                if (!EnvConstants.getIgnoredHistoryUrls().contains(lastUrl)) {
                    break;
                }
            }
        }

        Intent intent = new Intent(mContext, RobotOnlineSeviceActivity.class);
        intent.putExtra("url", uri);
        intent.putExtra("lastUrl", lastUrl);
        intent.putExtra("whereFrom", 2);
        ActivitySkipUtils.startActivityNewTask(mContext, intent);
    }

    /**
     * Matches either download path anywhere in the URL, and opens a rewritten URL in the external
     * browser.
     */
    private boolean downloadinvoice(String url) {
        boolean isOrderInvoice = url.contains("member/invoice/dl")
                || url.contains("member/order/dl");
        if (isOrderInvoice) {
            PageUtils.startActivityByBrowser(mContext, getWebInvoiceUrl(url));
            return true;
        }
        return false;
    }

    /**
     * Builds the base URL, then "member/order/dl", the last path segment and the query with
     * fileType renamed to opType. For path /member/invoice/dl/123 and query fileType=pdf, the
     * result is the base URL plus "member/order/dl/123?opType=pdf". If the URL fails to parse,
     * only the base URL is returned.
     */
    private String getWebInvoiceUrl(String url) {
        StringBuilder invoiceUrl = new StringBuilder(EnvConstants.getBaseUrl());

        try {
            URI uri = new URI(url);
            String path = uri.getPath();
            String query = uri.getQuery();
            if (query != null) {
                int index = query.indexOf("fileType");
                if (index >= 0) {
                    // replaceAll takes a regex, but fileType has no special characters, so every
                    // occurrence is replaced as plain text.
                    query = query.replaceAll("fileType", "opType");
                }
            }
            String order = "";
            // The segment keeps its leading slash, such as "/123"; a null path leaves it empty.
            if (path != null && path.contains("/")) {
                order = path.substring(path.lastIndexOf("/"));
            }
            invoiceUrl.append("member/order/dl").append(order);
            if (query != null) {
                invoiceUrl.append("?").append(query);
            }
        } catch (URISyntaxException e) {
            LogManager.Logger.error(TAG, "getWebInvoiceUrl URISyntaxException");
        }

        return invoiceUrl.toString();
    }


    /**
     * Has side effects: it opens the app with model 3, or shows a toast on the first recorded
     * activity when the app is missing. It returns false only when no activity is recorded.
     */
    private boolean isServiceAppInstalled() {
        if (BaseUtils.isPhoneServiceInstalled()) {
            JallevioDialogHelper.openWhitelistUrl(this.mContext, "hwphoneservice://externalapp?model=" + 3, null);
            return true;
        } else {
            List<Activity> activityList = JallevioFrameworkApplication.getInstance().getActivityList();
            if (activityList != null && activityList.size() > 0) {
                ToastUtils.getInstance().showToast(activityList.get(0), com.jallevio.client.R.string.device_not_meet_smart_detect);
                return true;
            }
            return false;
        }
    }

    /**
     * The grouping means the rule is (openNativeQuery is "1" or debugSever), and the path is
     * cn/support, /cn/support or /cn/support/.
     */
    private boolean isSupport(Uri uri, String openNativeQuery, boolean debugSever) {
        return ((null != openNativeQuery) && (openNativeQuery.equals("1")) || debugSever)
                && (null != uri.getPath()) && (uri.getPath().equals("cn/support") || uri.getPath().equals("/cn/support")
                || uri.getPath().equals("/cn/support/"));
    }

    /**
     * openNative must be "1". Then one of three feedback path forms, or a URL whose host matches
     * the feedback host, qualifies.
     */
    private boolean isFeedBack(Uri uri, String openNativeQuery) {
        return (null != openNativeQuery)
                && (openNativeQuery.equals("1"))
                && (null != uri.getPath())
                && (uri.getPath().equals("/sc/feedback/index.html") || uri.getPath().equals("sc/feedback/index.html") ||
                uri.getPath().equals("/sc/feedback/index.html/") || UriUtils.isSameHost(uri.toString(), EnvConstants.getFeedbackHost()));
    }

    private boolean isSparePart(Uri uri, String openNativeQuery) {
        return null != openNativeQuery
                && openNativeQuery.equals("1")
                && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/sparepart-price/") || uri.getPath().equals("/cn/support/sparepart-price"));
    }

    private boolean isServiceCenter(Uri uri, String openNativeQuery) {
        return (null != openNativeQuery)
                && (openNativeQuery.equals("1")) && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/service-center") || uri.getPath().equals("/cn/support/service-center/"));
    }

    private boolean isExpressRepair(Uri uri, String openNativeQuery) {
        return (null != openNativeQuery)
                && (openNativeQuery.equals("1")) && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/express-repair/") || uri.getPath().equals("/cn/support/express-repair"));
    }

    private boolean isServiceAppInstalled(Uri uri, String openNativeQuery) {
        return (openNativeQuery != null && openNativeQuery.equals("1"))
                && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/reservation") || uri.getPath().equals("/cn/support/reservation/"));
    }

    private boolean isSmartDetection(Uri uri, String openNativeQuery) {
        return (null != openNativeQuery) && (openNativeQuery.equals("1"))
                && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/smartDetection/") || uri.getPath().equals("/cn/support/smartDetection"));
    }

    private boolean isInquiry(Uri uri, String openNativeQuery) {
        return (null != openNativeQuery)
                && (openNativeQuery.equals("1"))
                && (null != uri.getPath())
                && (uri.getPath().equals("/cn/support/inquiry/") || uri.getPath().equals("/cn/support/inquiry"));
    }
}
