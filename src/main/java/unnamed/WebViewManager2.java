/*
 * Decides what happens when a WebView tries to navigate. shouldOverrideUrl runs a fixed chain:
 * ignored or home URLs, tel/mailto links, "urltype" campaign links, route types from FilterUtil
 * that work offline, and URLs FilterUtil sends to the external browser. Anything left goes through
 * handleUrlByFilter and routeByFilter. Each branch ends in an EventBus post, a VMRouter navigation
 * or an explicit loadUrl, often chosen by pageId, the host page number fixed at construction.
 * Instance state carries across calls: currentUrl holds the last URL forwarded for in-page
 * loading, isLogin is cleared by a logout URL, applets stays set once enabled, and the injected
 * timer is only ever cancelled.
 */
package unnamed;

import com.jallevio.client.framework.utils2.NewProcessWebUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.ToastUtils;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.jallevio.client.framework.R;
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
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;


/**
 * Handle WebView URL interception, page routing, and WebView-related event/flow control.
 */
public class WebViewManager2 {

    /**
     * Used for routing, toasts and preferences; openRobot and handleQueryParams do nothing when it
     * is null, while the other methods pass it on unchecked.
     */
    public Context context;

    /**
     * Host page number, compared against 20, 102 and 150 to pick per-page behaviour and used as
     * the key for recordPageUrl, getPageUrl and the login notifications.
     */
    public int pageId;

    /**
     * Never scheduled here; handleLoginFailed and handleLoginSucceed cancel it when it is
     * non-null.
     */
    public Timer timer;

    /**
     * Starts true, is set false by handleLoginUrl when a loaded URL contains "logout", and is
     * reset to true by handleReturnToUserCenter, so a logout affects only the next return to the
     * user center.
     */
    public Boolean isLogin = true;

    /**
     * Set whenever a URL is posted with what 3; loadInSinglePage compares new URLs against it and
     * postEventIfNoUrl posts only while it is null or empty.
     */
    public String currentUrl;

    /**
     * Null until enableApplets runs or a pay URL contains "orderSource=mp"; nothing in this class
     * clears it, so once it is "1" every later pay navigation carries it.
     */
    public String applets;

    public WebViewManager2(Context context, int pageId, Timer timer) {
        this.pageId = pageId;
        this.timer = timer;
        this.context = context;
    }

    public boolean shouldOverrideUrl(WebView webView, String url) {
        if (isIgnoredUrl(url)) {
            return true;
        }

        if (webView != null) {
            if (handleTelOrMail(url)) {
                return true;
            }

            if (handleUrlType(url)) {
                return true;
            }

            // Computed once and passed to both dispatchFilteredUrl and handleUrlByFilter, so both
            // stages act on the same route type.
            final int filter = FilterUtil.getRouteType(url);
            if (dispatchFilteredUrl(filter, url, webView)) {
                return true;
            }

            // Reached only when dispatchFilteredUrl returned false for this route type.
            if (FilterUtil.shouldOpenExternally(url)) {
                PageUtils.startActivityByBrowser(context, url);
                return true;
            }

            // Only the two checked exceptions declared by handleUrlByFilter are caught and logged;
            // runtime exceptions propagate to the WebView caller.
            try {
                return handleUrlByFilter(webView, url, filter);
            } catch (MalformedURLException e) {
                LogManager.LogFacade.e("WebViewManager",
                    "com.jallevio.client.service.WebViewManager#allTimeShouldOverrideUrlLoading");
            }  catch (UnsupportedEncodingException e) {
                LogManager.LogFacade.e("WebViewManager",
                    "com.jallevio.client.service.WebViewManager#allTimeShouldOverrideUrlLoading");
            }
        } else {
            LogManager.LogFacade.d("WebViewManager", "view is not exists");
        }
        // Reached after a caught exception or with a null view; the URL is still reported as
        // handled.
        return true;
    }

    /**
     * The prefix test is case-sensitive, so "TEL:" is not matched. A match posts a Message with
     * what 47 and the URL under the Bundle key "url". Callers reach this only after isIgnoredUrl
     * has rejected null and empty URLs.
     */
    public final boolean handleTelOrMail(String url) {
        if (!url.startsWith("tel:") && !url.startsWith("mailto:")) {
            return false;
        }
        Message msg = new Message();
        msg.what = 47;
        Bundle data = new Bundle();
        data.putString("url", url);
        msg.setData(data);
        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 0);
        EventBus.getDefault().post(singleMsgEvent);
        return true;
    }

    public final boolean handleUrlType(String url) {
        // The whole URL is lower-cased with the default locale for matching, and toCampaign
        // receives the original URL. Any URL containing "urltype" is consumed, but only "urltype=2"
        // opens the browser.
        String lowerCaseUrl = url.toLowerCase(Locale.getDefault());
        if (lowerCaseUrl.contains("urltype")) {
            try {
                toCampaign(url);
            } catch (Exception e) {
                // A failure inside toCampaign is logged only, and the URL is still consumed below.
                LogManager.LogFacade.e("WebViewManager", "com.jallevio.client.service.WebViewManager.toCampaign");
            }
            return true;
        }
        return false;
    }

    /**
     * The URL is recorded under pageId before the connectivity check, so it is stored even when
     * the device is offline; handleLoginFailed later reads it back for page 20. Always returns
     * true. Offline, it stops after the toast without routing.
     */
    public final boolean handleUrlByFilter(WebView webView, String url, int filter) throws MalformedURLException, UnsupportedEncodingException {
        String filterUrl;
        filterUrl = url;
        BaseUtils.recordPageUrl(pageId, filterUrl);
        if (checkNetworkError()) {
            return true;
        }

        LogManager.LogFacade.log(true, "WebViewManager", " filter = " + filter + "   ");

        // These four route types are handled here and return at once; any other type goes on to
        // routeByFilter, where an unlisted type does nothing but is still reported as handled.
        switch (filter) {
            case 13:
                handleAccountSync(webView, filterUrl);
                return true;
            case 20:
                handleNewPageUrl(webView, filterUrl);
                return true;
            case 21:
                handleLoginUrl(webView, filterUrl);
                return true;
            case 72:
                handleQueryParams(filterUrl);
                return true;
            default:
                // do nothing
                break;
        }

        routeByFilter(filter, filterUrl, webView);
        return true;
    }

    /**
     * Runs before handleUrlByFilter's connectivity check, so these route types navigate even
     * offline. Checks run in order: 138, 111, the contact-page test in PageUtils, 180, then the
     * message types. False lets shouldOverrideUrl continue its chain.
     */
    public final boolean dispatchFilteredUrl(int filter, String url, WebView webView) {
        if (filter == 138) {
            PageUtils.navigateToRnSearch(context, url);
            return true;
        }
        if (filter == 111) {
            handleCartReturn(webView);
            return true;
        }
        if (PageUtils.handleContactPage(filter, context, url)) {
            return true;
        }
        if (filter == 180){
            PageUtils.jumpToComment(url, context);
            return true;
        }
        // 消息页面分类拦截
        if (handleMessageFilter(filter)) {
            return true;
        }
        LogManager.LogFacade.e("", "");
        return false;
    }

    /**
     * Types 175 and 179 open the message index; 176, 178, 177 and 250 open the shop message page
     * with messageType "1", "3", "4" and "0". Each match also runs postEventIfNoUrl. Example:
     * filter 177 navigates with messageType "4" and returns true.
     */
    public final boolean handleMessageFilter(int filter) {
        if(filter == 175 || filter == 179 ){
            VMPostcard vmPostcard = new VMPostcard("/message/index");
            VMRouter.navigation(context, vmPostcard);
            postEventIfNoUrl();
            return true;
        } else if (filter == 176) {
            navigateToMessage("1");
            return true;
        } else if (filter == 177) {
            navigateToMessage("4");
            return true;
        } else if (filter == 250) {
            navigateToMessage("0");
            return true;
        } else if (filter == 178) {
            navigateToMessage("3");
            return true;
        } else {
            LogManager.LogFacade.e("", "");
            return false;
        }

    }

    /**
     * Page 20 delegates to loadInSinglePage; page 102 to handleLotteryUrl. Page 150 acts only for
     * an exact match with the default home URL that is also in the filter list, forwarding it as
     * what 3. Every other case opens a new page through StartActivityEventEntity. Returns true
     * only when loadInSinglePage does.
     */
    public final boolean handleNewPageUrl(WebView webView, String url) {
        if (pageId == 20) {
            if (this.loadInSinglePage(webView, url)) {
                return true;
            }
        } else {
            if(pageId == 102) {
                this.handleLotteryUrl(webView, url);
            } else {
                if(pageId == 150 && url.equals(URLConstants.DEFAULT_HOME_URL)) {
                    if(FilterUtil.isInUrlFilterList(url)) {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = url;
                        SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 0, webView);
                        EventBus.getDefault().post(singleMsgEvent);
                        currentUrl = url;

                    }
                } else {
                    // Before opening the page, the user-center URL is stored under key 19, and an
                    // address-manager URL is also stored under key 20.
                    BaseUtils.recordPageUrl(19, URLConstants.getUserCenterUrl());
                    if (ListUtils.contains(url, "/order/address/manager")) {
                        BaseUtils.recordPageUrl(20, url);
                    }
                    LogManager.LogFacade.d("WebViewManager", "打开新的SinglePageActivity进行URL加载");
                    Bundle bundleData = new Bundle();
                    bundleData.putString("url", url);
                    StartActivityEventEntity startActivityEventEntity = new StartActivityEventEntity(5, 6, bundleData);
                    startActivityEventEntity.sendToTarget();
                }

            }
        }
        return false;
    }

    public final boolean isIgnoredUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogManager.LogFacade.d("WebViewManager", "url is not exists");
            return true;
        }
        LogManager.LogFacade.log(true, "WebViewManager", " isUrlAvailable.....");
        if(url.startsWith("jallevio://")) {
            return true;
        }
        if(URLConstants.DEFAULT_HOME_URL.equals(url)
            || AppConfig.getHomeUrl().equals(url)) {
            PageUtils.openHomeOrRefresh(context);
            return true;
        }
        return false;
    }

    /**
     * When PageUtils reports the activity alive, the application from AppGlobals is used for the
     * connectivity check; otherwise this.context is used. Page 20 shows the toast directly, and
     * other pages post ShowToastEventEntity(28). True means offline and stops routing.
     */
    public final boolean checkNetworkError() {
        if (PageUtils.isActivityAlive()) {
            if (!BaseUtils.isNetworkAvailable(AppGlobals.getApplication())) {
                if (pageId == 20) {
                    ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                } else {
                    new ShowToastEventEntity(28).sendToTarget();
                }
                return true;
            }
        } else {
            if (!BaseUtils.isNetworkAvailable(context)) {
                if (pageId == 20) {
                    ToastUtils.getInstance().showToast(context, R.string.net_error_toast);
                } else {
                    new ShowToastEventEntity(28).sendToTarget();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the remaining route types to single actions. Types 124 and 154 both end in
     * PageUtils.openFeedback and ignore the URL; unknown types do nothing.
     */
    public final void routeByFilter(int filter, String url, WebView webView) {
        switch (filter) {
            case 18:
                returnToMall();
                break;
            case 19:
                handleReturnToUserCenter(url);
                break;
            case 111:
                handleCartReturn(webView);
                break;
            case 157:
                openInsureBuy();
                break;
            case 158:
                handleLoginFailed();
                break;
            case 150:
                LogManager.LogFacade.i("WebViewManager", " TEAM_BUY_ACTIVITY");
                loadTeamBuyUrl(url, webView);
                break;
            case 121:
                openWebPage(url);
                break;
            case 151:
                openRobot(webView, url);
                break;

            case 127:
                navigateToPay(url);
                break;
            case 154:
                openHomePage();
                break;
            case 220:
                openInsureBuyOther();
                break;
            case 124:
                openTargetPage(url);
                break;
            case 125:
                openComment(url);
                break;
            default:
                break;
        }
    }

    /**
     * Page 150 loads the URL in its own view; any other page opens the team-buy page with it.
     */
    public final void loadTeamBuyUrl(String url, WebView webView) {
        if (pageId == 150) {
            webView.loadUrl(url);
        } else {
            PageUtils.openTeamBuy(context, url);
        }
    }

    /**
     * Hands the URL to NewProcessWebUtils under the key "url" rather than loading it in this view.
     */
    public final void openWebPage(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        NewProcessWebUtils.toWebProcess(context, params);
    }

    /**
     * Walks history from the current entry backwards and stops at the first URL not in
     * AppConfig.getWhiteList(); that URL becomes lastUrl. Example: history [A, B, C] at index 2,
     * with C and B whitelisted and A not, reads C, B, then A and sends A. If every entry is
     * whitelisted the oldest one is sent. An empty or null list leaves "". webView must be
     * non-null.
     */
    public final void openRobot(WebView webView, String url) {
        if (context != null) {
            WebBackForwardList historyList;
            String historyUrl = "";
            historyList = webView.copyBackForwardList();
            if (historyList != null) {
                int currentIndex = historyList.getCurrentIndex();
                for (int i = 0; i <= currentIndex; i++) {
                    historyUrl = historyList.getItemAtIndex(currentIndex - i).getUrl();
                    boolean isAuthenticationUrlExist = AppConfig.getWhiteList().contains(historyUrl);
                    if (!isAuthenticationUrlExist) {//如果不在白名单，跳出循环
                        break;
                    }
                }
            }

            VMPostcard vmPostcard = new VMPostcard("/service/robot");
            vmPostcard.withString("url", url).withString("lastUrl", historyUrl)
                    .withInt("whereFrom", 2);
            VMRouter.navigation(context, vmPostcard);
        }
    }

    /**
     * Posts code 64 only while no URL has yet been forwarded with what 3, that is, while
     * currentUrl is null or empty.
     */
    public final void postEventIfNoUrl() {
        if(TextUtils.isEmpty(currentUrl)) {
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 64);
            EventBus.getDefault().post(singleMsgEvent);
        }
    }

    /**
     * On page 20 a Message with what 12 and obj false is posted together with the view; every page
     * then posts TabShowEventEntity(111).
     */
    public final void handleCartReturn(WebView webView) {
        if(pageId == 20) {
            LogManager.LogFacade.d("WebViewManager", "从SinglePageActivity返回首页购物车");
            Message singleMessage = new Message();
            singleMessage.obj = false;
            singleMessage.what = 12;

            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(singleMessage, 0, webView);
            EventBus.getDefault().post(singleMsgEvent);
        }
        TabShowEventEntity entity = new TabShowEventEntity(111);
        entity.sendToTarget();
    }

    /**
     * Page 20 posts code 12 with no message, and page 102 hides the lottery view; every page then
     * posts TabShowEventEntity(18).
     */
    public final void returnToMall() {
        if(pageId == 20){
            LogManager.LogFacade.d("WebViewManager", "从SinglePageActivity返回商城首页");
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 12);
            EventBus.getDefault().post(singleMsgEvent);
        }
        if(pageId == 102) {
            LotterDrawEntity lotterDrawEntity = new LotterDrawEntity();
            lotterDrawEntity.setShowWebView(false);
           lotterDrawEntity.sendToTarget();
        }
        TabShowEventEntity entity = new TabShowEventEntity(18);
        entity.sendToTarget();
    }

    /**
     * The url parameter is not used; the feedback page opens with no arguments.
     */
    public final void openTargetPage(String url) {
        PageUtils.openFeedback(context);
    }

    /**
     * Opens the same feedback page as openTargetPage.
     */
    public final void openHomePage() {
        PageUtils.openFeedback(context);
    }

    public final void openComment(String url) {
        VMPostcard vmPostcard = new VMPostcard("/comment/index");
        vmPostcard.withString("url", url);
        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * Same route as openInsureBuyOther; only the URL from URLConstants differs.
     */
    public final void openInsureBuy() {
        VMPostcard vmPostcard = new VMPostcard("/commonh5/insurebuy");
        vmPostcard.withString("url", URLConstants.getBatteryServiceUrl());
        VMRouter.navigation(context, vmPostcard);
    }

    public final void openInsureBuyOther() {
        VMPostcard vmPostcard = new VMPostcard("/commonh5/insurebuy");
        vmPostcard.withString("url", URLConstants.getBuyServicesFaUrl());
        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * A URL matching "orderSource=mp" sets applets to "1" for good. Example: a first pay URL with
     * orderSource=mp makes later pay URLs without it still carry applets "1".
     */
    public final void navigateToPay(String url) {
        LogManager.LogFacade.i("WebViewManager", "toPayActivity");
        VMPostcard vmPostcard = new VMPostcard("/pay/index");
        vmPostcard.withString("url", url);
        if (ListUtils.contains(url, "orderSource=mp")) {
            applets = "1";
        }
        if (!TextUtils.isEmpty(applets) && "1".equals(applets)) {
            vmPostcard.withString("applets", applets);
        }
        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * Sets the same flag that navigateToPay sets from "orderSource=mp".
     */
    public void enableApplets() {
        this.applets = "1";
    }

    /**
     * Each message page is opened with msgNeedLogin true, and postEventIfNoUrl follows the
     * navigation.
     */
    public final void navigateToMessage(String messageType) {
        VMPostcard vmPostcard = new VMPostcard("/shop/message");
        vmPostcard.withString("messageType", messageType).withBoolean("msgNeedLogin", true);
        VMRouter.navigation(context, vmPostcard);
        postEventIfNoUrl();
    }
    
    /**
     * For a URL in the filter list, it posts what 3 with the view and records currentUrl. The
     * exception is a repeat of currentUrl that contains "activityRedirect": that posts code 64 and
     * returns true without reloading. Other URLs are posted as what 36 with the URL in the Bundle.
     */
    public final boolean loadInSinglePage(WebView webView, String url) {
        LogManager.LogFacade.d("WebViewManager", "SinglePageActivity进行URL直接加载");
        if (FilterUtil.isInUrlFilterList(url)) {
            if (currentUrl != null && url.equals(currentUrl)) {
                if (url.contains("activityRedirect")) {
                    SingleMsgEvent redirectEvent = new SingleMsgEvent(null, 64);
                    EventBus.getDefault().post(redirectEvent);
                    return true;
                }
            }
            Message msg = new Message();
            msg.what = 3;
            msg.obj = url;
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 0, webView);
            EventBus.getDefault().post(singleMsgEvent);
            currentUrl = url;
        } else {
            LogManager.LogFacade.d("WebViewManager", "new browser open");
            Message msg = new Message();
            msg.what = 36;
            Bundle data = new Bundle();
            data.putString("url", url);
            msg.setData(data);
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(msg, 0);
            EventBus.getDefault().post(singleMsgEvent);
        }
        return false;
    }

    /**
     * An "account/applogin" URL in the pay list raises a login request: page 20 posts what 30 with
     * the view, pages 102 and 150 send LoginEventEntity(30) with their page number (150 also the
     * URL), and other pages use page 17 for "/member/order/", 20 for the address manager, or none.
     * Page 20 also handles "sdk_login" and "wapLogin". Everything else is loaded directly.
     */
    public final void handleLoginUrl(WebView webView, String url) {

        if ((ListUtils.contains(url, "account/applogin")) && FilterUtil.isInPayUrlList(url)) {
            if (pageId == 20) {
                LogManager.LogFacade.i("WebViewManager", "从SinglePageActivity进行登录");
                Message message = Message.obtain();
                message.what = 30;
                message.obj = url;
                SingleMsgEvent singleMsgEvent = new SingleMsgEvent(message, 30, webView);
                EventBus.getDefault().post(singleMsgEvent);
            } else if (pageId == 102) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(102);
                loginEventEntity.sendToTarget();
            } else if (pageId == 150) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(150);
                loginEventEntity.setUrl(url);
                loginEventEntity.sendToTarget();
            } else {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                if (ListUtils.contains(url, "/member/order/")) {
                    loginEventEntity.setPageNum(17);
                } else if (ListUtils.contains(url, "/order/address/manager")) {
                    loginEventEntity.setPageNum(20);
                } else {
                    LogManager.LogFacade.e("", "");
                }
                loginEventEntity.sendToTarget();
            }

        } else if ((ListUtils.contains(url, "sdk_login") || ListUtils.contains(url, "wapLogin"))
            && pageId == 20 && FilterUtil.isInPayUrlList(url)) {
            LogManager.LogFacade.d("WebViewManager", "从SinglePageActivity进行登录");
            Message message1 = Message.obtain();
            message1.what = 30;
            message1.obj = url;
            SingleMsgEvent singleMsgEvent1 = new SingleMsgEvent(message1, 30);
            EventBus.getDefault().post(singleMsgEvent1);
        } else {
            LogManager.LogFacade.d("WebViewManager", "登录后的回调，直接加载");
            // A logout URL clears isLogin, so the next handleReturnToUserCenter takes its login
            // branch.
            if (ListUtils.contains(url, "logout")) {
                isLogin = false;
            }
            // The session flag is written only when the success URL is also in the pay list; a
            // bare "loginSuccess=true" still loads without it.
            if (ListUtils.contains(url, "loginSuccess=true") && FilterUtil.isInPayUrlList(url)) {
                SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
            }
            webView.loadUrl(url);
        }
    }

    /**
     * A sync-success URL is not loaded; it runs the login-success steps instead. Any other URL is
     * loaded in the view.
     */
    public final void handleAccountSync(WebView webView, String url) {
        LogManager.LogFacade.e("WebViewManager", "EventConstants.ACCOUNT_LOGIN");
        if (ListUtils.contains(url, "jallevio/account/syncSuccess")) {
            handleLoginSucceed();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Page 20 posts a what 12 message without the view, and every page then shows tab 19 and
     * updates the login page. If isLogin holds, code 14 is posted; otherwise a what 15 message
     * carries the URL and isLogin is restored, so only the first return after a logout takes that
     * path.
     */
    public final void handleReturnToUserCenter(String url) {
        if(pageId == 20) {
            LogManager.LogFacade.d("WebViewManager", "从SinglePageActivity返回个人中心页面");
            Message singleMessage = new Message();
            singleMessage.obj = false;
            singleMessage.what = 12;

            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(singleMessage, 0);
            EventBus.getDefault().post(singleMsgEvent);
        }
        TabShowEventEntity event = new TabShowEventEntity(19);
        event.sendToTarget();
        LoginUtils.updateLoginPage(pageId);
        if (isLogin) {
            UserCenterMsgEvent userCenterMsgEvent = new UserCenterMsgEvent(null,
                14);
            EventBus.getDefault().post(userCenterMsgEvent);
        } else {
            Message loginMessage = new Message();
            loginMessage.what = 15;

            Bundle data = new Bundle();
            data.putString("url", url);
            loginMessage.setData(data);

            UserCenterMsgEvent userCenterMsgEvent = new UserCenterMsgEvent(loginMessage, 0);
            EventBus.getDefault().post(userCenterMsgEvent);
            isLogin = true;
        }
    }

    /**
     * Runs in order: cancel the timer, update the login page, clear stored login info, toast. Page
     * 20 then posts code 24 and code 35 with the URL recorded under pageId by handleUrlByFilter.
     * Finally LoginError, MessageNumberEntity and a false login result are sent.
     */
    public final void handleLoginFailed() {
        if (timer != null) {
            timer.cancel();
            LogManager.LogFacade.i("WebViewManager", "timer cancel");
        }
        LoginUtils.updateLoginPage(pageId);
        LoginUtils.clearLoginInfo(SharedPerformanceManager.getInstance(context));
        ToastUtils.getInstance().showToast(context, R.string.cas_login_fail);
        if (pageId == 20) {
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 24);
            EventBus.getDefault().post(singleMsgEvent);
            String loginBackUrl = BaseUtils.getPageUrl(pageId);
            Message uploadUrlMessage = Message.obtain();
            uploadUrlMessage.obj = loginBackUrl;
            SingleMsgEvent singleMsgEvent1 = new SingleMsgEvent(uploadUrlMessage, 35);
            EventBus.getDefault().post(singleMsgEvent1);
        }
        LoginError eventEntity = new LoginError();
        eventEntity.setCurrentPage(pageId);
        EventBus.getDefault().post(eventEntity);

        MessageNumberEntity messageNumberEntity = new MessageNumberEntity();
        EventBus.getDefault().post(messageNumberEntity);
        LoginUtils.notifyLoginResult(false, pageId);
    }

    /**
     * Writes "session_state" before the login-page update and success notifications, then cancels
     * the timer, posts LoginSuccessEntity and calls getShareTid.
     */
    public final void handleLoginSucceed() {
        SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
        LoginUtils.updateLoginPage(pageId);
        LoginUtils.notifyLoginResult(true, pageId);
        if (timer != null) {
            timer.cancel();
            LogManager.LogFacade.i("WebViewManager", "timer cancel");
        }
        LoginSuccessEntity loginSuccessEntity = new LoginSuccessEntity(pageId);
        EventBus.getDefault().post(loginSuccessEntity);

        BaseUtils.getShareTid(context);
        LogManager.LogFacade.i("WebViewManager", "dealLoginSucceed tid=");
    }



    /**
     * Declares Exception, which handleUrlType catches and logs.
     */
    public final void toCampaign(String str) throws Exception {
        if (str.toLowerCase(Locale.getDefault()).contains("urltype=2")) {
            PageUtils.showPageByBrowser(context, str);
        }
    }

    /**
     * If getMallDomain() returns D, a URL ending in "D/" or "D/index" hides the lottery view
     * instead of loading. Any other URL is stored under key 102 and loaded in place.
     */
    public final void handleLotteryUrl(WebView webView, String url) {
        if(url.endsWith(URLConstants.getMallDomain() + "/") || url.endsWith(URLConstants.getMallDomain() + "/index")) {
            LotterDrawEntity lotterDrawEntity = new LotterDrawEntity();
            lotterDrawEntity.setShowWebView(false);
            lotterDrawEntity.sendToTarget();
        } else {
            BaseUtils.recordPageUrl(102, url);
            webView.loadUrl(url);
        }
    }

    /**
     * Decodes the query and turns "&amp;" into "&", then splits pairs on "&" and "=". Pairs
     * without a value are dropped, a value is cut at a second "=", and a repeated key keeps its
     * last value. Example: "a=1&amp;b=2&c" gives {a=1, b=2}. A malformed URL throws before
     * anything is opened.
     */
    public final void handleQueryParams(String url) throws MalformedURLException, UnsupportedEncodingException {
        URL newUrl = new URL(url);
        String query = newUrl.getQuery();
        String newQuery = StringCodec.decodeUrl(query).replaceAll("&amp;", "&");
        Map<String, String> param = new HashMap<String, String>();
        String[] querys = newQuery.split("&");
        if(context != null) {
            for (String query1 : querys){
                String[] split = query1.split("=");
                if (split.length > 1) {
                    if (split[1] != null && split[0] != null) {
                        param.put(split[0], split[1]);
                    }
                }
            }
            // Opens the detail page with the collected parameters and then posts code 640; neither
            // happens when context is null.
            PageUtils.toDetailPage(context, param, true);
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 640);
            EventBus.getDefault().post(singleMsgEvent);
        }
    }

}
