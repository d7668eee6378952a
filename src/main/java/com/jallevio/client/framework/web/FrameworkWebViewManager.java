/*
 * Decides what happens to each URL a WebView tries to open. shouldOverrideUrl drops ignored URLs,
 * then tries the tel/mailto, urltype and route-code handlers in turn, and hands the rest to
 * handleFilteredUrl, which records the URL, stops when offline and dispatches by route code to
 * routed pages, EventBus events or in-place loads. Most branches depend on currentPage, set at
 * construction, so one instance serves one host page. The mutable fields carry state between
 * calls: lastUrl is written by in-place loads and read by postBlankPageEvent and by the repeat
 * check in loadInSinglePage; userCenterFlag is cleared by a logout URL and consumed by the next
 * returnToUserCenter; applets, once "1", is never reset here. Both login outcomes cancel the
 * timer, hide the loading dialog and broadcast the result.
 */
package com.jallevio.client.framework.web;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.constant.EnvConstants;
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
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.NewProcessWebUtils;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.utils2.URLUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

public class FrameworkWebViewManager {
    /**
     * 当前页面
     */
    public int currentPage;
    /**
     * 计时器
     */
    public Timer timer;
    /**
     * 上一次加载的URL
     */
    public String lastUrl;
    /**
     * 返回个人中心时是否刷新
     */
    public Boolean userCenterFlag = true;
    /**
     * applets标记
     */
    public String applets;
    /**
     * 上下文
     */
    public Context context;

    private static final String TAG = "WebViewManager";

    /**
     * Keeps the three arguments as given. With a null context, openWithParams and openRobotPage
     * return without acting, and the timer may be null because both login handlers check it before
     * cancelling.
     */
    public FrameworkWebViewManager(Context context, int currentPage, Timer timer) {
        this.currentPage = currentPage;
        this.timer = timer;
        this.context = context;
    }

    /**
     * 带参数的跳转
     *
     * @param url URL
     * @throws MalformedURLException        MalformedURLException
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public final void openWithParams(String url) throws MalformedURLException, UnsupportedEncodingException {
        // Only the query string is read; scheme, host and path do not affect the parameters. An
        // unparseable URL throws MalformedURLException, which shouldOverrideUrl logs.
        URL urls = new URL(url);
        String query = urls.getQuery();
        // HTML-escaped separators are normalised first, so "a=1&amp;b=2" splits like "a=1&b=2"
        // into {a=1, b=2}.
        query = query.replaceAll("&amp;", "&");
        Map<String, String> params = new HashMap<>();
        String[] urlParams = query.split("&");
        // The URL has already been parsed above, so a malformed one still throws even without a
        // context; with no context nothing is opened or posted.
        if (context != null) {
            for (String paramsInfo : urlParams) {
                // Pairs without a value, such as "a" or "a=", are dropped. A value holding "="
                // keeps only its first part ("k=x=y" gives k=x), and a repeated key keeps the last
                // value. Names and values are decoded after the split.
                String[] pamasUrl = paramsInfo.split("=");
                if (pamasUrl.length > 1 && pamasUrl[1] != null && pamasUrl[0] != null) {
                    params.put(URLUtils.decodeUtf8(pamasUrl[0]), URLUtils.decodeUtf8(pamasUrl[1]));
                }
            }
            // The decoded map goes to the product detail page, then event 640 is posted with no
            // message; both happen even when every pair was dropped and the map is empty.
            PageUtils.toProductDetail(context, params, true);
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(null, 640);
            EventBus.getDefault().post(singleMsgEvent);
        }
    }

    /**
     * Routes to "/pay/index" with the URL. A URL containing "orderSource=mp" sets applets to "1",
     * and since nothing here clears it, every later pay page from this instance also gets the
     * applets extra.
     */
    public final void openPayPage(String url) {
        LogMaker.Companion.info(TAG, "toPayActivity");
        VMPostcard vmPostcard = new VMPostcard("/pay/index");
        vmPostcard.withString("url", url);
        if (CommonUtils.containsText(url, "orderSource=mp")) {
            applets = "1";
        }
        if (!TextUtils.isEmpty(applets) && "1".equals(applets)) {
            vmPostcard.withString("applets", applets);
        }
        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * Marks this instance so the next openPayPage adds applets even when its URL lacks
     * "orderSource=mp".
     */
    public void setApplets() {
        this.applets = "1";
    }

    /**
     * Opens the robot page with the target URL plus the newest history entry not on the ignored
     * list, and whereFrom fixed at 2.
     */
    public final void openRobotPage(WebView webView, String url) {
        if (context != null) {
            String query = "";
            // The back-forward list is a copy, so navigation in the WebView during the loop cannot
            // change it.
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            if (webBackForwardList != null) {
                int currentIndex = webBackForwardList.getCurrentIndex();
                int historyIndex;
                // Walks from the current entry back to index 0 and stops at the first URL not
                // ignored. Example: history [A, B, C] at index 2 with B and C ignored checks C,
                // then B, then keeps A. If every entry is ignored, query ends as the oldest URL;
                // an empty history gives index -1, the loop never runs and query stays empty.
                for (int n = 0; n <= currentIndex; n++) {
                    historyIndex = currentIndex - n;
                    query = webBackForwardList.getItemAtIndex(historyIndex).getUrl();
                    if (!EnvConstants.getIgnoredHistoryUrls().contains(query)) {
                        break;
                    }
                }
            }
            VMPostcard postcard = new VMPostcard("/service/robot");
            postcard.withString("url", url)
                    .withString("lastUrl", query)
                    .withInt("whereFrom", 2);
            VMRouter.navigation(context, postcard);
        }
    }

    /**
     * 根据当前页面决定URL的加载方式
     *
     * @param webView 加在网页的控件
     * @param url 要加载的网页
     * @return 是否已拦截
     */
    public final boolean openInNewPage(WebView webView, String url) {
        // Returns true only when loadInSinglePage reports a repeated redirect on page 20; every
        // other path returns false, and handleFilteredUrl ignores the result either way.
        if (currentPage == 20) {
            if (loadInSinglePage(webView, url)) {return true;}
        } else if (currentPage == 102) {
            handleLottery(webView, url);
        } else if (currentPage == 150 && url.equals(URLConstants.getHomeWithVersionUrl())) {
            // On page 150 only the home-with-version URL is handled here, and only when it is in
            // the filter list; any other page-150 URL falls to the final branch and opens a new
            // page.
            if (FilterUtil.isInUrlFilterList(url)) {
                Message message = new Message();
                message.what = 3;
                message.obj = url;
                SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(message, 0, webView);
                EventBus.getDefault().post(singleMsgEvent);
                // Recording lastUrl makes postBlankPageEvent skip its event after this in-place
                // load.
                lastUrl = url;
            }
        } else {
            // Key 19 is reset to the personal center URL on every new page, while key 20 is
            // overwritten only for address-manager URLs.
            BaseUtils.recordPageUrl(19, URLConstants.getPersonalUrl());
            if(CommonUtils.containsText(url, "/order/address/manager")){
                BaseUtils.recordPageUrl(20, url);
            }
            LogMaker.Companion.debug(TAG, "打开新的SinglePageActivity进行URL加载");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The new page is started through this event with the URL under the "url" key.
            new StartActivityEventEntity(5, 6, bundle).sendToTarget();
        }
        return false;
    }

    /**
     * 直接在当前页面加载
     *
     * @param url       要加载的URL
     * @param webView   加载URL的controller
     */
    public final void loadInWebView(String url, WebView webView) {
        // Only page 150 loads the URL in its own WebView; every other page opens it through the
        // team-buy page instead.
        if (currentPage == 150) {
            webView.loadUrl(url);
        } else {
            PageUtils.openTeamBuy(context, url);
        }
    }

    /**
     * tel: mailTo: 协议尝试打开Activity
     *
     * @param url   URL
     * @return      是否拦截
     */
    public final boolean handleTelOrMail(String url) {
        // The prefix match is case-sensitive, so "TEL:" or "MailTo:" is not caught and continues
        // down shouldOverrideUrl. Matches are posted as message 47 with the URL in its bundle and
        // reported handled.
        if (url.startsWith("tel:") || url.startsWith("mailto:")) {
            Message message = new Message();
            message.what = 47;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(message, 0);
            EventBus.getDefault().post(singleMsgEvent);
            return true;
        }
        return false;
    }

    /**
     * 返回用户中心
     *
     * @param url URL
     */
    public final void returnToUserCenter(final String url) {
        // On page 20, message 12 with obj false is posted first; the tab switch and user center
        // event that follow happen on every page.
        if (currentPage == 20) {
            LogMaker.Companion.debug(TAG, "从SinglePageActivity返回个人中心页面");
            Message message = new Message();
            message.what = 12;
            message.obj = false;
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(message, 0);
            EventBus.getDefault().post(singleMsgEvent);
        }

        // Tab 19 is shown and the loading dialog hidden before the user center event, whichever
        // branch follows.
        new TabShowEventEntity(19).sendToTarget();
        LoginUtils.hideLoadingDialog(currentPage);
        // userCenterFlag is false only after handleLoginCallback saw a logout URL. Then the user
        // center gets message 15 carrying the URL instead of plain event 14, and the flag is set
        // back to true, so only the first return after a logout does this.
        if (userCenterFlag) {
            UserCenterMsgEvent userCenterMsgEvent = new UserCenterMsgEvent(
                    null, 14);
            EventBus.getDefault().post(userCenterMsgEvent);
        } else {
            Message message = new Message();
            message.what = 15;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            UserCenterMsgEvent userCenterMsgEvent = new UserCenterMsgEvent(message, 0);
            EventBus.getDefault().post(userCenterMsgEvent);
            userCenterFlag = true;
        }
    }

    /**
     * WebView的URL拦截操作
     *
     * @param webView controller
     * @param url     url
     * @return true不交给顶层处理，false交给顶层webview处理
     */
    public boolean shouldOverrideUrl(WebView webView, String url) {
        // Every path returns true, including ignored URLs, a null WebView and failed parsing, so
        // URLs that should display are loaded by the handlers themselves through loadUrl or a new
        // page.
        if (!shouldIgnoreUrl(url)) {
            if (webView != null) {
                //Page - tel: mailTo:尝试跳转Activity处理
                if (handleTelOrMail(url)) {
                    return true;
                }

                // Any URL containing "urltype" in any case stops here, even when the value is not
                // 2 and handleCampaign does nothing, so it never reaches the route-code dispatch.
                if (handleUrlType(url)) {
                    return true;
                }

                //根据URL来判断，用户需要从WebView跳转到新的Activity事件，或者浏览器直接加载
                int filterCode = FilterUtil.getRouteType(url);
                // The code is computed once; codes that dispatchFilter takes never reach
                // handleFilteredUrl, and codes it declines are passed on unchanged.
                if (dispatchFilter(filterCode, url, webView)) return true;

                // The external-browser check runs only after route dispatch declined the URL.
                if (FilterUtil.shouldOpenExternally(url)) {
                    PageUtils.startActivityByBrowser(context, url);
                    return true;
                } else {
                    try {
                        // handleFilteredUrl returns true itself; an exception from openWithParams
                        // is logged and the URL is still treated as handled.
                        return handleFilteredUrl(webView, url, filterCode);
                    } catch (MalformedURLException | UnsupportedEncodingException e) {
                        LogMaker.Companion.error(TAG, "com.jallevio.client.service.WebViewManager#allTimeShouldOverrideUrlLoading");
                    }
                    return true;
                }
            } else {
                LogMaker.Companion.debug(TAG, "view is not exists");
                return true;
            }
        }
        return true;
    }

    /**
     * lastUrl为空时发送事件
     */
    public final void postBlankPageEvent() {
        // Event 64 is posted only while lastUrl is null or empty, that is before any in-place load
        // in this instance has stored one.
        if (TextUtils.isEmpty(lastUrl)) {
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(null, 64);
            EventBus.getDefault().post(singleMsgEvent);
        }
    }

    /**
     * 分发Webview拦截url事件
     *
     * @param filterCode    code码
     * @param url           url
     * @param webView       controller
     * @return              是否拦截
     */
    public final boolean dispatchFilter(int filterCode, String url, WebView webView){
        // 138 and 111 are matched before PageUtils.handleTabShow, so it never receives them.
        // 180 reaches the comment branch only if handleTabShow declines it.
        if (filterCode == 138) {
            PageUtils.navigateToRnSearch(context, url);
            return true;
        } else if (filterCode == 111) {
            returnToCart(webView);
            return true;
        } else if (PageUtils.handleTabShow(filterCode, context, url)) {
            return true;
        } else if (filterCode == 180) {
            PageUtils.openCommentFromUrl(url, context);
            return true;
        } else if (dispatchMessageFilter(filterCode)) {
            return true;
        } else {
            LogMaker.Companion.error("", "");
            // Returning false lets shouldOverrideUrl move on to the external-browser check and
            // then handleFilteredUrl.
            return false;
        }
    }

    /**
     * 分发Webview拦截消息事件
     *
     * @param filterCode    code码
     * @return              是否拦截
     */
    public final boolean dispatchMessageFilter(int filterCode) {
        // Codes 175 and 179 open the message index; 176, 177, 250 and 178 open the message list
        // with types "1", "4", "0" and "3"; any other code returns false. Every accepted code ends
        // with postBlankPageEvent, here or inside openMessageList.
        if (filterCode != 175 && filterCode != 179) {
            if (filterCode == 176) {
                openMessageList("1");
            } else if (filterCode == 177) {
                openMessageList("4");
            } else if (filterCode == 250) {
                openMessageList("0");
            } else if (filterCode == 178) {
                openMessageList("3");
            } else {
                LogMaker.Companion.error("", "");
                return false;
            }
        } else {
            VMPostcard vmPostcard = new VMPostcard("/message/index");
            VMRouter.navigation(context, vmPostcard);
            postBlankPageEvent();
            return true;
        }
        return true;
    }

    /*      登录失败处理     */
    public final void onLoginFail() {
        // The timer is cancelled before the login state is cleared; a cancelled Timer discards its
        // pending tasks and accepts no new ones.
        if (timer != null) {
            timer.cancel();
            LogMaker.Companion.info(TAG, "timer cancel");
        }
        //登录失败，关闭登录进度条
        LoginUtils.hideLoadingDialog(currentPage);
        // User info is cleared before the toast and before any failure event is posted.
        LoginUtils.clearUserInfo(SharedPerformanceManager.getInstance(context));
        ToastUtils.getInstance().showShortToastResId(context, R.string.cas_login_fail);

        // Page 20 gets two extra events: 24 with no message, then 35 carrying the page URL kept
        // for currentPage, the key handleFilteredUrl records each URL under.
        if (currentPage == 20) {
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(null, 24);
            EventBus.getDefault().post(singleMsgEvent);
            String url = BaseUtils.getPageUrl(currentPage);
            Message message = Message.obtain();
            message.obj = url;
            singleMsgEvent = new SingleMsgEvent(message, 35);
            EventBus.getDefault().post(singleMsgEvent);
        }
        // The failure event carries currentPage; an empty MessageNumberEntity follows, and the
        // purchase login result is reported last.
        LoginError loginError = new LoginError();
        loginError.setCurrentPage(currentPage);
        EventBus.getDefault().post(loginError);
        EventBus.getDefault().post(new MessageNumberEntity());
        // 通知登录结果
        LoginUtils.notifyPurchaseLoginResult(false, currentPage);
    }

    /*      登录成功处理     */
    public final void onLoginSucceed() {
        // The session flag is written before the dialog closes and before any success event goes
        // out.
        SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
        //登录成功，关闭登录进度条
        LoginUtils.hideLoadingDialog(currentPage);
        LoginUtils.notifyPurchaseLoginResult(true, currentPage);
        // Unlike onLoginFail, the purchase result is reported before the timer is cancelled.
        if (timer != null) {
            timer.cancel();
            LogMaker.Companion.info(TAG, "timer cancel");
        }

        LoginSuccessEntity loginSuccessEntity = new LoginSuccessEntity(currentPage);
        EventBus.getDefault().post(loginSuccessEntity);

        BaseUtils.getShareTid(context);

        LogMaker.Companion.info(TAG, "dealLoginSucceed tid=");
    }

    /*      webView根据不同的filter码进行分发处理     */
    public final void dispatchByType(int filterCode, String url, WebView webView) {
        // Codes without a case fall to default and are dropped silently; handleFilteredUrl still
        // returns true for them.
        switch (filterCode) {
            case 18:
                returnToMall();
                break;
            case 19:
                returnToUserCenter(url);
                break;
            case 111:
                returnToCart(webView);
                break;
            case 121:
                openInNewProcess(url);
                break;
            case 127:
                openPayPage(url);
                break;
            case 154:
                openFeedbackHome();
                break;
            case 220:
                openInsureBuyAlt();
                break;
            case 124:
                openFeedback(url);
                break;
            case 125:
                openComment(url);
                break;
            case 150:
                LogMaker.Companion.info(TAG, " TEAM_BUY_ACTIVITY");
                loadInWebView(url, webView);
                break;
            case 151:
                openRobotPage(webView, url);
                break;
            case 157:
                openInsureBuy();
                break;
            // Code 158 runs the full login-failure path, including clearing stored user info.
            case 158:
                onLoginFail();
                break;
            default:
                break;
        }
    }

    /**
     * 处理URL Type的回调
     *
     * @param url url
     */
    public final void handleCampaign(String url) throws Exception {
        // The match ignores case, and showPageByBrowser receives the URL as given.
        if (url.toLowerCase(Locale.getDefault()).contains("urltype=2")) {
            PageUtils.showPageByBrowser(context, url);
        }

    }

    /**
     * 获取NETWORK断开情况
     *
     * @return true表示Network不可用，false表示Network可用
     */
    public final boolean checkNetwork() {
        // 检查网络情况
        boolean isTelNetWorkAvailable = PageUtils.isActivityAlive();
        // Both branches give the same result and messages; they differ only in which context
        // checks connectivity: the application when PageUtils.isActivityAlive is true, otherwise
        // this instance's context.
        if (isTelNetWorkAvailable) {
            if (!BaseUtils.isNetworkConnected(BaseApplication.getApplication())) {
                // 当前页面为20时直接toast提示，否则发送toast事件
                if (currentPage == 20) {
                    ToastUtils.getInstance().showToastResId(context, R.string.net_error_toast);
                } else {
                    ShowToastEventEntity showToastEventEntity = new ShowToastEventEntity(28);
                    showToastEventEntity.sendToTarget();
                }
                // True means offline; handleFilteredUrl then stops after recording the URL.
                return true;
            }
        } else {
            if (!BaseUtils.isNetworkConnected(context)) {
                // 当前页面为20时直接toast提示，否则发送toast事件
                if (currentPage == 20) {
                    ToastUtils.getInstance().showToastResId(context, R.string.net_error_toast);
                } else {
                    ShowToastEventEntity showToastEventEntity = new ShowToastEventEntity(28);
                    showToastEventEntity.sendToTarget();
                }
                return true;
            }
        }
        return false;
    }

    public final void handleLottery(WebView webView, String url){
        // The match is on the URL's end, so the mall root ("<domain>/") or "<domain>/index" hides
        // the lottery WebView, while "<domain>/index?x=1" or any other URL is recorded under page
        // 102 and loaded in place.
        if (url.endsWith(URLConstants.getMallDomain() + "/")
                || url.endsWith(URLConstants.getMallDomain() + "/index")) {
            LotterDrawEntity lotterDrawEntity = new LotterDrawEntity();
            lotterDrawEntity.setShowWebView(false);
            lotterDrawEntity.sendToTarget();
        } else {
            BaseUtils.recordPageUrl(102, url);
            webView.loadUrl(url);
        }
    }

    /**
     * 在SinglePageActivity里面直接进行加载
     *
     * @param webView webView
     * @param url url
     * @return 是否已拦截
     */
    public final boolean loadInSinglePage(WebView webView, String url) {
        // Returns true only for the repeated redirect case; both other branches post an event and
        // return false.
        LogMaker.Companion.debug(TAG, "SinglePageActivity进行URL直接加载");
        // 判断是否是网站内的URL
        if (FilterUtil.isInUrlFilterList(url)) {
            // A URL equal to lastUrl that contains "activityRedirect" is not loaded again; event
            // 64 is posted instead. lastUrl is left unchanged, so each later repeat hits this
            // branch too.
            if (null != lastUrl && url.equals(lastUrl) && url.contains("activityRedirect")) {
                SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(null, 64);
                EventBus.getDefault().post(singleMsgEvent);
                return true;
            }
            Message message = new Message();
            message.what = 3;
            message.obj = url;
            SingleMsgEvent singleMsgEvent = new SingleMsgEvent(message, 0, webView);
            EventBus.getDefault().post(singleMsgEvent);
            // lastUrl is set only after the load message is posted, and only for filter-list URLs.
            lastUrl = url;
        } else {
            LogMaker.Companion.debug(TAG, "new browser open");
            // URLs outside the filter list go out as message 36 with the URL in the bundle, and
            // lastUrl keeps its old value.
            Message message = new Message();
            message.what = 36;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            message.setData(bundle);
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(message, 0);
            EventBus.getDefault().post(singleMsgEvent);
        }
        return false;
    }

    /**
     * 是否忽略该URL
     *
     * @param url url
     * @return true表示拦截，false表示不拦截
     */
    public final boolean shouldIgnoreUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            LogMaker.Companion.debug(TAG, "url is not exists");
            return true;
        }
        LogMaker.Companion.infoRaw(true, TAG, " isUrlAvailable.....");
        // The scheme prefix is case-sensitive, and such URLs get no further handling here.
        if (url.startsWith("jallevio://")) {
            return true;
        }
        // Only exact equality counts, so the home URL with an extra query is not caught here. A
        // match opens the message or home page before returning true.
        if (URLConstants.getHomeWithVersionUrl().equals(url)
                || EnvConstants.getWapHost().equals(url)) {
            PageUtils.openMessageOrHome(context);
            return true;
        }
        return false;
    }

    /**
     * 在Web进程中打开URL
     *
     * @param url url
     */
    public final void openInNewProcess(String url) {
        // The web process receives only the URL, under the "url" key.
        Map<String, String> params = new HashMap<>();
        params.put("url", url);
        NewProcessWebUtils.toWebProcess(context, params);
    }

    public final void openMessageList(String messageType) {
        VMPostcard vmPostcard = new VMPostcard("/shop/message");
        // Every list is opened with msgNeedLogin set to true, and a blank page event may follow.
        vmPostcard.withString("messageType", messageType).withBoolean("msgNeedLogin", true);
        VMRouter.navigation(context, vmPostcard);
        postBlankPageEvent();
    }

    /**
     * 根据Filter存在将会过滤该URL
     * @param webView controller
     * @param url URL
     * @param filterCode filter码
     * @return 是否过滤
     * @throws MalformedURLException MalformedURLException
     * @throws UnsupportedEncodingException UnsupportedEncodingException
     */
    public final boolean handleFilteredUrl(WebView webView, String url, int filterCode)
            throws MalformedURLException, UnsupportedEncodingException {
        // The URL is recorded under currentPage before the network check, so it is kept even when
        // being offline stops the dispatch.
        BaseUtils.recordPageUrl(currentPage, url);
        if (checkNetwork()) {
            return true;
        }
        LogMaker.Companion.infoRaw(true, TAG, " filter = " + filterCode + "   ");
        // Results of the called handlers are ignored; the method returns true for every code once
        // the network is up.
        switch (filterCode) {
            case 72:
                openWithParams(url);
                break;
            case 13:
                handleAccountLogin(webView, url);
                break;
            case 20:
                openInNewPage(webView, url);
                break;
            case 21:
                handleLoginCallback(webView, url);
                break;
            default:
                dispatchByType(filterCode, url, webView);
                break;
        }
        return true;
    }

    public final void handleAccountLogin(WebView webView, String url){
        LogMaker.Companion.error(TAG, "EventConstants.ACCOUNT_LOGIN");
        // A sync-success URL completes login without being loaded; any other account-login URL
        // loads in place.
        if (CommonUtils.containsText(url, "jallevio/account/syncSuccess")) {
            onLoginSucceed();
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Same route as openInsureBuyAlt but with the battery service URL; neither uses the
     * intercepted URL.
     */
    public final void openInsureBuy() {
        VMPostcard vmPostcard = new VMPostcard("/commonh5/insurebuy");
        vmPostcard.withString("url", URLConstants.getBatteryServiceUrl());
        VMRouter.navigation(context, vmPostcard);
    }

    public final void openInsureBuyAlt() {
        VMPostcard vmPostcard = new VMPostcard("/commonh5/insurebuy");
        vmPostcard.withString("url", URLConstants.getBuyServicesFaUrl());
        VMRouter.navigation(context, vmPostcard);
    }

    /* 包含urltype*/
    public final boolean handleUrlType(String url) {
        // The test uses the default locale's lowercase form, so "URLTYPE" and "UrlType" match too.
        String lowUrl = url.toLowerCase(Locale.getDefault());
        if (lowUrl.contains("urltype")) {
            try {
                handleCampaign(url);
            } catch (Exception e) {
                LogMaker.Companion.error(TAG, "com.jallevio.client.service.WebViewManager.toCampaign");
            }
            // Returns true even when handleCampaign throws, so the URL is consumed either way.
            return true;
        }
        return false;
    }

    public final void returnToCart(WebView webView) {
        // On page 20, message 12 with obj false is posted together with the WebView first; tab 111
        // is shown on every page.
        if (currentPage == 20) {
            LogMaker.Companion.debug(TAG, "从SinglePageActivity返回首页购物车");
            Message message = new Message();
            message.what = 12;
            message.obj = false;
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(message, 0, webView);
            EventBus.getDefault().post(singleMsgEvent);
        }
        new TabShowEventEntity(111).sendToTarget();
    }

    public final void openComment(String url) {
        VMPostcard vmPostcard = new VMPostcard("/comment/index");
        vmPostcard.withString("url", url);
        VMRouter.navigation(context, vmPostcard);
    }

    public final void openFeedback(String url) {
        VMPostcard vmPostcard = new VMPostcard("/feedback/h5");
        vmPostcard.withString("url", url);
        // Unlike openComment, navigation passes the extra argument 5; openFeedbackHome opens the
        // same route without a URL.
        VMRouter.navigation(context, vmPostcard, 5);
    }

    public final void returnToMall() {
        // Page 20 posts event 12 without a message, page 102 hides the lottery WebView, and tab 18
        // is shown afterwards on every page.
        if (currentPage == 20) {
            LogMaker.Companion.debug(TAG, "从SinglePageActivity返回商城首页");
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(null, 12);
            EventBus.getDefault().post(singleMsgEvent);
        }

        if (currentPage == 102) {
            LotterDrawEntity lotterDrawEntity = new LotterDrawEntity();
            lotterDrawEntity.setShowWebView(false);
            lotterDrawEntity.sendToTarget();
        }
        new TabShowEventEntity(18).sendToTarget();
    }

    public final void openFeedbackHome() {
        VMPostcard vmPostcard = new VMPostcard("/feedback/h5");
        VMRouter.navigation(context, vmPostcard);
    }

    /**
     * 处理登录相关的URL
     *
     * @param webView Controller
     * @param url URL handle
     */
    public final void handleLoginCallback(WebView webView, String url){
        // Three cases are tried in order: an app-login URL in the filter list, an SDK or WAP login
        // on page 20 in the filter list, then anything else, which is loaded in place. Both login
        // cases require filter-list membership, so other login URLs are simply loaded.
        if (CommonUtils.containsText(url, "account/applogin") && FilterUtil.isInUrlFilterList(url)) {
            // Page 20 handles the login itself through message 30 with the URL and WebView; pages
            // 102 and 150 send a login event with their page number, and 150 also passes the URL.
            if (currentPage == 20) {
                LogMaker.Companion.info(TAG, "从SinglePageActivity进行登录");
                Message message = Message.obtain();
                message.what = 30;
                message.obj = url;
                SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(message, 30, webView);
                EventBus.getDefault().post(singleMsgEvent);
            } else if (currentPage == 102) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(102);
                loginEventEntity.sendToTarget();
            } else if (currentPage == 150) {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                loginEventEntity.setPageNum(150);
                loginEventEntity.setUrl(url);
                loginEventEntity.sendToTarget();
            } else {
                LoginEventEntity loginEventEntity = new LoginEventEntity(30);
                // Order URLs are tested first, so a URL containing both "/member/order/" and the
                // address path gets page 17. When neither matches, the event is sent without a
                // page number.
                if (CommonUtils.containsText(url, "/member/order/")) {
                    loginEventEntity.setPageNum(17);
                } else if(CommonUtils.containsText(url, "/order/address/manager")){
                    loginEventEntity.setPageNum(20);
                } else {
                    LogMaker.Companion.error("", "");
                }
                loginEventEntity.sendToTarget();
            }
        } else if ((CommonUtils.containsText(url, "sdk_login")
                || CommonUtils.containsText(url, "wapLogin"))
                && currentPage == 20
                && FilterUtil.isInUrlFilterList(url)) {
            // Unlike the app-login branch, this message is posted without the WebView.
            LogMaker.Companion.debug(TAG, "从SinglePageActivity进行登录");
            Message message = Message.obtain();
            message.what = 30;
            message.obj = url;
            SingleMsgEvent  singleMsgEvent = new SingleMsgEvent(message, 30);
            EventBus.getDefault().post(singleMsgEvent);
        } else {
            LogMaker.Companion.debug(TAG, "登录后的回调，直接加载");
            // A logout URL only clears userCenterFlag here; the next returnToUserCenter reads it
            // and sets it back.
            if (CommonUtils.containsText(url, "logout")) {
                userCenterFlag = false;
            }
            // The session flag is written before loading, so it is set whatever the page does
            // next.
            if (CommonUtils.containsText(url, "loginSuccess=true")) {
                SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
            }
            webView.loadUrl(url);
        }
    }
}
