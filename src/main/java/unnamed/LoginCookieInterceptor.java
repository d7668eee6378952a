/*
 * Tracks login state as HTTP calls pass through the HMS network interceptor chain. intercept
 * resets the per-thread euidDetected flag, then checkEuidCookie may end the call early with a
 * synthetic 200916 response. Otherwise the request proceeds, and saveCookiesFromResponse may store
 * Set-Cookie headers in CookieHelper and user fields in encrypted preferences. Last,
 * processResponseBody rereads the body and starts a background login when resultCode is 200916.
 * euidValid and loginFailResponse are shared by every request that goes through one instance;
 * handleLoginMessage sets them, and checkEuidCookie reads them.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.interceptor.netkit.NetUtils;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.ResponseBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCookieInterceptor extends Interceptor {

    public Context context;

    /**
     * Starts true and becomes false when a response message carries code 200916. After that,
     * requests whose Cookie header mentions euid are answered locally instead of being sent.
     * Nothing in this class sets it back to true.
     */
    public boolean euidValid = true;

    /**
     * The response whose message carried code 200916; checkEuidCookie builds its synthetic
     * response from this response's builder.
     */
    public Response loginFailResponse;

    /**
     * Reset at the start of every intercept call, so it only reflects the Cookie header of the
     * current request. Held per thread, so concurrent requests do not overwrite each other's flag.
     */
    public final ThreadLocal<Boolean> euidDetected = new ThreadLocal<>();

    public LoginCookieInterceptor(Context context) {
        this.context = context;
    }

    // 账号异常
    public final void euidInvalidHandle() {
        LogManager.getInstance().logInfo("CookieInterceptorNew", "euidInvalidHandle");
        LoginComponentUtils.nativeLoginForResult(context, 45);
    }

    // 响应消息中的code为200916时标记euid失效并重新登录
    public final void handleLoginMessage(Response response) {
        String message = response.getMessage();
        if (message == null) {
            return;
        }
        try {
            // A message that is not JSON, or has no "code" key, throws JSONException; that is
            // logged and the response is left alone. Example: a message of {"code":"200916"}
            // clears euidValid, stores the response and starts the native login.
            JSONObject jsonObject = new JSONObject(message);
            String code = jsonObject.getString("code");
            if (code.equals("200916")) {
                euidValid = false;
                loginFailResponse = response;
                euidInvalidHandle();
            }
        } catch (JSONException e) {
            LogManager.getInstance().logError("CookieInterceptorNew", "handleMsg JSONException");
        }
    }

    /**
     * Skips the login when there is no current activity, or when it is destroyed or finishing, so
     * backgroundLogin always gets a live activity.
     */
    public final void redirectToLogin() {
        Activity currentActivity = JallevioFrameworkApplication.getInstance2().getCurrentActivity();
        if (currentActivity == null || currentActivity.isDestroyed() || currentActivity.isFinishing()) {
            return;
        }
        LogManager.getInstance().logInfo("CookieInterceptorNew", "new checkResponseLogin is not login ");
        LoginComponentUtils.backgroundLogin(currentActivity, "CookieInterceptorNew");
    }

    /**
     * Returns null to mean "keep the original response". Once the body bytes have been read, the
     * original body cannot be read again, so a rebuilt response is returned unless reading fails,
     * which throws.
     */
    public final Response processResponseBody(Response<ResponseBody> response) throws IOException {
        // Unsuccessful responses and responses without a body keep their original body.
        if (response == null || response.getBody() == null || !response.isSuccessful()) {
            return null;
        }
        // When no user is logged in, the body is never read, so returning null is enough to keep
        // the original response.
        if (!LoginUtils.isUserLoggedIn(JallevioFrameworkApplication.getInstance2())) {
            return null;
        }

        // Declared outside the try so the rebuild after the catch blocks can use whatever was
        // read, even when JSON parsing failed.
        byte[] bytes = null;
        try {
            // This consumes the body stream; from here on, the caller must get the rebuilt
            // response.
            bytes = response.getBody().bytes();
            String body = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : "";

            if (!BaseUtils.isBlankString(body)) {
                // A body that is not JSON throws JSONException, which the generic catch only logs;
                // the bytes are still rebuilt into the returned response.
                JSONObject jsonObject = new JSONObject(body);

                if (jsonObject.has("resultCode") &&
                        "200916".equals(jsonObject.getString("resultCode"))) {
                    redirectToLogin();
                }
            }
        } catch (IOException e) {
            LogManager.getInstance().logError("CookieInterceptorNew", "checkResponseLogin IOException");
            // Rethrown so that a failed read propagates out of intercept.
            throw e;
        } catch (Exception e) {
            LogManager.getInstance().logError("CookieInterceptorNew", "checkResponseLogin Exception");
        }

        // If bytes() returned null, the caller receives an empty body.
        return buildResponse(response, bytes != null ? bytes : new byte[0]);
    }

    /**
     * 构造并返回新的Response对象
     * @param response 原始的Response对象
     * @param bytes    响应体的字节数组
     * @return 构造好的Response对象
     */
    public final Response buildResponse(Response<ResponseBody> response, byte[] bytes) {
        // 创建新的ResponseBody
        ResponseBody newResponseBody = ResponseBodyProviders.create(MediaType.parse(response.getBody().getContentType()), bytes);
        // 创建新的Response
        return response.createBuilder().body(newResponseBody).build();
    }


    /**
     * Returns non-null only when the Cookie header contains "euid", euidValid is false and a
     * failure response is stored. Any header containing "euid" still sets euidDetected, so
     * saveCookiesFromResponse will run handleLoginMessage for this call. The match is a plain
     * substring test, and a null header returns null.
     */
    public final Response checkEuidCookie(String cookie) {
        if (cookie != null && cookie.contains("euid")) {
            euidDetected.set(Boolean.TRUE);
            if (!euidValid) {
                ResponseBody responseBody = ResponseBodyProviders.create(MediaType.parse("text"), "euid invalid");
                // If no failure response is stored, this falls through to null and the request
                // goes to the server.
                if (loginFailResponse != null) {
                    // Copies the earlier failure response but replaces its body, its message and
                    // its status code (200916), so callers see the same code that caused the
                    // invalidation.
                    return loginFailResponse.createBuilder()
                            .body(responseBody)
                            .code(200916)
                            .message("euid invalid")
                            .build();
                }
            }
        }
        return null;
    }

    /**
     * handleLoginMessage runs for a successful response when the request's flags asked for cookie
     * saving or its cookie carried euid. The headers themselves are stored only when
     * shouldSaveCookies is true, and shouldOverride decides whether they also go into
     * CookieHelper.
     */
    public final void saveCookiesFromResponse(Response response, boolean shouldSaveCookies, boolean shouldOverride) {
        if ((shouldSaveCookies || Boolean.TRUE.equals(euidDetected.get())) && response.isSuccessful()) {
            handleLoginMessage(response);
            if (shouldSaveCookies) {
                // Both spellings of the header name are queried, so the cookies are found
                // whichever casing the server sends.
                saveCookieList(NetUtils.getResponseHeaderList(response, "Set-Cookie"), shouldOverride);
                saveCookieList(NetUtils.getResponseHeaderList(response, "set-cookie"), shouldOverride);
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request raw;
        if (chain == null) {
            // A null chain yields a null response rather than an exception.
            return null;
        } else {
            raw = chain.request();
            // This must be reset before checkEuidCookie, which only ever sets it true; otherwise a
            // flag left by an earlier request on the same thread would carry over.
            this.euidDetected.set(Boolean.FALSE);
            String cookieHeader = NetUtils.getRequestHeader(raw, "Cookie");
            Response cookieCheckResponse = checkEuidCookie(cookieHeader);
            if (cookieCheckResponse != null) {
                return cookieCheckResponse; // euid已失效时直接返回失效响应
            }

            FeatureFlags flags = null;
            boolean isReady = false;
            boolean isCancelled = false;

            // Without a FeatureFlags tag, both flags stay false, so cookies are not saved and the
            // message is checked only when euid was detected.
            if (raw.getTag() instanceof FeatureFlags) {
                flags = (FeatureFlags) raw.getTag();
            }

            if (null != flags) {
                isReady = flags.isReady();
                isCancelled = flags.isCancelled();
            }

            Response response = chain.proceed(raw);

            // 根据请求标志and 是否登陆决定是否保存cookies
            saveCookiesFromResponse(response, isReady, isCancelled);

            // 检查响应体是否需要重新登录
            Response modifiedResponse = processResponseBody(response);
            return modifiedResponse != null ? modifiedResponse : response;
        }
    }

    /**
     * Parses one Set-Cookie header already split on ";" and always returns exactly one entry. The
     * last "domain=" attribute wins, and the last part with "=" that is neither a domain nor a
     * path attribute becomes the value. Example: ["a=1", " Path=/", " Domain=.x.com"] gives domain
     * ".x.com" and value "a=1". Attributes without "=", such as " Secure", and path attributes
     * reach the logging branch.
     */
    public ArrayList<CookieEntry> parseCookieDomains(String[] parts) {
        ArrayList<CookieEntry> cookieEntries = new ArrayList<>();
        String value = null;
        String domain = null;
        for (String part : parts) {
            String lowerCasePart = part.toLowerCase(Locale.ENGLISH);
            int domainIndex = lowerCasePart.indexOf("domain=");
            if (domainIndex > -1) {
                // 7 is the length of "domain=", so this takes the text after the attribute name.
                domain = part.substring(domainIndex + 7).trim();
            } else if (part.contains("=") && !lowerCasePart.contains("domain=") && !lowerCasePart.contains("path=")) {
                value = part.trim();
            } else {
                LogManager.getInstance().logError("", "");
            }
        }
        if (domain == null) {
            // A header without a domain attribute falls back to the mall domain.
            domain = URLConstants.getMallDomain();
        }
        cookieEntries.add(new CookieEntry(domain, value));
        return cookieEntries;
    }

    /**
     * The whole original header string is written to each parsed domain, not the entry's value. A
     * hasLogin timestamp cookie is then written to the mall domain and flushed. When parts is
     * null, nothing is written.
     */
    public void writeCookies(CookieHelper cookieHelper, String[] parts, String value) {

        if (parts != null) {
            List<CookieEntry> cookies = parseCookieDomains(parts);
            for (CookieEntry entry : cookies) {
                cookieHelper.setCookie(entry.getDomain(), value);
            }
            cookieHelper.setCookie(URLConstants.getMallDomain(), "hasLogin=" + System.currentTimeMillis() + ";  Path=/");
            cookieHelper.flush();
        }
    }

    /**
     * With override, each header is first written to CookieHelper for its domains. Every header is
     * then split into parts for saveUserInfo, whatever override is. Any header mentioning "x-time"
     * is also written, as a whole, to the mall domain and flushed on its own.
     */
    public final void saveCookieList(List<String> headerList, boolean override) {
        if (headerList == null) {
            return;
        }

        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        if (override && !BaseUtils.isListEmpty(headerList)) {
            CookieHelper cookieManager = CookieHelper.InstanceHolder.getInstance();
            for (String value : headerList) {
                writeCookies(cookieManager, value.split(";"), value);
            }
        }

        // 保存cookie中的用户信息
        for (String value : headerList) {
            String[] mValueSplit = value.split(";");
            for (String part : mValueSplit) {
                saveUserInfo(sp, part);
            }
            if (value.contains("x-time")) {
                // x-time cookie单独写入商城域名
                CookieHelper cookieManager = CookieHelper.InstanceHolder.getInstance();
                cookieManager.setCookie(URLConstants.getMallDomain(), value);
                cookieManager.flush();
            }
        }
    }

    /**
     * The name before the first "=" must trim to exactly "__ukmc". Only the text up to the next
     * "=" is stored, so "__ukmc=a=b" stores "a".
     */
    public final void saveUkmc(SharedPerformanceManager sp, String part) {
        if (part.contains("__ukmc")) {
            String[] mItems = part.split("=");
            if (mItems.length > 1 && "__ukmc".equals(mItems[0].trim())) {
                sp.putEncryptedString("__ukmc", mItems[1]);
            }
        }
    }

    /**
     * Parts come straight from splitting on ";", so they keep any leading space. Any part
     * containing "euid" stores the text between its first and second "=". For uid, the name is
     * compared untrimmed, so " uid=5" is skipped while "uid=5" stores "5"; "euid=x" also never
     * stores a uid.
     */
    public final void saveUserInfo(SharedPerformanceManager sp, String part) {
        // 如果包含euid或者cartId
        if (part.contains("euid")) {
            String[] mItems = part.split("=");
            if (mItems.length > 1) {
                sp.putEncryptedString("euid", mItems[1]);
            }
        }
        if (part.contains("cartId")) {
            String[] mItems = part.split("=");
            // A cartId with no value, or with the literal value "" (two quote characters), clears
            // the stored cartId to an empty string.
            if (mItems.length > 1 && !"\"\"".equals(mItems[1])) {
                sp.putEncryptedString("cartId", mItems[1]);
            } else {
                sp.putEncryptedString("cartId", "");
            }
        }

        // 保存uid
        if (part.contains("uid")) {
            String[] mItems = part.split("=");
            if (mItems.length > 1 && "uid".equals(mItems[0])) {
                sp.putEncryptedString("uid", mItems[1]);
            }
        }

        saveUkmc(sp, part);
    }


    /**
     * Domain and value pair built by parseCookieDomains; writeCookies reads only its domain.
     */
    public static class CookieEntry {
        public String domain;

        public String value;

        public CookieEntry(String domain, String value) {
            this.domain = domain;
            this.value = value;
        }

        public String getDomain() {
            return domain;
        }
    }
}
