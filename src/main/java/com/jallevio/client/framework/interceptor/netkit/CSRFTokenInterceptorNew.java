/*
 * Adds a CSRF token and session cookies to outgoing requests that need one, and recovers when the
 * server rejects the token. intercept asks needsCsrfToken whether a request qualifies and sends it
 * with the current token. On a 403 or 597 reply it marks the token invalid and may fetch a new one
 * through refreshToken, then resends with a Cookie header rebuilt by buildCookieHeader. The token
 * and its validity flag are static and shared by every instance, and refreshToken holds the shared
 * lock so only one fetch runs at a time.
 */
package com.jallevio.client.framework.interceptor.netkit;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.INetConfig;
import com.huawei.jallevio.network.util.NetworkUtils;
import com.jallevio.client.common.utils.JallevioSecureRandomUtils;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.TokenError;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.net.GetRequestEngine;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import com.jallevio.client.framework.utils.CookieShareManager;
import com.jallevio.client.framework.utils2.PrivacyUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import com.jallevio.client.framework.web.UrlIntercepterUtils;
import com.jallevio.client.framework.web.WebCookieUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Map;

/**
 * 请求添加CSRFToken拦截器
 */
public class CSRFTokenInterceptorNew extends Interceptor {
    private static final String TAG = "CSRFTokenInterceptorNew";

    /**
     * 403 and 597 send a reply to handleTokenError; 200917 is both the result code looked for in
     * the error body and the code of the synthetic invalid-token response.
     */
    private static final int TOKEN_ERROR_CODE_1 = 403;
    private static final int TOKEN_ERROR_CODE_2 = 597;
    private static final int TOKEN_ERROR_CODE_3 = 200917;

    /**
     * Being static, it serializes refreshes across all interceptor instances; intercept also takes
     * it before calling refreshToken, which is allowed because Java monitors are reentrant.
     */
    public static final Object lock = new Object();

    /**
     * Set false on any token failure and set true only by a completed fetch; while it is false,
     * intercept refreshes before sending.
     */
    public static volatile boolean tokenValid = true;

    public static volatile String csrfToken;

    public Context context;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CSRFTokenInterceptorNew(Context context) {
        this.context = context;
    }

    /**
     * 获取csrf_token
     *
     * @return csrfToken token
     */
    public static String getCsrfToken() {
        return csrfToken;
    }

    /**
     * Skips the pair only when the name is empty; an empty value is still written as name=, with
     * ';' separating it from earlier pairs.
     */
    public final void appendCookie(final StringBuffer cookies, String cookieName, String cookieValue) {
        // 如果cookie名为空，则跳过当前cookie
        if (!TextUtils.isEmpty(cookieName)) {
            if (cookies.length() > 0) {
                cookies.append(";");
            }
            cookies.append(cookieName).append("=").append(cookieValue);
        }
    }

    /**
     * Appends name=value only when the stored decrypted value is non-empty; the lookup defaults to
     * an empty string, and a null buffer leaves nothing to do.
     */
    public final void appendStoredCookie(final StringBuffer cookies, String cookieName) {
        if (cookies != null) {
            String cookieValue = CookieShareManager.getInstance(context).getDecryptedString(cookieName, "");
            if (!cookieValue.isEmpty()) {
                if (cookies.length() > 0) {
                    cookies.append(";");
                }
                cookies.append(cookieName).append("=").append(cookieValue);
            }
        }
    }

    /**
     * build Cookie 请求头
     *
     * @param urlPath  请求链接
     * @return String
     */
    public String buildCookieHeader(String urlPath) {
        final StringBuffer cookies = new StringBuffer();

        // Because the header always starts with these two pairs, every later append is preceded by
        // ';', e.g. Secure=true;HttpOnly=true;uid=abc;cartId=9.
        cookies.append("Secure=true;");
        cookies.append("HttpOnly=true");
        appendStoredCookie(cookies, "uid");
        if (PrivacyUtils.isPrivacyAgreed()) {
            appendStoredCookie(cookies, "TID");
        }
        appendStoredCookie(cookies, "__ukmc");
        appendStoredCookie(cookies, "euid");
        appendStoredCookie(cookies, "cartId");

        if (JallevioDataUtils.isPrizeUrl(urlPath)) {
            WebCookieUtils.appendCookie(cookies, "arsdata");
            WebCookieUtils.appendCookie(cookies, "arsid");
        }

        // Content-publishing URLs also carry the stored nickname, UTF-8 URL-encoded, and the
        // avatar URL unencoded as userImage; if encoding fails, the nickname is left out and an
        // error is logged.
        if (urlPath.contains("publishContent")) {
            SharedPerformanceManager spManager = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
            String nickName = spManager.getEncryptString("nickName", "");
            try {
                appendCookie(cookies, "nickName", URLUtils.encodeUtf8(nickName));
            } catch (UnsupportedEncodingException e) {
                LogMaker.Companion.error(TAG, "addCommonCookie exception");
            }
            String avatar = spManager.getEncryptString("headPictureURL", "");
            appendCookie(cookies, "userImage", avatar);
        }
        return cookies.toString();
    }

    /**
     * Keeps a Cookie header the caller already set; only when it is empty does it copy the string
     * stored under Cookie in the app's cookie map, and a missing or non-string entry adds nothing.
     */
    public final Request.Builder addCookieHeader(Request request) {
        String requestCookie = NetUtils.getRequestHeader(request, "Cookie");
        Request.Builder requestBuilder = request.newBuilder();
        if (TextUtils.isEmpty(requestCookie)) {
            Map<?, ?> mapCookie = BaseUtils.getCookieMap(JallevioFrameworkApplication.getInstance());
            Object cookieObject = mapCookie.get("Cookie");
            if (cookieObject instanceof String) {
                requestBuilder.addHeader("Cookie", (String) BaseUtils.getCookieMap(JallevioFrameworkApplication.getInstance()).get("Cookie"));
            }
        }
        return requestBuilder;
    }

    /**
     * The token is marked invalid before the body is read, so even an unparseable body leads to
     * the invalid-token response or a later refresh; a refresh starts here only when the body's
     * resultCode is the string 200917.
     */
    public final void handleTokenError(Response<ResponseBody> response) throws IOException {
        tokenValid = false;
        try {
            String responseStr = NetworkUtils.readResponseBody(response);
            Gson gson = new Gson();
            TokenError responseObj = gson.fromJson(responseStr, TokenError.class);
            if (responseObj != null && "200917".equals(responseObj.getResultCode())) {
                refreshToken();
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error(TAG, "JsonSyntaxException");
        } catch (Throwable t) {
            LogMaker.Companion.errorFlagged(TAG, "requestSync second : JsonSyntaxException", true);
            throw new IOException(t.getMessage());
        }
    }

    /**
     * Copies the rejected response with code 200917, message and body "CSRFToken invalid" while
     * the token is still invalid; returns null when the token is valid or there is no response to
     * copy.
     */
    public final Response buildInvalidTokenResponse(Response response) {
        if (!tokenValid) {
            LogMaker.Companion.info(TAG, "intercept3 false");
            ResponseBody responseBody = ResponseBodyProviders.create(MediaType.parse("text"), "CSRFToken invalid");
            if (response != null) {
                return response.createBuilder().body(responseBody).code(TOKEN_ERROR_CODE_3).message("CSRFToken invalid").build();
            }
        }
        return null;
    }

    /**
     * Intercepts the request.
     *
     * @param chain The interceptor's chain.
     * @return The response of the request.
     * @throws IOException An I/O exception is thrown when an error occurs in a request.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response<ResponseBody> response = null;
        if (chain != null && chain.request() != null) {
            Request request = chain.request();
            INetConfig tag = getNetConfig(request);
            String urlPath = request.getUrl();
            if (needsCsrfToken(tag, request.getMethod(), urlPath)) {
                // An already invalid token is refreshed first, and the request is then sent once
                // below with rebuilt headers.
                if (!tokenValid) {
                    synchronized (lock) {
                        refreshToken();
                    }
                } else {
                    try {
                        if (!TextUtils.isEmpty(csrfToken)) {
                            // First attempt with the current token; any reply other than 403 or
                            // 597 is returned as is.
                            request = addCookieHeader(request).addHeader("CsrfToken", csrfToken).build();
                            response = chain.proceed(request);
                            if (TOKEN_ERROR_CODE_1 == response.getCode() || TOKEN_ERROR_CODE_2 == response.getCode()) {
                                handleTokenError(response);
                            } else {
                                return response;
                            }
                        } else {
                            // A null or empty token counts as invalid, so one is fetched before
                            // sending.
                            tokenValid = false;
                            refreshToken();
                        }
                    } catch (Exception e) {
                        LogMaker.Companion.error(TAG, "intercept: exception");
                        // An IOException raised before any response exists goes to the caller;
                        // otherwise the request falls through to the resend below.
                        if (response == null && e instanceof IOException) {
                            throw (IOException) e;
                        }
                    }
                }
                Response tokenInvalidResponse = buildInvalidTokenResponse(response);
                if (tokenInvalidResponse != null) {
                    return tokenInvalidResponse;
                }
                // Headers are replaced rather than added, so the token and Cookie from the first
                // attempt are not duplicated; the Cookie is rebuilt from stored values.
                request = request.newBuilder().removeHeader("CsrfToken")
                        .addHeader("CsrfToken", csrfToken)
                        .removeHeader("Cookie")
                        .addHeader("Cookie", buildCookieHeader(urlPath)).build();
            }
            // Closes the rejected first response before the second call.
            if (response != null) {
                response.close();
            }
            return chain.proceed(request);
        } else {
            return null;
        }
    }

    public final INetConfig getNetConfig(Request request) {
        return request.getTag() instanceof INetConfig ? (INetConfig) request.getTag() : null;
    }

    public final boolean isVrUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return CommonUtils.containsText(url, "/hmi/vr/");
    }

    /**
     * 是否需要添加token
     *
     * @param tag 配置
     * @param method 方法
     * @param url 链接
     * @return 是否添加
     */
    public boolean needsCsrfToken(INetConfig tag, String method, String url) {
        // 拦截器里判断是否需要add_csrf_token
        if (UrlIntercepterUtils.isSkipUrl(url)) {
            LogMaker.Companion.info(TAG, "no need csrfToken post url");
            return false;
        }
        // Skip-listed URLs never get a token. Otherwise a request needs one when its tag is an
        // INetConfig that is streaming or the method is POST, or when its URL contains /hmi/vr/; a
        // POST without an INetConfig tag gets none unless it is a VR URL.
        return ((tag != null && (tag.isStreaming() || "POST".equals(method))) || isVrUrl(url));
    }


    public final void refreshToken() {
        synchronized (lock) {
            // Checked again under the lock, so threads queued behind a completed refresh return
            // without fetching again.
            if (tokenValid) {
                return;
            }
            SecureRandom random = JallevioSecureRandomUtils.getSecureRandom();
            StringBuffer randomBuffer = new StringBuffer();
            // Five random digits, each 0 to 8, are added to the current time in milliseconds to
            // vary the query value; digits 30718 add 30718 ms.
            for (int i = 0; i < 5; i++) {
                randomBuffer.append(random.nextInt(9));
            }
            try {
                long temp = System.currentTimeMillis() + Long.parseLong(randomBuffer.toString());
                String tokenUrl = URLConstants.BASE_URL + "csrftoken.js?";
                Response<ResponseBody> response = fetchToken(tokenUrl + temp);
                if (response == null) {
                    throw new IOException("csrftoken fetch failed");
                }
                String tmp = "";
                if (response.getBody() != null) {
                    byte[] bytes = response.getBody().bytes();
                    tmp = new String(bytes, Charset.forName("UTF-8"));
                }
                // The token is whatever extractCsrfToken returns for the body text, which is an
                // empty string when the response has no body.
                csrfToken = CommonUtils.extractCsrfToken(tmp);
                tokenValid = true;
                LogMaker.Companion.info(TAG, "requestToken has got");
            } catch (NumberFormatException e) {
                // After a failed fetch tokenValid stays false, so the current request may get the
                // invalid-token response and the next qualifying request tries again.
                LogMaker.Companion.errorFlagged(TAG, "requestToken.NumberFormatException", true);
            } catch (IOException e) {
                LogMaker.Companion.errorFlagged(TAG, "requestToken.IOException", true);
            }
        }
    }

    /**
     * Runs synchronously on the shared client from GetRequestEngine and sends the app's current
     * cookie string.
     */
    public final Response<ResponseBody> fetchToken(String url) {
        LogMaker.Companion.info(TAG, "syncGetCsrfToken");
        HttpClient httpClient = GetRequestEngine.getInstance().getHttpClient();
        StringBuffer cookie = new StringBuffer();
        cookie.append(JallevioDataUtils.getCookieString());
        Request.Builder builder = httpClient.newRequest().url(url)
                .method("GET").addHeader("Cookie", cookie.toString());
        // 设置保存响应Cookie的标志位
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.putAttribute("save_cookie_flag", Boolean.TRUE);
        // 将设置好的HttpRequest放入tag，供拦截器使用
        builder.tag(httpRequest);
        Request request = builder.build();
        Submit<ResponseBody> submit = httpClient.newSubmit(request);
        try {
            return submit.execute();
        } catch (Exception e) {
            LogMaker.Companion.info(TAG, "syncGetCsrfToken exception");
            // Any failure yields null, which refreshToken treats as a failed fetch.
            return null;
        }

    }
}
