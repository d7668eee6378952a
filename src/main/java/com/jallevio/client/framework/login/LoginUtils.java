/*
 * Decides whether the user counts as logged in, caches membership info, clears stored user data on
 * logout and routes web views either to a token-authorised load or through a login page. Login
 * checks combine encrypted SharedPerformanceManager values (uid, session_state, up_lite_rt) with a
 * content-provider query for the device account. awaitUpLoginStatus runs that query on a pool
 * thread with a one-second wait and may fall back to NativeLoginManager's silent sign-in. Results
 * and dialog requests go out as EventBus posts or Callback calls keyed by an integer flag, and
 * static fields hold shared state: tokens, last login time and the user-info cache flags.
 */
package com.jallevio.client.framework.login;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.constant.Constants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.common.entities.ChangeDialogEvent;
import com.jallevio.client.framework.entity.LoginEntity;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.runnable.UserInfoRequest;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.framework.utils2.SpDecryptUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginUtils {
    /**
     * Epoch milliseconds as a digit string, as isSessionFresh parses it; clearUserInfo sets it to
     * "".
     */
    public static String lastLoginTime;
    /**
     * Read through getAccessToken, which returns "" when decryption throws.
     */
    public static String accessToken;
    public static String refreshToken;
    /**
     * Turns checkLoginStatus's three-way result into a boolean, with null meaning not logged in.
     * No callback is passed, so a failed provider query never falls back to silent sign-in here.
     */
    public static boolean isLoggedIn(Context context) {
        Boolean status = checkLoginStatus(context, null);
        return status != null ? status : false;
    }
    /**
     * True only when the provider passes the trusted check and its first row has hasLogin equal to
     * 1. A null context, a refused privacy agreement (the preference defaults to agreed), an
     * untrusted provider, an empty cursor, SecurityException or RuntimeException all give false.
     * Only other exceptions give null, which callers read as unknown.
     */
    public static Boolean queryUpLoginStatus(Context context) {
            if (context == null) {
                return false;
            }
            // 隐私协议未同意时不查询账号登录状态
            if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true)) {
                return false;
            }
            ContentResolver contentResolver = context.getContentResolver();
            String uri = "content://com.huawei.hwid.api.provider/has_login";
            Uri contentUri = Uri.parse(uri);
            Boolean loginStatus = false;
            if (BaseUtils.isTrustedProvider(context, contentUri)) {
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(contentUri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int status = cursor.getInt(cursor.getColumnIndex("hasLogin"));
                        if (status == 1) {
                            loginStatus = true;
                        }
                    }
                } catch (SecurityException e) {
                    LogMaker.Companion.error("LoginUtils", "queryUpLoginStatus SecurityException");
                } catch (RuntimeException e) {
                    LogMaker.Companion.error("LoginUtils", "error");
                } catch (Exception e) {
                    LogMaker.Companion.error("LoginUtils", "cursor error:com.jallevio.client.login.LoginUtil.queryUpLoginStatus");
                    loginStatus = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                LogMaker.Companion.info("LoginUtils", "hasLogin:" + loginStatus);
                return loginStatus;
            }
            return false;
    }
    /**
     * Membership cache: queryUserInfo fills both flags and resetLoginFlags clears both.
     */
    public static boolean loginSuccess = false;
    public static boolean userInfoLoaded = false;

    /**
     * Once userInfoLoaded is set, the callback gets the cached loginSuccess at once and no request
     * is sent. When the user is not logged in, it returns without calling the callback at all.
     */
    public static synchronized void queryUserInfo(Context context, CallBackListener<Boolean> callback) {
        if( userInfoLoaded )
        {
            if( null != callback )
            {
                callback.listener(loginSuccess);
            }
            LogMaker.Companion.info("LoginUtils", "queryUserInfo already has data");
            return;
        }

        if (!isLoggedIn(context)) {
            return;
        }

        LoginRequest request = new UserInfoRequest(new ITaskDataCallBack() {
            @Override
            public void postResult(ResponseBean responseBean) {
                // A null or wrong-type response leaves the cache unset and does not call the
                // callback.
                if (responseBean == null || !(responseBean instanceof MemberStatusResBean)) {
                    LogMaker.Companion.info("LoginUtils", "query user info result null or type error");
                    return;
                }

                MemberStatusResBean memberStatusBean = (MemberStatusResBean) responseBean;

                // loginSuccess here is the account's consume-year validity, not the sign-in
                // outcome. Only this path sets userInfoLoaded, so failed requests let the next
                // call try again.
                loginSuccess = CommonUtils.isConsumeYearValid(memberStatusBean.getAccount());
                userInfoLoaded = true;

                if (callback != null) {
                    callback.listener(loginSuccess);
                }
            }

            /**
             * 查询信息错误
             */
            @Override
            public void onError() {
                // Errors report false to the callback but leave the cache untouched.
                if ( null != callback )
                {
                    callback.listener( false );
                }
                LogMaker.Companion.error("LoginUtils", "query user info fail and enter error");
            }
        }, context);
        HttpManager.submit(request.prepareRequest(), request.getHttpCallback());
    }

    /**
     * Type 1 is the hide code LoginDialogEvent handles; the flag travels with the event.
     */
    public static void hideLoadingDialog(int currentFlag) {
        ChangeDialogEvent dialogEvent = new ChangeDialogEvent(1, currentFlag);
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Posts a LoginEntity whose state is 1 for logged in and 0 for logged out, as the dispatch
     * helpers below use it.
     */
    public static void postLoginState(int currentFlag, int state) {
        LoginEntity entity = new LoginEntity();
        entity.setLoginState(state);
        entity.setCurrentFlag(currentFlag);
        EventBus.getDefault().post(entity);
    }

    /**
     * Only flag 162 posts a message, code 160 on success and 161 on failure; any other flag does
     * nothing.
     */
    public static void notifyPurchaseLoginResult(boolean isSuccess, int eventBizActionFlag) {
        if (eventBizActionFlag == 162) {
            LogMaker.Companion.info("LoginUtils", "\u901a\u77e5\u62a2\u8d2d\u767b\u5f55\u7ed3\u679c isSuccess = ");
            int msgCode = isSuccess ? 160 : 161;
            SingleMsgEvent msgEvent = new SingleMsgEvent(null, msgCode);
            EventBus.getDefault().post(msgEvent);
        }
    }

    /**
     * Type 0 is the show code; only the LoginDialogEvent whose activity is on top displays the
     * dialog.
     */
    public static void showLoadingDialog(int currentFlag) {
        ChangeDialogEvent dialogEvent = new ChangeDialogEvent(0, currentFlag);
        EventBus.getDefault().post(dialogEvent);
    }

    /**
     * Returns true when it has started loading the page itself: with a login under 15 minutes old
     * it loads the URL with a bearer token, otherwise it routes the web view through the login
     * page. URLs that are not authorize URLs return false and are left to the caller.
     */
    public static boolean shouldNeedLoginThirdDomain(Context mContext, WebView webView, String url) {
        if (BaseUtils.isEmpty(url)) {
            LogMaker.Companion.error("LoginUtils", "shouldNeedLoginThirdDomain url is null");
            return false;
        }
        LogMaker.Companion.info("LoginUtils", "shouldNeedLoginThirdDomain url = ");
        if (isAuthorizeUrl(mContext, url)) {
            return isRecentlyLoggedIn() ? loadUrlWithToken(webView, url) : addLoginPrefix(mContext, webView, url);
        }
        return false;
    }

    /**
     * Returns false without loading when no token can be decrypted. Otherwise it loads the URL
     * with an Authorization: Bearer header and returns true, even when loadUrl throws the caught
     * exception.
     */
    public static boolean loadUrlWithToken(WebView webView, String url) {
        String token = getAccessToken();
        if (BaseUtils.isEmpty(token)) {
            LogMaker.Companion.error("LoginUtils", "token is null from sp");
            return false;
        }

        LogMaker.Companion.info("LoginUtils", "token is valid");
        try {
            Map<String, String> additionalHeaders = new HashMap<>();
            additionalHeaders.put("Authorization", "Bearer " + token);
            webView.loadUrl(url, additionalHeaders);
        } catch (ArrayIndexOutOfBoundsException e) {
            LogMaker.Companion.error("LoginUtils", "load url header exception");
        }
        return true;
    }

    public static boolean addLoginPrefix(Context mContext, WebView webView, String url) {
        try {
            // The target URL is encoded twice before it becomes the url query parameter of the
            // login page.
            String encodeUrl = URLUtils.encodeUtf8(url);
            encodeUrl = URLUtils.encodeUtf8(encodeUrl);
            String loginUrl = EnvConstants.getBaseUrl() + "/account/applogin?url=" + encodeUrl;
            LogMaker.Companion.info("LoginUtils", "add login prefix");
            ComponentLoginUtils.loginWithWebView(mContext, 20, webView, loginUrl);
            return true;
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error("LoginUtils", "addLoginPrefix:");
        }
        return false;
    }

    /**
     * All four conditions must hold: the URL passes the filter list, matches a configured
     * third-party domain, is an OAuth v2 or v3 authorize URL, and is not a login-wrapped URL. The
     * last check keeps addLoginPrefix's own output, which contains account/applogin, from being
     * wrapped again.
     */
    public static boolean isAuthorizeUrl(Context mContext, String url) {
        return FilterUtil.isInUrlFilterList(url) && isInThirdDomainList(mContext, url)
                && !url.contains("account/applogin")
                && (url.contains("oauth2/v2/authorize") || url.contains("oauth2/v3/authorize"));
    }

    /**
     * Picks the login or logout handler by the current login state; each handler acts only on the
     * flags it recognises.
     */
    public static void dispatchLoginStatus(Context context, int currentFlag) {
        if (isLoggedIn(context)) {
            handleLoginRequestCode(currentFlag);
        } else {
            handleLogoutRequest(currentFlag);
        }
    }

    /**
     * Only flags 84 and 85 reach the callback, carrying login state 1 or 0.
     */
    public static void dispatchLoginCallback(Context context, int currentFlag, Callback callback) {
        if (isLoggedIn(context)) {
            notifyLoginSuccess(currentFlag, callback);
        } else {
            notifyLogoutCallback(currentFlag, callback);
        }
    }

    /**
     * Makes the next queryUserInfo call fetch from the network again.
     */
    public static void resetLoginFlags() {
        userInfoLoaded = false;
        loginSuccess = false;
    }

    /**
     * The per-user key is built from the stored uid before uid is blanked, so this order must
     * stay. A null manager skips all local clearing, but the component login info and web cache
     * are cleared either way.
     */
    public static void clearUserInfo(SharedPerformanceManager sp) {
        if (null != sp) {
            LogMaker.Companion.error("LoginUtils", "clearUserInfo");
            String userID = "";
            userID = "live_account" + sp.getEncryptString("uid", "");
            sp.remove(userID);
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
            // lastLoginTime becomes "", so isSessionFresh returns false afterwards whatever the
            // token decrypts to.
            setAccessToken("");
            setLastLoginTime("");
        }
        ComponentLoginUtils.clearLoginUserInfo();
        ComponentLoginUtils.releaseServiceWebCache();
    }

    /**
     * Flag 2 sends LoginEventEntity 30 and flags 4 and 5 post login state 1; any other flag is
     * ignored.
     */
    public static void handleLoginRequestCode(int currentFlag) {
        switch (currentFlag) {
            case 2:
                LogMaker.Companion.info("LoginUtils", "FROM_USERCENTER");
                new LoginEventEntity(30).sendToTarget();
                break;
            case 4:
            case 5:
                postLoginState(currentFlag, 1);
                break;
        }
    }

    public static void notifyLoginSuccess(int currentFlag, Callback callback) {
        if (currentFlag == 84
                || currentFlag == 85) {
            LoginEntity entity = new LoginEntity();
            entity.setLoginState(1);
            entity.setCurrentFlag(currentFlag);
            if (callback != null) {
                callback.onSuccess(entity);
            }
        }
    }

    /**
     * Flag 1 performs the full local logout: clear stored user info, post an empty
     * MessageNumberEntity, clear queued data, call Constants.setLoggingEnabled(true), then send
     * events 104 and 181. Flags 4 and 5 only post state 0.
     */
    public static void handleLogoutRequest(int currentFlag) {
        switch (currentFlag) {
            case 1:
                SharedPerformanceManager sp = SharedPerformanceManager.getInstance(BaseApplication.getApplication());
                LogMaker.Companion.debug("LoginUtils", "logout Singepage");
                LoginUtils.clearUserInfo(sp);
                MessageNumberEntity msgEntity = new MessageNumberEntity();
                EventBus.getDefault().post(msgEntity);
                sp.clearQueueData();
                Constants.setLoggingEnabled(true);
                new LoginEventEntity(104).sendToTarget();
                new LoginEventEntity(181).sendToTarget();
                break;
            case 4:
            case 5:
                postLoginState(currentFlag, 0);
                break;
        }
    }

    public static void notifyLogoutCallback(int currentFlag, Callback callback) {
        if (currentFlag == 84
                || currentFlag == 85) {
            LoginEntity entity = new LoginEntity();
            entity.setLoginState(0);
            entity.setCurrentFlag(currentFlag);
            if (callback != null) {
                callback.onSuccess(entity);
            }
        }
    }

    /**
     * Requires a non-empty stored uid, then returns true only when session_state is true and the
     * account query says logged in. An unknown (null) query result returns defaultStatus, which
     * checkLoginStatus passes as null. Example: uid present, session_state true and query false
     * give false.
     */
    public static Boolean resolveLoginStatus(Context context,
                                              ILoginCallback loginCallback,
                                              Boolean defaultStatus,
                                              SharedPerformanceManager sp) {
        if (TextUtils.isEmpty(sp.getEncryptString("uid", ""))) {
            return false;
        }
        boolean isSessionActive = sp.getBoolean2("session_state", false);
        Boolean isUpLoginSuccess = awaitUpLoginStatus(context, loginCallback);

        if (isUpLoginSuccess == null) {
            return defaultStatus;
        }

        return isSessionActive && isUpLoginSuccess;
    }

    /**
     * Requires a non-empty decrypted token and an all-digit lastLoginTime. Example: last login
     * 1,000,000 ms, now 1,500,000 ms, delayTime 900,000: 500,000 < 900,000, so it is fresh. An
     * empty or non-numeric timestamp is never fresh.
     */
    public static boolean isSessionFresh(long delayTime) {
        if (BaseUtils.isEmpty(getAccessToken())) {
            return false;
        }
        String timestamp = getLastLoginTime();
        if (!TextUtils.isEmpty(timestamp) && TextUtils.isDigitsOnly(timestamp)) {
            return System.currentTimeMillis() - Long.parseLong(timestamp) < delayTime;
        }
        return false;
    }

    public static boolean isRecentlyLoggedIn() {
        // 15 * 60 * 1000 = 900,000 ms, a 15-minute window.
        return isSessionFresh(15 * 60 * 1000L);
    }

    /**
     * Runs the same age test on the stored lite login timestamp; 432,000,000 ms is 5 days
     * (432,000,000 / 86,400,000).
     */
    public static boolean isLiteLoginValid() {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(BaseApplication.getApplication());
        String timestamp = sp.getEncryptString("lite_Login_succeed_ts", "");
        if (!TextUtils.isEmpty(timestamp) && TextUtils.isDigitsOnly(timestamp)) {
            return System.currentTimeMillis() - Long.parseLong(timestamp) < 432000000;
        }
        return false;
    }

    /**
     * The configured list is comma-separated. The URL must pass URLUtils.isSecureUrl and contain a
     * non-empty entry anywhere as a substring; empty entries, as in "a,,b", are skipped.
     */
    public static boolean isInThirdDomainList(Context context, String url) {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        String thirdDomainStr = sp.getEncryptString("appNeedLoginThirdDomainNew", "");
        if (BaseUtils.isEmpty(thirdDomainStr)) {
            return false;
        }
        String[] thirdDomainUrls = thirdDomainStr.split(",");
        if (thirdDomainUrls == null) {
            LogMaker.Companion.error("LoginUtils", "thirdDomainUrls is null");
            return false;
        }
        for (String domain : thirdDomainUrls) {
            if (!BaseUtils.isEmpty(domain) && URLUtils.isSecureUrl(url) && url.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when lite sessions are needed, the URL, list and host are non-empty, the host is a
     * list entry, the URL is not login-wrapped, and the last login is missing or older than 15
     * minutes.
     */
    public static boolean needsThirdDomainLogin(Context context, String url) {
        if (!LiteSDKUtils.isLiteSessionNeeded()) {
            return false;
        }
        if (BaseUtils.isEmpty(url)) {
            return false;
        }

        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        String thirdDomainStr = sp.getEncryptString("appNeedLoginThirdDomainNew", "");
        if (BaseUtils.isEmpty(thirdDomainStr)) {
            return false;
        }
        // The host must match a whole entry of the list, not just part of one.
        String host = UriUtils.getHost(url);
        if (BaseUtils.isEmpty(host)) {
            return false;
        }
        return unnamed.LoginUtils.isDomainListEntry(thirdDomainStr, host)
                && !url.contains("account/applogin") && !isRecentlyLoggedIn();
    }

    /**
     * Runs queryUpLoginStatus on the pool thread and blocks the caller for up to 1000 ms. The
     * one-element array lets the runnable hand its Boolean back, and the latch makes that write
     * visible once await returns true. A timeout returns false; an interruption is logged and the
     * array's current value is used.
     */
    public static Boolean awaitUpLoginStatus(final Context context, final ILoginCallback loginCallback) {
        LogMaker.Companion.info("LoginUtils", "aWaitIsUpLogin start time = " + System.currentTimeMillis());
        final Boolean[] isLoggedIn = {false};
        final CountDownLatch latch = new CountDownLatch(1);
        // 异步执行登录状态检查并计数为1
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public void run() {
                isLoggedIn[0] = queryUpLoginStatus(context);
                latch.countDown();
            }
        });
        try {
            // 最多等待1秒钟以完成异步操作
            boolean completed = latch.await(1000, TimeUnit.MILLISECONDS);
            if (!completed) {
                // 超时处理
                return false;
            }
        } catch (InterruptedException e) {
            // 异常处理
            LogMaker.Companion.info("LoginUtils", "aWaitIsUpLogin error , msg is ");
        }

        // A null result means the query failed. With a callback, silent sign-in starts, its answer
        // arrives later through the callback, and null is returned; without a callback, null
        // becomes false.
        if (null == isLoggedIn[0]) {
            if (null != loginCallback) {
                new LoginStatusByAccounts().queryLoginStatus(loginCallback);
            } else {
                isLoggedIn[0] = false;
            }
        }

        LogMaker.Companion.info("LoginUtils", "aWaitIsUpLogin end time = " + System.currentTimeMillis());

        return isLoggedIn[0];
    }

    /**
     * Never returns null: no callback is passed, so unknown results end as false.
     */
    public static boolean isUpLoggedIn(Context mContext) {
        Boolean status = awaitUpLoginStatus(mContext, null);
        if (status == null) {
            return false;
        }
        return status;
    }

    /**
     * Without lite sessions, uid, session_state and the account query decide, and an unknown
     * result stays null. With lite sessions, a stored up_lite_rt value is required and then
     * session_state alone decides.
     */
    public static Boolean checkLoginStatus(Context mContext, ILoginCallback loginCallback) {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(mContext);
        if (!LiteSDKUtils.isLiteSessionNeeded()) {
            return resolveLoginStatus(mContext, loginCallback, null, sp);
        }
        String jws = sp.getEncryptString("up_lite_rt", "");
        if (TextUtils.isEmpty(jws)) {
            return false;
        }
        return sp.getBoolean2("session_state", false);
    }

    /**
     * Fills the user-info cache with no callback; does nothing once it is loaded.
     */
    public static void refreshUserInfo(Context context) {
        LoginUtils.queryUserInfo(context, null);
    }

    public static void setLastLoginTime(String lastLoginTime) {
        LoginUtils.lastLoginTime = lastLoginTime;
    }

    /**
     * Stores the result of SpDecryptUtils.decrypt on the argument, not the argument itself.
     */
    public static void setAccessToken(String accessToken) {
        LoginUtils.accessToken = SpDecryptUtils.decrypt(BaseApplication.getApplication(), accessToken);
    }

    public static void setRefreshToken(String refreshToken) {
        LoginUtils.refreshToken = SpDecryptUtils.decrypt(BaseApplication.getApplication(), refreshToken);
    }

    public static boolean isLoginSuccess() {
        return loginSuccess;
    }

    /**
     * Returns the value just set, not the previous one.
     */
    public static boolean setLoginSuccess(boolean loginSuccess) {
        LoginUtils.loginSuccess = loginSuccess;
        return loginSuccess;
    }

    public static boolean setUserInfoLoaded(boolean userInfoLoaded) {
        LoginUtils.userInfoLoaded = userInfoLoaded;
        return userInfoLoaded;
    }

    public static String getLastLoginTime() {
        return lastLoginTime;
    }

    /**
     * Any exception from decryption yields "", which callers treat as no token.
     */
    public static String getAccessToken() {
        String result = "";
        try {
            result = SpDecryptUtils.decryptWithIv(BaseApplication.getApplication(), accessToken, "");
        } catch (Exception e) {
        }
        return result;
    }

    public static String getRefreshToken() {
        String result = "";
        try {
            result = SpDecryptUtils.decryptWithIv(BaseApplication.getApplication(), refreshToken, "");
        } catch (Exception e) {
        }
        return result;
    }
}
