/*
 * Interceptor that, for requests tagged with FeatureFlags, adds User-Agent, environment, refer,
 * Origin and Referer headers. Version-check URLs get no Origin. For URLs containing /hmi/vr/ it
 * replaces the Cookie header with the current cookie string. It then proceeds, logs the elapsed
 * time and, when the HMI trace batch endpoint answers 503, stores a retry deadline in shared
 * preferences. The user agent is cached in static fields shared by every instance.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.JallevioDataUtils;

import com.jallevio.client.framework.interceptor.netkit.NetUtils;

import unnamed.LogManager.LogFacade;
import com.jallevio.client.framework.constant.EnvConstants;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.IOException;

/**
 * HTTP拦截器，主要是用于向报文中添加公共的头部信息
 */

public class UserAgentProvider extends Interceptor {
    /**
     * This is filled lazily by getUserAgent from baseUa; because it is static, every interceptor
     * instance reuses it.
     */
    public static String userAgent;

    public static String baseUa;

    /**
     * 生成并缓存User-Agent
     *
     * @return user-agent
     */
    public static String getUserAgent() {
        Context context = JallevioFrameworkApplication.getInstance2();
        // The first call fetches the WebView UA and builds the full string.
        if (baseUa == null) {
            baseUa = BaseUtils.getWebViewUa(context);
            userAgent = BaseUtils.buildUserAgent(context, baseUa, AppGlobals.getScreenType() == 2);
        }
        // This second check rebuilds only when userAgent has been reset to null while baseUa was
        // kept.
        if (userAgent == null) {
            userAgent = BaseUtils.buildUserAgent(context, baseUa, AppGlobals.getScreenType() == 2);
        }
        return userAgent;
    }

    /**
     * 记录上次调用时间与响应耗费时间
     *
     * @param request  请求对象
     * @param response Response对象
     * @param timeInMs 调用时间
     */
    public final void handleHmiRetryAfter(Request request, Response response, long timeInMs) {
        String requestPath = UriUtils.getPathFromString(request.getUrl());
        // Empty paths and the batchReport endpoint skip both the timing log and the retry
        // handling.
        if (TextUtils.isEmpty(requestPath) || requestPath.contains("dap/batchReport")) {
            return;
        }
        long spendTime = System.currentTimeMillis() - timeInMs;
         LogFacade
                .logInfo("HeaderInterceptorNew", "response code " + response.getCode()  + " | spent Time: "
                + spendTime);
        // 判断hmi日志上报接口返回是否503，获取headerRetry-After值，值为秒
        if (requestPath.contains("hmi/log/trace/batch") && response.getCode() == 503) {
            String retryAfterValue = NetUtils.getResponseHeader(response, "Retry-After");
            if (TextUtils.isEmpty(retryAfterValue)) {
                // A missing or empty Retry-After header falls back to 600 seconds.
                retryAfterValue = "600";
            }
             LogFacade
                    .logInfo("HeaderInterceptorNew", "HmiLogControl response Retry-After : " + retryAfterValue);
            // The deadline is in epoch milliseconds: header "120" at now = 1,000,000 gives
            // 1,000,000 + 120 * 1000 = 1,120,000, stored encrypted under hmi_retry_after.
            long retryAfter = System.currentTimeMillis() + NumberParser.parseLong(retryAfterValue) * 1000;
            SharedPerformanceManager manager =
                SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()
                    .getApplicationContext());
            manager.putEncryptedLong(retryAfter, "hmi_retry_after");
        }
    }

    /**
     * 判断是否是语音url
     *
     * @param url 请求链接
     * @return 是否是语音url
     */
    public final boolean isVrUrl(String url) {
        // Null or empty URLs are never treated as voice URLs.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // 判断是否是VR链接
        return ListUtils.contains(url, "/hmi/vr/");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null chain yields null instead of proceeding.
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        // Only a FeatureFlags tag triggers the common headers; requests with any other tag or none
        // pass through unchanged.
        if (null != (request.getTag() instanceof FeatureFlags ? (FeatureFlags) request.getTag() : null)) {
            Request.Builder builder = request.newBuilder();
            String ua = getUserAgent();
            if (!TextUtils.isEmpty(ua)) {
                builder.addHeader("User-Agent", ua);
            }
            String environment = EnvConstants.getEnvironment();
            if (!TextUtils.isEmpty(environment)) {
                builder.addHeader("x-environment", environment);
            }
            builder.addHeader("refer", "jallevioClass");
            // A URL starting with the version-check URL skips Origin; a null URL still gets
            // Origin.
            if (request.getUrl() != null && request.getUrl().startsWith(URLConstants.getVersionCheckUrl())) {
                 LogFacade.logInfo("HeaderInterceptorNew", "url is AGREEMENT_SERVICE, not set Origin header");
            } else {
                builder.addHeader("Origin", EnvConstants.getOrigin());
            }
            builder.addHeader("Referer", URLConstants.getRootUrl());
            request = builder.build();
        }
        if (isVrUrl(request.getUrl())) {
            // 组装新的request，添加cookie
            Request.Builder builder = request.newBuilder();
            // The existing Cookie header is dropped first, so the request carries only the fresh
            // cookie string.
            builder.removeHeader("Cookie");
            // 头部添加cookie
            builder.addHeader("Cookie", JallevioDataUtils.getCookieString());
            request = builder.build();
        }
        //本地计算接口调用时间
        long timeInMs = System.currentTimeMillis();
        // The start time is taken after header rewriting, so the logged time covers only the
        // proceed call; if proceed throws, no timing or retry handling happens.
        Response<ResponseBody> response = chain.proceed(request);
        //记录HMI接口时间与耗费时间
        handleHmiRetryAfter(request, response, timeInMs);
        return response;
    }
}
