/*
 * Intercepts each request to handle the euid cookie, save response cookies and detect result code
 * 200916. Before sending, a request whose Cookie header carries euid is answered locally once the
 * server has reported code 200916 in a response message. Otherwise the request proceeds. A
 * successful response then has its Set-Cookie values written to encrypted shared preferences and,
 * when the request's INetConfig asks, to the WebView cookie store. Finally, for a logged-in user,
 * the body is read and rebuilt. euidValid and euidResponse are shared by every request on this
 * instance, while euidHad is per thread and must be reset before buildEuidInvalidResponse sets it
 * and processCookies reads it.
 */
package com.jallevio.client.framework.interceptor.netkit;

import android.app.Activity;
import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.jallevio.network.INetConfig;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.CookieManagerHelper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * cookie拦截器
 *
 */
public class CookieInterceptorNew extends Interceptor {
    /**
     * Template for the locally built response in buildEuidInvalidResponse, stored by
     * handleLoginMessage. While it is null, no local response is built even if euidValid is false.
     */
    public Response euidResponse;
    public Context context;
    /**
     * Instance-wide rather than per thread, so once handleLoginMessage clears it, every later
     * request carrying euid on any thread is affected.
     */
    public boolean euidValid = true;
    /**
     * Reset at the start of every intercept call, then set when the outgoing Cookie header
     * contains euid. Held per thread, so concurrent requests do not overwrite each other's flag.
     */
    public final ThreadLocal<Boolean> euidHad = new ThreadLocal<>();

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CookieInterceptorNew(Context context) {
        this.context = context;
    }

    /**
     * Acts only when a current activity exists and is neither destroyed nor finishing; otherwise
     * the call does nothing and is not retried.
     */
    public final void redirectToLogin() {
        Activity curActivity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        if (curActivity != null && !curActivity.isDestroyed() && !curActivity.isFinishing()) {
            LogMaker.Companion.info("CookieInterceptorNew", "new checkResponseLogin is not login ");
            ComponentLoginUtils.loginInBackground(curActivity, "CookieInterceptorNew");
        }
    }


    /**
     * Reading the body consumes it, so once it is read a rebuilt response carrying the same bytes
     * is returned; a failed read throws. Null tells the caller to keep the original; unsuccessful,
     * body-less or logged-out responses are not touched.
     */
    public final Response checkResponseLogin(Response<ResponseBody> response) throws IOException {
        if (response == null || response.getBody() == null || !response.isSuccessful()) {
            return null;
        }
        // The login check comes before the body is read, so a logged-out user's response keeps its
        // unread body stream.
        boolean isLogin = LoginUtils.isLoggedIn(JallevioFrameworkApplication.getInstance());
        if (!isLogin) {
            return null;
        }
        byte[] responseBytes = null;
        try {
            responseBytes = response.getBody().bytes();
            String bodyString = "";
            if (responseBytes != null) {
                bodyString = new String(responseBytes, StandardCharsets.UTF_8);
            }
            if (!BaseUtils.isEmpty(bodyString)) {
                JSONObject body = new JSONObject(bodyString);
                if (body.has("resultCode") && "200916".equals(body.getString("resultCode"))) {
                    redirectToLogin();
                }
            }
        } catch (IOException e) {
            LogMaker.Companion.error("CookieInterceptorNew", "checkResponseLogin IOException");
            throw e;
        } catch (Exception e) {
            LogMaker.Companion.error("CookieInterceptorNew", "checkResponseLogin Exception");
        }
        // If bytes() returned null, the caller receives an empty body.
        return rebuildResponse(response, responseBytes == null ? new byte[0] : responseBytes);
    }

    /**
     * createBuilder keeps the original status and other fields and swaps only the body; the
     * content type is copied from the original body, which must not be null here.
     */
    public final Response rebuildResponse(Response<ResponseBody> response, byte[] responseBytes) {
        ResponseBody body = ResponseBodyProviders.create(MediaType.parse(response.getBody().getContentType()),
                responseBytes);
        return response.createBuilder()
                .body(body)
                .build();
    }

    /**
     * Uses the context given to the constructor; the value 45 is passed through as it stands.
     */
    public final void euidInvalidHandle() {
        LogMaker.Companion.info("CookieInterceptorNew", "euidInvalidHandle");
        ComponentLoginUtils.nativeLoginForResult(context, 45);
    }


    /**
     * parse cookie
     *
     * @param strings cookie
     * @return CookieProperty
     */
    public ArrayList<CookieProperty> parseCookieProperties(String[] strings) {
        // Scans the segments of one Set-Cookie header. Example: ["euid=abc", " Domain=x", "
        // Path=/"] gives domain "x" and key "euid=abc". The list always holds exactly one entry,
        // and key stays null when no segment qualifies.
        ArrayList<CookieProperty> cookieStrings = new ArrayList<>();
        String domain = null;
        String key = null;
        for (String string : strings) {
            String lowerStr = string.toLowerCase(Locale.ENGLISH);
            // The match ignores case, and the value after "domain=" is trimmed; a later Domain
            // segment overwrites an earlier one.
            if (lowerStr.indexOf("domain=") > -1) {
                domain = string.substring(lowerStr.indexOf("domain=") + "domain=".length()).trim();

            } else if (string.contains("=") && !lowerStr.contains("domain=") && !lowerStr.contains("path=")) {
                key = string.trim();
            } else {
                LogMaker.Companion.error("", "");
            }
        }

        // Without a Domain attribute, the cookie is written for the mall domain.
        if (domain == null) {
            domain = URLConstants.getMallDomain();
        }
        cookieStrings.add(new CookieProperty(domain, key));
        return cookieStrings;
    }

    /**
     * Parses the status message, not the body, as JSON; a message that is not JSON, or one without
     * a "code" key, makes getString or the constructor throw JSONException, which is only logged.
     */
    public final void handleLoginMessage(Response response) {
        String msg = response.getMessage();
        if (msg == null) {
            return;
        }
        try {
            JSONObject msgJson = new JSONObject(msg);
            if (msgJson.getString("code").equals("200916")) {
                euidValid = false;
                this.euidResponse = response;
                euidInvalidHandle();
            }

        } catch (JSONException e) {
            LogMaker.Companion.error("CookieInterceptorNew", "handleMsg JSONException");
        }
    }

    /**
     * Sets euidHad only when the Cookie header contains euid. When euidValid is false and a stored
     * response exists, the request is answered with code 200916 and a text body and is never sent;
     * otherwise null lets intercept proceed.
     */
    public final Response buildEuidInvalidResponse(String cookie) {
        if (cookie == null || !cookie.contains("euid")) {
            return null;
        }

        euidHad.set(Boolean.TRUE);

        if (!euidValid) {
            ResponseBody body = ResponseBodyProviders.create(MediaType.parse("text"), "euid invalid");
            if (euidResponse != null) {
                return euidResponse.createBuilder()
                        .body(body)
                        .code(200916)
                        .message("euid invalid")
                        .build();
            }
        }

        return null;
    }

    /**
     * Runs when the config asks to save cookies or the request carried euid. In either case a
     * successful response is checked by handleLoginMessage, but cookies are saved only when
     * isNeedCookie is true.
     */
    public final void processCookies(Response response, boolean isNeedCookie, boolean isNeedPutCartId) {
        if (isNeedCookie || Boolean.TRUE.equals(euidHad.get())) {
            if (response.isSuccessful()) {
                handleLoginMessage(response);
                // The header list is looked up under both spellings of Set-Cookie.
                if (isNeedCookie) {
                    //需要添加cookie
                    saveCookies(NetUtils.getResponseHeaderList(response, "Set-Cookie"), isNeedPutCartId);
                    saveCookies(NetUtils.getResponseHeaderList(response, "set-cookie"), isNeedPutCartId);
                }
            }
        }
    }

    /**
     * 拦截器
     *
     * @param chain 拦截器链
     * @return Response
     * @throws IOException 请求异常
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            return null;
        }

        Request request = chain.request();
        boolean isNeedCookie = false;
        boolean isNeedPutCartId = false;
        // Reset before anything else, so a value left by an earlier request on a reused thread
        // cannot make processCookies run for this one.
        euidHad.set(Boolean.FALSE);

        // Checked before the tag is read and before proceeding, so a flagged euid never reaches
        // the network.
        Response euidInvalidResponse = buildEuidInvalidResponse(NetUtils.getRequestHeader(request, "Cookie"));
        if (euidInvalidResponse != null) {
            return euidInvalidResponse;
        }

        Object config = request.getTag();
        INetConfig netConfig = null;
        if (config instanceof INetConfig) {
            netConfig = (INetConfig) config;
        }

        // Untagged requests keep both flags false, but processCookies can still run for them when
        // they carried euid.
        if (netConfig != null) {
            isNeedCookie = netConfig.isSaveCookie();
            isNeedPutCartId = netConfig.isLiteLogin();
        }

        Response response = chain.proceed(request);

        processCookies(response, isNeedCookie, isNeedPutCartId);

        // Runs after cookie processing. A non-null result must be returned because it carries the
        // bytes of the original body, which has now been consumed.
        Response responseBuild = checkResponseLogin(response);
        if (responseBuild != null) {
            return responseBuild;
        }
        return response;
    }


    /**
     * 将cookie写入WebView的cookie管理器
     *
     * @param webCookieManager webView的cookie管理类
     * @param strings          cookie字符串
     * @param value            cookie
     */
    public void writeCookies(CookieManagerHelper webCookieManager, String[] strings, String value) {
        // Every parsed domain receives the whole raw header as its cookie value. A hasLogin cookie
        // holding the current time in milliseconds is then set on the mall domain, and the store
        // is flushed.
        if (strings == null) {
            return;
        }
        ArrayList<CookieProperty> cookieProperties = parseCookieProperties(strings);
        for (CookieProperty cookieProperty :
                cookieProperties) {
            webCookieManager.setCookie(cookieProperty.getDomain(), value);
        }
        webCookieManager.setCookie(URLConstants.getMallDomain(), "hasLogin=" + System.currentTimeMillis() + ";  Path=/");
        webCookieManager.flush();
    }


    /**
     * Makes two passes. First, only when isNeedPutCartId is true, each whole header is written to
     * the WebView. Second, each header is split on ';' and every segment, attributes included,
     * goes to saveCookieValues.
     */
    public final void saveCookies(List<String> cookies, boolean isNeedPutCartId) {
        if (cookies == null) {
            return;
        }

        SharedPerformanceManager performanceManager = SharedPerformanceManager.getInstance(context);
        if (isNeedPutCartId && !BaseUtils.isListEmpty(cookies)) {
            CookieManagerHelper webCookieManager = CookieManagerHelper.Kit.getInstance();
            for (String cookie : cookies) {
                String[] values = cookie.split(";");
                writeCookies(webCookieManager, values, cookie);
            }
        }
        for (String cookie : cookies) {
            String[] values = cookie.split(";");
            for (String value : values) {
                saveCookieValues(performanceManager, value);
            }
            //x-time的Cookie同步写入WebView
            if (cookie.contains("x-time")) {
                // Cookies containing x-time are copied to the WebView whether or not
                // isNeedPutCartId is set.
                CookieManagerHelper webCookieManager = CookieManagerHelper.Kit.getInstance();
                webCookieManager.setCookie(URLConstants.getMallDomain(), cookie);
                webCookieManager.flush();
            }
        }
    }

    public final void saveUkmcValue(SharedPerformanceManager performanceManager, String value) {
        // The name is trimmed but the value is not, and only the text between the first and second
        // '=' is kept: "__ukmc=a=b" stores "a".
        if (value.contains("__ukmc")) {
            String[] ukmcCookies = value.split("=");
            if (ukmcCookies.length > 1) {
                if ("__ukmc".equals(ukmcCookies[0].trim())) {
                    performanceManager.putEncryptedString("__ukmc", ukmcCookies[1]);
                }
            }
        }
    }

    /**
     * The checks are independent substring tests, so one segment can match several of them; "
     * euid=abc" stores "abc" as euid and also passes the uid substring test.
     */
    public final void saveCookieValues(SharedPerformanceManager performanceManager, String value) {
        if (value.contains("euid")) {
            String[] euids = value.split("=");
            if (euids.length > 1) {
                performanceManager.putEncryptedString("euid", euids[1]);
            }
        }
        // A missing value, or a quoted empty value such as cartId="", stores an empty string,
        // which clears any earlier cartId.
        if (value.contains("cartId")) {
            String[] cartids = value.split("=");
            if (cartids.length > 1 && !"\"\"".equals(cartids[1])) {
                performanceManager.putEncryptedString("cartId", cartids[1]);
            } else {
                performanceManager.putEncryptedString("cartId", "");
            }
        }
        // The name is compared untrimmed, so "uid" matches only without a leading space, as in the
        // first segment of a header.
        if (value.contains("uid")) {
            String[] uids = value.split("=");
            if (uids.length > 1) {
                if ("uid".equals(uids[0])) {
                    performanceManager.putEncryptedString("uid", uids[1]);
                }
            }
        }
        saveUkmcValue(performanceManager, value);
    }

    /**
     * Pairs a target domain with the name=value segment chosen by parseCookieProperties.
     */
    public static class CookieProperty {

        public String domain;
        public String value;

        /**
         * @param domain cookie的domain
         * @param value  cookie值
         */
        public CookieProperty(String domain, String value) {
            this.domain = domain;
            this.value = value;

        }

        public String getDomain() {
            return domain;
        }

    }


}
