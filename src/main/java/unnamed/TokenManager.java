/*
 * Network interceptor that attaches a CSRF token header to requests that need one and recovers
 * when the server rejects it. The token and its validity flag are static, so every instance and
 * thread shares them. refreshCsrfToken fetches a new token under tokenLock, but only while the
 * flag is false. intercept sends the request with the current token. After a 403 or 597 reply, or
 * when no token is held, it invalidates the token, may refresh it, and retries once with rebuilt
 * CsrfToken and Cookie headers. If a rejected response exists and the flag is still false, the
 * caller gets a synthetic 200917 response instead.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils.CommonUtils;

import com.jallevio.client.framework.web.WebCookieUtils;

import com.jallevio.client.framework.interceptor.netkit.NetUtils;

import android.content.Context;
import android.text.TextUtils;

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
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.TokenError;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.web.UrlIntercepterUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

public class TokenManager extends Interceptor {
    /**
     * Starts true. Because the token starts null, the first request takes the empty-token branch
     * and triggers a refresh.
     */
    public static volatile boolean csrfTokenValid = true;
    /**
     * Written under tokenLock but read without it. Volatile makes those writes visible to readers.
     */
    public static volatile String csrfToken;
    public static final Object tokenLock = new Object();
    public Context context;

    public TokenManager(Context context) {
        this.context = context;
    }

    /**
     * Adds name=value, with a ';' before it when the buffer already has content. An empty or null
     * name adds nothing. A null value is appended as the text "null".
     */
    public final void appendCookie(StringBuffer stringBuffer, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(";");
            }
            stringBuffer.append(name).append("=").append(value);
        }
    }

    /**
     * Reads the value from SharedMessageStore with an empty default. It skips a null buffer and
     * skips an empty stored value.
     */
    public final void appendPreferenceCookie(StringBuffer stringBuffer, String name) {
        String stringValue;
        if (stringBuffer != null && !(stringValue = SharedMessageStore.getInstance(this.context).getStringValue(name, "")).isEmpty()) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append(";");
            }
            stringBuffer.append(name).append("=").append(stringValue);
        }
    }

    /**
     * Example: if appendUidParam adds nothing, privacy is agreed and only TID=a and euid=b are
     * stored, the result is Secure=true;HttpOnly=true;TID=a;euid=b.
     */
    public String buildCookieHeader(String url) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Secure=true;").append("HttpOnly=true");
        SharedMessageStore.getInstance(this.context).appendUidParam(stringBuffer);
        if (DeviceInfoHelper.privacyAgreed) {
            appendPreferenceCookie(stringBuffer, "TID");
        }
        appendPreferenceCookie(stringBuffer, "__ukmc");
        appendPreferenceCookie(stringBuffer, "euid");
        appendPreferenceCookie(stringBuffer, "cartId");
        if (JallevioDataUtils.isPrizeUrl(url)) {
            WebCookieUtils.appendCookie(stringBuffer, "arsdata");
            WebCookieUtils.appendCookie(stringBuffer, "arsid");
        }
        // If encoding fails, only nickName is dropped. userImage is still appended, without any
        // encoding.
        if (url.contains("publishContent")) {
            SharedPerformanceManager performanceManager = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());
            String encryptString = performanceManager.getEncryptString("nickName", "");
            try {
                appendCookie(stringBuffer, "nickName", StringCodec.encodeUrl(encryptString));
            } catch (UnsupportedEncodingException e) {
                LogManager.Logger.warn("CSRFTokenInterceptorNew", "addCommonCookie exception");
            }
            appendCookie(stringBuffer, "userImage", performanceManager.getEncryptString("headPictureURL", ""));
        }
        return stringBuffer.toString();
    }

    /**
     * Called after a 403 or 597. The flag is cleared first, so an unparseable body still leaves
     * the token invalid and leads to the synthetic response. Only resultCode 200917 refreshes at
     * once. Malformed JSON is logged and swallowed. Any other throwable becomes an IOException,
     * and intercept's catch swallows it because a response already exists.
     */
    public final void handleTokenError(Response<ResponseBody> response) throws IOException {
        csrfTokenValid = false;
        try {
            TokenError tokenError = new Gson().fromJson(ResponseReader.readBody(response), TokenError.class);
            if (tokenError != null && "200917".equals(tokenError.getResultCode())) {
                refreshCsrfToken();
            }
        } catch (JsonSyntaxException e) {
            LogManager.Logger.warn("CSRFTokenInterceptorNew", "JsonSyntaxException");
        } catch (Throwable th) {
            LogManager.Logger.logError("CSRFTokenInterceptorNew", "requestSync second : JsonSyntaxException", true);
            throw new IOException(th.getMessage());
        }
    }

    /**
     * Returns a builder so callers can add more headers. The stored Cookie is copied only when the
     * request has no Cookie header and the stored value is a String.
     */
    public final Request.Builder addSessionCookie(Request request) {
        String cookie = NetUtils.getRequestHeader(request, "Cookie");
        Request.Builder newBuilder = request.newBuilder();
        if (TextUtils.isEmpty(cookie) && (BaseUtils.getCookieMap(JallevioFrameworkApplication.getInstance2()).get("Cookie") instanceof String)) {
            newBuilder.addHeader("Cookie", (String) BaseUtils.getCookieMap(JallevioFrameworkApplication.getInstance2()).get("Cookie"));
        }
        return newBuilder;
    }

    // Replaces the response with a synthetic error while no valid token is available
    public final Response buildInvalidTokenResponse(Response response) {
        // Null tells intercept to retry. Otherwise the original response keeps its headers, but
        // its body, code and message are replaced.
        if (csrfTokenValid) {
            return null;
        }
        LogManager.Logger.info("CSRFTokenInterceptorNew", "intercept3 false");
        ResponseBody create = ResponseBodyProviders.create(MediaType.parse("text"), "CSRFToken invalid");
        // With no response, such as when the token was already invalid on entry, null is returned
        // even while the flag is false, so intercept still retries.
        if (response != null) {
            return response.createBuilder().body(create).code(200917).message("CSRFToken invalid").build();
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null || chain.request() == null) {
            return null;
        }
        Request request = chain.request();
        FeatureFlags requestTag = getRequestTag(request);
        String url = request.getUrl();
        // Requests without a CSRF need pass straight through untouched.
        if (!needsCsrfToken(requestTag, request.getMethod(), url)) {
            return chain.proceed(request);
        }
        Response<ResponseBody> response = null;
        // Java monitors are reentrant, so refreshCsrfToken can take tokenLock again here. In this
        // path the response stays null.
        if (!csrfTokenValid) {
            synchronized (tokenLock) {
                refreshCsrfToken();
            }
        } else {
            try {
                if (!TextUtils.isEmpty(csrfToken)) {
                    request = addSessionCookie(request).addHeader("CsrfToken", csrfToken).build();
                    response = chain.proceed(request);
                    // Only 403 and 597 count as token rejection. Every other code, including other
                    // errors, is returned as-is.
                    if (403 != response.getCode() && 597 != response.getCode()) {
                        return response;
                    }
                    handleTokenError(response);
                } else {
                    // An empty token is marked invalid before refreshing, so refreshCsrfToken's
                    // guard lets the fetch run.
                    csrfTokenValid = false;
                    refreshCsrfToken();
                }
            } catch (Exception e) {
                LogManager.Logger.warn("CSRFTokenInterceptorNew", "intercept: exception");
                // An IOException thrown before any response exists propagates to the caller. Any
                // other failure is logged and falls through to the invalid check and retry.
                if (response == null && e instanceof IOException) {
                    throw (IOException) e;
                }
            }
        }
        Response buildInvalidTokenResponse = buildInvalidTokenResponse(response);
        if (buildInvalidTokenResponse != null) {
            return buildInvalidTokenResponse;
        }
        // The retry replaces both headers. Its Cookie comes from buildCookieHeader, not from the
        // session cookie added on the first attempt.
        request = request.newBuilder().removeHeader("CsrfToken").addHeader("CsrfToken", csrfToken).removeHeader("Cookie").addHeader("Cookie", buildCookieHeader(url)).build();
        // The rejected response is closed before the second call to chain.proceed.
        if (response != null) {
            response.close();
        }
        return chain.proceed(request);
    }

    /**
     * Only a FeatureFlags tag is returned. Any other tag, or none, gives null.
     */
    public final FeatureFlags getRequestTag(Request request) {
        if (request.getTag() instanceof FeatureFlags) {
            return (FeatureFlags) request.getTag();
        }
        return null;
    }

    public final boolean isVrRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // An empty or null URL is never a VR request. Otherwise the check is delegated to
        // ListUtils.contains with the /hmi/vr/ fragment.
        return ListUtils.contains(url, "/hmi/vr/");
    }

    public boolean needsCsrfToken(FeatureFlags requestTag, String method, String url) {
        if (UrlIntercepterUtils.isSkipUrl(url)) {
            LogManager.Logger.info("CSRFTokenInterceptorNew", "no need csrfToken post url");
            return false;
        }
        // Needs a token when the tag is present and either finished or the method is POST.
        // Otherwise only VR URLs need one. Example: a GET with an unfinished tag to /home gives
        // false, while a POST with any tag gives true.
        return (requestTag == null || !(requestTag.isFinished() || "POST".equals(method))) ? isVrRequest(url) : true;
    }

    public final void refreshCsrfToken() {
        synchronized (tokenLock) {
            // Threads that waited on the lock find the flag already true and skip a second fetch.
            if (!csrfTokenValid) {
                SecureRandom secureRandom = SecureRandomProvider.secureRandom();
                StringBuffer stringBuffer = new StringBuffer();
                // Five digits, each 0 to 8, because nextInt(9) excludes 9. Example: "03081" parses
                // to 3081. With the clock at 1000 the URL ends csrftoken.js?4081.
                for (int i = 0; i < 5; i++) {
                    stringBuffer.append(secureRandom.nextInt(9));
                }
                try {
                    long currentTimeMillis = System.currentTimeMillis() + Long.parseLong(stringBuffer.toString());
                    StringBuilder sb = new StringBuilder();
                    sb.append(URLConstants.rootUrl).append("csrftoken.js?");
                    Response<ResponseBody> fetchCsrfToken = fetchCsrfToken(sb.toString() + currentTimeMillis);
                    // A failed fetch is logged through the IOException catch, and the flag stays
                    // false.
                    if (fetchCsrfToken == null) {
                        throw new IOException("csrftoken fetch failed");
                    }
                    // A null body still sets the flag to true below.
                    csrfToken = CommonUtils.extractCsrfToken(fetchCsrfToken.getBody() == null ? "" : new String(fetchCsrfToken.getBody().bytes(), Charset.forName("UTF-8")));
                    // Reached only when the fetch and token extraction finish without an
                    // exception.
                    csrfTokenValid = true;
                    LogManager.Logger.info("CSRFTokenInterceptorNew", "requestToken has got");
                } catch (NumberFormatException e) {
                    LogManager.Logger.logError("CSRFTokenInterceptorNew", "requestToken.NumberFormatException", true);
                } catch (IOException e2) {
                    LogManager.Logger.logError("CSRFTokenInterceptorNew", "requestToken.IOException", true);
                }
            }
        }
    }

    /**
     * Synchronous GET that carries the framework cookie string. Its request is tagged with an
     * HttpRequest whose save_cookie_flag attribute is TRUE. Any exception from execute is logged
     * and returns null.
     */
    public final Response<ResponseBody> fetchCsrfToken(String url) {
        LogManager.Logger.info("CSRFTokenInterceptorNew", "syncGetCsrfToken");
        HttpClient client = NetworkKitRequestEngine.getInstance().getHttpClient();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(JallevioDataUtils.getCookieString());
        Request.Builder addHeader = client.newRequest().url(url).method("GET").addHeader("Cookie", stringBuffer.toString());
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.putAttribute("save_cookie_flag", Boolean.TRUE);
        addHeader.tag(httpRequest);
        Submit<ResponseBody> submit = client.newSubmit(addHeader.build());
        try {
            return submit.execute();
        } catch (Exception e) {
            LogManager.Logger.info("CSRFTokenInterceptorNew", "syncGetCsrfToken exception");
            return null;
        }
    }

    /**
     * May return null before the first refresh, or a token the server has since rejected.
     */
    public static String getCsrfToken() {
        return csrfToken;
    }
}
