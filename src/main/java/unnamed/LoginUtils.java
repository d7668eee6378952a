/*
 * Keeps the app's login state in static fields and in the shared encrypted preferences, and
 * answers whether a user is logged in by combining stored flags with a query to an account content
 * provider. That provider query runs on a JallevioThreadPool worker while the caller waits up to
 * one second on a CountDownLatch, so isUserLoggedIn and every method built on it can block the
 * calling thread for that long. Member info is fetched once through queryUserInfo and held in
 * userInfoCached and loggedIn until resetLoginFlags clears them. The third-domain helpers decide
 * whether a WebView url loads with a bearer header, goes through the applogin page, or is left
 * alone. Results leave through callbacks and EventBus events chosen by integer flags.
 */
package unnamed;

import com.jallevio.client.framework.bean.Account;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.LiteSDKUtils;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.constant.EnvConstants;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.common.entities.ChangeDialogEvent;
import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.store.IComponentStore;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录逻辑管理器
 * 负责登录状态查询、登出处理、Token 管理及用户信息缓存
 */
public class LoginUtils {
    /**
     * Login time as a decimal string of epoch milliseconds; isLoginWithin treats an empty or
     * non-digit value as no login.
     */
    public static String loginTimestamp;

    /**
     * Holds the output of SpDecryptUtils.decryptDefault for the name passed to setTokenKey, not
     * that name itself; getToken uses it as its lookup key.
     */
    public static String tokenKey;

    /**
     * Set the same way as tokenKey, through setRefreshTokenKey, and read by getRefreshToken.
     */
    public static String refreshTokenKey;

    /**
     * Set true only by a member status reply of the right type in queryUserInfo; while it is true,
     * queryUserInfo answers from loggedIn without sending a request.
     */
    public static boolean userInfoCached;

    /**
     * True when the member status reply's account passed CommonUtils.isConsumeYearValid; it is
     * meaningful only while userInfoCached is true.
     */
    public static boolean loggedIn;

    /**
     * 判断当前用户是否已登录
     * 
     * @param context 上下文
     * @return true 已登录
     */
    public static boolean isUserLoggedIn(Context context) {
        // The null check turns any null state into false before unboxing.
        Boolean loginState = resolveLoginState(context, null);
        return loginState != null ? loginState : false;
    }

    /**
     * When no lite session is needed, the answer comes from resolveLoginStateFromSession with null
     * as its fallback. Otherwise the user counts as logged in only if a stored up_lite_rt value
     * exists and session_state is true, with no provider query and so no blocking.
     */
    public static Boolean resolveLoginState(Context context, AuthCallback callback) {
        SharedPerformanceManager agent = SharedPerformanceManager.getInstance(context);
        if (!LiteSDKUtils.isLiteSessionNeeded()) {
            return resolveLoginStateFromSession(context, callback, null, agent);
        }
        String upliteRt = agent.getEncryptString("up_lite_rt", "");
        if (TextUtils.isEmpty(upliteRt)) {
            return Boolean.FALSE;
        }

        return agent.getBoolean2("session_state", false);
    }

    public static Boolean resolveLoginStateFromSession(Context context, AuthCallback callback,
        Boolean defaultValue,
        SharedPerformanceManager agent) {
        // An empty stored uid means logged out, and it is checked before the provider query so
        // that case returns at once.
        String uid = agent.getEncryptString("uid", "");
        if (TextUtils.isEmpty(uid)) {
            return Boolean.FALSE;
        }

        boolean sessionState = agent.getBoolean2("session_state", false);
        // This call blocks for up to one second. It returns null only when the provider query
        // failed with a non-runtime exception and a callback was given; in that case defaultValue
        // is returned unchanged.
        Boolean upLoggedIn = awaitUpLoginStatus(context, callback);
        if (upLoggedIn == null) {
            return defaultValue;
        }
        // The stored session flag and the provider must agree. For example, session_state true
        // with a provider answer of FALSE gives FALSE.
        if (sessionState && upLoggedIn) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 刷新用户信息，触发一次用户信息异步查询
     * 
     * @param context 上下文
     */
    public static void refreshUserInfo(Context context) {
        queryUserInfo(context, null);
    }

    /**
     * 查询用户的登录状态，包含用户信息查询如果未缓存
     * 
     * @param context 上下文
     * @param callback 回调监听器，返回登录状态结果
     */
    public synchronized static void queryUserInfo(Context context, final CallBackListener<Boolean> callback) {
        // Once a reply has been cached, the callback gets the cached loggedIn value straight away
        // and no request is sent.
        if (userInfoCached) {
            if (callback != null) {
                callback.listener(loggedIn);
            }
            LogManager.logInfo("LoginUtils", "queryUserInfo already has data");
            return;
        }
        // A logged-out user returns here with no request and without invoking the callback. The
        // check can block for up to a second while the class lock of this synchronized method is
        // held.
        boolean isLogin = isUserLoggedIn(context);
        if (!isLogin) {

            return;
        }

        // MemberStatusCallback supplies the request and listener handed to HttpManager.enqueue.
        // The reply arrives through the anonymous callback after this method has returned.
        TracedRequest traced = new MemberStatusCallback(
            new ITaskDataCallBack() {
                @Override
                public void onError() {
                    // An error reports false to the callback but leaves userInfoCached unset, so
                    // the next queryUserInfo call sends the request again.
                    if (callback != null) {
                        callback.listener(false);
                    }
                    LogManager.logError("LoginUtils", "query user info fail and enter error");
                }

                @Override
                public void postResult(ResponseBean obj) {
                    // Only a MemberStatusResBean reply updates the flags. A null or other result
                    // is logged, and the callback is not invoked.
                    if (obj != null && obj instanceof MemberStatusResBean) {
                        Account account = ((MemberStatusResBean)obj).getAccount();
                        boolean hasAccount = com.jallevio.client.framework.utils.CommonUtils.isConsumeYearValid(account);
                        // Logged in here means the account passes CommonUtils.isConsumeYearValid,
                        // not merely that a session exists.
                        setLoggedIn(hasAccount);
                        setUserInfoCached(true);
                        if (callback != null) {
                            callback.listener(isLoggedIn());
                        }
                    } else {
                        LogManager.logInfo("LoginUtils", "query user info result null or type error");
                    }
                }
            }, context);
        HttpManager.enqueue(traced.getRequest(), traced.getListener());
    }

    /**
     * 获取用户登录状态标志
     * 
     * @return true 已登录
     */
    public static boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * 设置用户登录状态，同步更新静态标志
     * 
     * @param loggedIn true 已登录
     * @return 设置成功后的登录状态
     */
    public static boolean setLoggedIn(boolean loggedIn) {
        LoginUtils.loggedIn = loggedIn;
        return loggedIn;
    }

    /**
     * 设置用户信息缓存标志
     * 
     * @param userInfoCached true 已缓存用户信息
     * @return 设置成功后的缓存标志
     */
    public static boolean setUserInfoCached(boolean userInfoCached) {
        LoginUtils.userInfoCached = userInfoCached;
        return userInfoCached;
    }

    /**
     * 获取登录 Token，从存储中解密读取
     * 
     * @return Token 字符串
     */
    public static String getToken() {
        String token = "";
        try {
            // Any exception during decryption is swallowed and the empty string is returned, so
            // callers test for blank rather than catching.
            token = SpDecryptUtils.decryptValue(AppGlobals.getApplication(), tokenKey, "");
        } catch (Exception e) {

        }
        return token;
    }

    /**
     * 获取 Refresh Token，从存储中解密读取
     * 
     * @return Refresh Token 字符串
     */
    public static String getRefreshToken() {
        String token = "";
        try {
            // Same contract as getToken: failures yield the empty string.
            token = SpDecryptUtils.decryptValue(AppGlobals.getApplication(), refreshTokenKey, "");
        } catch (Exception e) {

        }
        return token;
    }

    /**
     * 设置登录 Token Key，用于后续解密读取
     * 
     * @param tokenKey 加密的 Token 键名
     */
    public static void setTokenKey(String tokenKey) {
        // Stores decryptDefault's output rather than the argument, and getToken later looks the
        // token up under that output.
        LoginUtils.tokenKey = SpDecryptUtils.decryptDefault(AppGlobals.getApplication(), tokenKey);
    }

    /**
     * 设置 Refresh Token Key，用于后续解密读取
     * 
     * @param refreshTokenKey 加密的 Refresh Token 键名
     */
    public static void setRefreshTokenKey(String refreshTokenKey) {
        LoginUtils.refreshTokenKey = SpDecryptUtils.decryptDefault(AppGlobals.getApplication(), refreshTokenKey);
    }

    /**
     * 获取登录时间戳
     * 
     * @return 登录时间戳字符串
     */
    public static String getLoginTimestamp() {
        return loginTimestamp;
    }

    /**
     * 设置登录时间戳
     * 
     * @param loginTime 新的登录时间戳
     */
    public static void setLoginTimestamp(String loginTime) {
        loginTimestamp = loginTime;
    }

    /**
     * 判断用户的登录状态（是否在最近15分钟内验证过）
     * 
     * @return true 最近登录
     */
    public static boolean isRecentlyLoggedIn() {
        // 900000 ms is 15 * 60 * 1000, the 15-minute window.
        return isLoginWithin(900000L);
    }

    /**
     * 判断用户的登录状态（是否在指定时间内验证过）
     * 
     * @param time 时间范围（毫秒）
     * @return true 是
     */
    public static boolean isLoginWithin(long time) {
        // A blank token ends the check before the timestamp is read, so a timestamp alone never
        // counts as a recent login.
        boolean tokenResult = BaseUtils.isBlankString(getToken());
        if (tokenResult) {
            return false;
        }
        String loginTimestamp = getLoginTimestamp();
        if (TextUtils.isEmpty(loginTimestamp)) {
            return false;
        }
        boolean isNumber = TextUtils.isDigitsOnly(loginTimestamp);
        if (!isNumber) {
            return false;
        }
        long currTime = System.currentTimeMillis();
        // Example with time 900000: a login at 1000000 and a current time of 1800000 give 800000 <
        // 900000, so the result is true. A current time of 1900000 gives exactly 900000, which is
        // not below the limit, so the result is false.
        long loginTime = Long.parseLong(loginTimestamp);

        return (currTime - loginTime) < time;
    }

    public static boolean isLiteLoginValid() {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(AppGlobals.getApplication());
        // clearUserInfo writes this stamp as empty, which this method treats as not valid.
        String time = sp.getEncryptString("lite_Login_succeed_ts", "");
        boolean result;
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            long current = System.currentTimeMillis();
            // 432000000 is 5 * 24 * 3600 * 1000. A stamp 4 days old (345600000 ms) passes, while
            // one exactly 5 days old does not.
            long lastTime = Long.parseLong(time);
            // 5 天
            result = (current - lastTime) < 432000000L;
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isLoginRequiredUrl(Context context, String url) {
        SharedPerformanceManager instanceOrCreate = SharedPerformanceManager.getInstance(context);
        // Comma-separated list of third-party domains that need login; a blank list means no url
        // needs it.
        String thirdDomainUrls = instanceOrCreate.getEncryptString("appNeedLoginThirdDomainNew", "");

        boolean noLoginDomain = BaseUtils.isBlankString(thirdDomainUrls);
        if (noLoginDomain) {
            return false;
        }
        //解析需要登录的三方域名
        String[] domains = thirdDomainUrls.split(",");
        if (domains == null) {
            LogManager.logError("LoginUtils", "thirdDomainUrls is null");
            return false;
        }

        boolean shouldIntercept = false;
        // Blank entries are skipped, and an invalid url stops the loop with false. A url matches
        // through a plain substring test, so entry example.org also matches any url that merely
        // contains that text, unlike the whole-entry test in isDomainListEntry.
        for (String domain : domains) {
            boolean noDomain = BaseUtils.isBlankString(domain);
            if (noDomain) {
                continue;
            }
            boolean noURl = !StringCodec.isUrlValid(url);
            if (noURl) {
                break;
            }
            boolean thirdDomain = url.contains(domain);
            if (thirdDomain) {
                shouldIntercept = true;
                break;
            }
        }
        return shouldIntercept;
    }

    public static Boolean awaitUpLoginStatus(Context context, AuthCallback callback) {
        LogManager.logInfo("LoginUtils", "aWaitIsUpLogin start time = " + System.currentTimeMillis());
        // The one-element array lets the worker hand its answer back. It starts as FALSE, so a
        // timeout or interrupt before the worker writes leaves FALSE.
        final Boolean[] result = {Boolean.FALSE};
        final CountDownLatch latch = new CountDownLatch(1);
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                result[0] = queryUpLoginStatus(context);
                latch.countDown();
            }
        });

        try {
            // The wait lasts at most 1000 ms. On timeout FALSE is returned at once, and whatever
            // the worker later writes is ignored.
            boolean successTime = latch.await(1000, TimeUnit.MILLISECONDS);
            if (!successTime) {
                return Boolean.FALSE;
            }

        } catch (InterruptedException e) {
            LogManager.logInfo("LoginUtils", "aWaitIsUpLogin error , msg is ");
        }

        // A null result comes only from a failed queryUpLoginStatus. With a callback, the callback
        // is passed to EventPoster.postEvent and null is returned; without one, null becomes
        // FALSE.
        if (result[0] == null) {
            if (callback != null) {

                EventPoster eventPoster = new EventPoster();
                eventPoster.postEvent(callback);
            } else {
                result[0] = Boolean.FALSE;
            }
        }

        LogManager.logInfo("LoginUtils", "aWaitIsUpLogin end time = " + System.currentTimeMillis());

        return result[0];
    }

    /**
     * 等待查询帐号侧登录状态，结果为 null 时返回 false
     *
     * @param context   context
     * @return boolean
     */
    public static boolean isUpLoggedIn(Context context) {
        Boolean upLoginResult = awaitUpLoginStatus(context, null);
        return upLoginResult == null ? false : upLoginResult;
    }

    public static Boolean queryUpLoginStatus(Context context) {
        // A null context, or a stored agree_privacy_policy flag of false, returns FALSE without
        // touching the provider. A missing flag counts as agreed because the default is true.
        if (context == null || !SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
            return Boolean.FALSE;
        }
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.parse("content://com.huawei.hwid.api.provider/has_login");
        // The provider is queried only if BaseUtils.isTrustedProvider accepts its uri; otherwise
        // the result is FALSE.
        boolean isTrustedProvider = BaseUtils.isTrustedProvider(context, uri);
        Boolean hasLogin = Boolean.FALSE;
        if (!isTrustedProvider) {
            return hasLogin;
        }
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row is read. A hasLogin value of 1 means logged in, while any other
            // value or an empty cursor leaves FALSE.
            if (cursor != null && cursor.moveToFirst()) {
                int hasLoginIndex = cursor.getColumnIndex("hasLogin");
                int loginState = cursor.getInt(hasLoginIndex);
                if (loginState == 1) {
                    hasLogin = Boolean.TRUE;
                }
            }
        } catch (SecurityException securityException) {
            LogManager.logError("LoginUtils", "queryUpLoginStatus SecurityException");
        } catch (RuntimeException runtimeException) {
            LogManager.logError("LoginUtils", "error");
        } catch (Exception e) {

            // SecurityException and other runtime failures keep FALSE. Any other exception yields
            // null, the only value that sends awaitUpLoginStatus down its callback path.
            LogManager.logError("LoginUtils", "cursor error:com.jallevio.client.login.LoginUtil.queryUpLoginStatus");
            hasLogin = null;
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        LogManager.logInfo("LoginUtils", "hasLogin:" + hasLogin);
        return hasLogin;
    }

    public static boolean loadUrlWithToken(WebView webView, String url) {
        String token = getToken();
        if (BaseUtils.isBlankString(token)) {
            LogManager.logError("LoginUtils", "token is null from sp");
            return false;
        }
        LogManager.logInfo("LoginUtils", "token is valid");
        Map<String, String> extraHeaders = new HashMap<>();
        try {
            // The token is sent as an Authorization Bearer header on this load only. The method
            // returns true whenever a token exists, including after loadUrl throws
            // ArrayIndexOutOfBoundsException.
            extraHeaders.put("Authorization", "Bearer " + token);
            webView.loadUrl(url, extraHeaders);
        } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
            LogManager.logError("LoginUtils", "load url header exception");
            return true;
        }
        return true;
    }

    /**
     * Opens the server's /account/applogin page with the target url, passed twice through
     * StringCodec.encodeUrl, as its url parameter. Returns false only if encoding throws.
     */
    public static boolean loadUrlWithLoginPrefix(Context context, WebView webView, String url) {
        try {
            String loginDomain = EnvConstants.getBaseUrl();
            String encodeUrl = StringCodec.encodeUrl((StringCodec.encodeUrl(url)));
            String loginUrl = loginDomain + "/account/applogin" + "?url=" + encodeUrl;
            LogManager.logInfo("LoginUtils", "add login prefix");
            LoginComponentUtils.login(context, 20, webView, loginUrl);
            return true;
        } catch (UnsupportedEncodingException unsupportedEncodingException) {
            LogManager.logError("LoginUtils", "addLoginPrefix:");
            return false;
        }
    }

    /**
     * 判断 URL 是否为需要登录的三方域名下的授权地址
     * 
     * @param context 上下文
     * @param url URL 字符串
     * @return true 需要登录处理
     */
    public static boolean isThirdDomainAuthorizeUrl(Context context, String url) {
        // All four tests must pass, in order: the url is in FilterUtil's filter list, a need-login
        // domain appears in it as a substring, it is not the applogin page itself, and it has an
        // oauth2 v2 or v3 authorize path. Example: a listed domain's .../oauth2/v3/authorize url
        // matches, while its .../oauth2/v1/authorize url does not.
        return FilterUtil.isInUrlFilterList(url) && isLoginRequiredUrl(context, url) && !url.contains("account/applogin")
            && (url.contains("oauth2/v2/authorize") || url.contains("oauth2/v3/authorize"));
    }

    /**
     * 分发登录状态事件（带回调）
     * 
     * @param context 上下文
     * @param currentFlag 当前标识
     * @param callback 回调监听器
     */
    public static void dispatchLoginStateWithCallback(Context context, int currentFlag, Callback callback) {
        // Either branch reaches the callback only for flags 84 and 85. For other flags nothing
        // happens, although the login check still runs and may block.
        boolean isLogin = isUserLoggedIn(context);
        if (isLogin) {
            notifyLoginSuccess(currentFlag, callback);
        } else {
            notifyLoginFailure(currentFlag, callback);
        }
    }

    public static void clearUserInfo(SharedPerformanceManager sp) {
        if (sp != null) {
            LogManager.logError("LoginUtils", "clearUserInfo");
            // The per-user live_account key is built from the uid, so it must be removed before
            // the uid is blanked on the next line.
            sp.remove("live_account" + sp.getEncryptString("uid", ""));
            sp.putEncryptedString("uid", "");
            sp.putEncryptedString("__ukmc", "");
            sp.putEncryptedString("accountName", "");
            sp.putEncryptedString("headPictureURL", "");
            sp.putEncryptedString("nickName", "");
            sp.putBoolean("session_state", false);
            sp.putBoolean("LIVE_LUCKDRAW_LIMIT", false);
            sp.putEncryptedString("LIVE_LUCKDRAW_ACTIVITYCODE", "");

            sp.putEncryptedInt(0, "un_pay");
            sp.putEncryptedInt(0, "un_receive");
            sp.putEncryptedInt(0, "rma_count");
            sp.putEncryptedInt(0, "un_review");

            sp.removeKey("user_pointbalance");
            sp.removeKey("user_couponnum");
            sp.removeKey("user_cashcouponnum");
            sp.removeKey("user_custgrad");
            sp.removeKey("user_hcoin");

            sp.putEncryptedString("we_chat_uid", "");
            sp.putEncryptedString("lite_Login_succeed_ts", "");
            sp.putEncryptedString("up_lite_rt", "");
            sp.putEncryptedString("user_group_id", "");
            sp.putEncryptedString("user_group_name", "");
            sp.putEncryptedLong(0L, "group_ads_dialog_show_time");
            sp.putEncryptedStringWithExpire("selectedAddress", "");
            sp.putEncryptedStringWithExpire("selectedAddressName", "");
            sp.putEncryptedStringWithExpire("shopAddressID", "");
            sp.remove("need_sign_protocol");
            // The empty login timestamp makes isLoginWithin and isRecentlyLoggedIn return false
            // from now on.
            LoginUtils.setTokenKey("");
            LoginUtils.setLoginTimestamp("");
        }
        // These component and store clears run even when sp is null.
        LoginComponentUtils.clearUserInfo();
        LoginComponentUtils.releaseCacheWebView();
        IComponent componentStore = VMRouter.navigation("/component_store/store");
        if (componentStore instanceof IComponentStore) {
            ((IComponentStore)componentStore).clearAll();
        }
    }

    public static void resetLoginFlags() {
        // Clearing userInfoCached makes the next queryUserInfo send a fresh member status request.
        userInfoCached = false;
        loggedIn = false;
    }

    /**
     * 分发登录状态事件（无额外参数）
     * 
     * @param context 上下文
     * @param currentFlag 当前标识
     */
    public static void dispatchLoginState(Context context, int currentFlag) {
        // Flags 2, 4 and 5 act when logged in, and flags 1, 4 and 5 when logged out; any other
        // flag does nothing.
        boolean isLogin = isUserLoggedIn(context);
        if (isLogin) {
            handleLoggedInEvent(currentFlag);
        } else {
            handleLoggedOutEvent(currentFlag);
        }
    }

    public static void handleLoggedInEvent(int currentFlag) {
        switch (currentFlag) {
            case 2:
                LogManager.logInfo("LoginUtils", "FROM_USERCENTER");
                LoginEventEntity userCenterEntity = new LoginEventEntity(30);
                userCenterEntity.sendToTarget();
                break;
            case 4:
            case 5:
                // Flags 4 and 5 post a LoginEntity on EventBus with state 1, the counterpart of
                // the state 0 posted by handleLoggedOutEvent.
                postLoginEvent(currentFlag, 1);
                break;
            default:
                break;
        }
    }

    public static void handleLoggedOutEvent(int currentFlag) {
        switch (currentFlag) {
            case 1:
                // Flag 1 performs the full local logout. It clears user data, posts a
                // MessageNumberEntity, clears the queued preference data, sets the logged-out
                // flag, and then sends events 104 and 181 in that order.
                Context appContext = AppGlobals.getApplication();
                SharedPerformanceManager sp = SharedPerformanceManager.getInstance(appContext);
                LogManager.logDebug("LoginUtils", "logout Singepage");
                // 清理用户信息
                clearUserInfo(sp);

                MessageNumberEntity messageNumberEntity = new MessageNumberEntity();
                EventBus.getDefault().post(messageNumberEntity);
                sp.clearQueueData();

                AndroidVersion.setLoggedOutFlag(true);

                // 通知登录状态变化
                LoginEventEntity logoutEntity = new LoginEventEntity(104);
                logoutEntity.sendToTarget();

                LoginEventEntity updateMemberEntity = new LoginEventEntity(181);
                updateMemberEntity.sendToTarget();
                break;
            case 4:
            case 5:
                postLoginEvent(currentFlag, 0);
                break;
            default:
                break;
        }
    }

    public static void notifyLoginSuccess(int currentFlag, Callback callback) {
        LoginEntity loginEntity;
        switch (currentFlag) {
            case 84:
            case 85:
                // The entity carries login state 1 together with the flag it was called with.
                loginEntity = new LoginEntity();
                loginEntity.setLoginState(1);
                loginEntity.setCurrentFlag(currentFlag);
                if (callback != null) {
                    callback.onSuccess(loginEntity);
                }
                break;
            default:
                break;
        }
    }

    public static void notifyLoginFailure(int currentFlag, Callback callback) {
        LoginEntity loginEntity;
        switch (currentFlag) {
            case 84:
            case 85:
                loginEntity = new LoginEntity();
                loginEntity.setLoginState(0);
                loginEntity.setCurrentFlag(currentFlag);
                // Failure is also delivered through onSuccess, with login state 0, so receivers
                // tell the outcomes apart by the state and not by the method.
                if (callback != null) {
                    callback.onSuccess(loginEntity);
                }
                break;
            default:
                break;
        }
    }

    public static void postLoginEvent(int currentFlag, int loginState) {
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setLoginState(loginState);
        loginEntity.setCurrentFlag(currentFlag);
        EventBus.getDefault().post(loginEntity);
    }

    /**
     * 通知抢购登录结果
     *
     * @param isSuccess 是否登录成功
     * @param num 当前标识
     */
    public static void notifySingleMsgLoginResult(boolean isSuccess, int num) {

        // Only flag 162 posts anything: code 160 on success and 161 on failure, with a null first
        // argument.
        if (num == 162) {
            LogManager.logInfo("LoginUtils", "通知抢购登录结果 isSuccess = ");
            int code = isSuccess ? 160 : 161;
            SingleMsgEvent event = new SingleMsgEvent(null, code);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Differs from showLoginDialog only in the first ChangeDialogEvent argument, which is 0 here
     * and 1 there.
     */
    public static void dismissLoginDialog(int currentFlag) {
        // 触发更改dialog事件
        ChangeDialogEvent changeDialogEvent = new ChangeDialogEvent(0, currentFlag);
        EventBus.getDefault().post(changeDialogEvent);
    }

    public static void showLoginDialog(int currentFlag) {
        // 触发更改dialog事件
        ChangeDialogEvent changeDialogEvent = new ChangeDialogEvent(1, currentFlag);
        EventBus.getDefault().post(changeDialogEvent);
    }

    /**
     * 判断 WebView 加载指定 URL 前是否需要处理登录相关逻辑
     * 
     * @param context Context 上下文
     * @param webView WebView 实例
     * @param url URL 字符串
     * @return true 已处理登录相关逻辑，false 无需处理
     */
    public static boolean shouldInterceptThirdDomainLogin(Context context, WebView webView, String url) {
        if (BaseUtils.isBlankString(url)) {
            LogManager.logError("LoginUtils", "shouldNeedLoginThirdDomain url is null");
            return false;
        }
        LogManager.logInfo("LoginUtils", "shouldNeedLoginThirdDomain url = ");
        //判断是否需要登录
        if (isThirdDomainAuthorizeUrl(context, url)) {
            // A login within the last 15 minutes loads the url directly with the bearer token;
            // loadUrlWithToken cannot return false here because a recent login already implies a
            // non-blank token. Otherwise the url goes through the applogin page, which returns
            // false only if encoding fails.
            boolean recentlyLoggedIn = isRecentlyLoggedIn();
            if (recentlyLoggedIn) {
                return loadUrlWithToken(webView, url);
            } else {
                return loadUrlWithLoginPrefix(context, webView, url);
            }
        }
        return false;
    }

    /**
     * 判断 WebView 加载指定 URL 前是否需要登录校验
     * 
     * @param context Context 上下文
     * @param url URL 字符串
     * @return true 需要登录校验
     */
    public static boolean needsLoginForThirdDomain(Context context, String url) {
        // Matches if the url's host is a whole entry of the list. Returns true only when there is
        // no login in the last 15 minutes and the url is not the applogin wrapper.
        if (!LiteSDKUtils.isLiteSessionNeeded()) {
            // Unlike shouldInterceptThirdDomainLogin, this check applies only when a lite session
            // is needed. It compares the url's host with whole list entries instead of searching
            // the url for a substring.
            return false;
        }
        if (BaseUtils.isBlankString(url)) {
            return false;
        }
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        String appNeedLoginThirdDomain = sp.getEncryptString("appNeedLoginThirdDomainNew", "");
        boolean blankString = BaseUtils.isBlankString(appNeedLoginThirdDomain);
        if (blankString) {
            return false;
        }
        String host = UriUtils.getHostFromString(url);
        boolean shouldIntercept = false;
        boolean noHost = BaseUtils.isBlankString(host);
        if (noHost) {
            return false;
        }
        // Example: with the list "a.example.org,b.example.org", host example.org does not match,
        // because in each entry the character before it is a dot. Host b.example.org matches,
        // because it follows a comma and ends the string.
        boolean needLogin = isDomainListEntry(appNeedLoginThirdDomain, host);
        if (needLogin && !url.contains("account/applogin")) {
            boolean recentlyLoggedIn = isRecentlyLoggedIn();
            if (!recentlyLoggedIn) {
                shouldIntercept = true;
            }
        }

        return shouldIntercept;

    }

    /**
     * 判断域名是否为域名列表中的完整一项
     *
     * @param domains 域名列表
     * @param host 域名
     * @return true 是列表中的一项，不只是某一项的一部分
     */
    public static boolean isDomainListEntry(String domains, String host) {
        // Entries are separated by any character other than a letter, a digit, '_', '.' or '-'.
        return Pattern.compile("(^|[^\\w.-])" + Pattern.quote(host) + "($|[^\\w.-])").matcher(domains).find();
    }
}
