/*
 * Central HTTP gateway built on xUtils. The asynchronous calls (execute, requestHasCache, getData)
 * hand results to a callback and return a Cancelable, while the blocking synGet, synPost,
 * synRequest and getRequest families return a parsed result, or null on any failure. Each request
 * gets the refer, Origin and Referer headers from addCommHeader. All blocking calls pass through
 * requestAddCsrfToken, which, when CSRFConextHolder asks for it, adds a process-wide CSRF token
 * fetched lazily by requestToken, and on one specific 403 refreshes it and retries once. Token
 * fetches are serialized on synLock.
 */
package com.ixlavik.framework.base;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.ixlavik.framework.Constance;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.bean.TokenError;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.ParamsBuilder;
import org.xutils.x;

@NBSInstrumented
public class BaseHttpManager {
    private static final String TAG = BaseHttpManager.class.getSimpleName();
    /**
     * Process-wide CSRF token, null until requestToken first stores one; read by
     * requestAddCsrfToken and replaced on a forced refresh.
     */
    private static String csrfToken = null;
    /**
     * Lock object for requestToken, so only one thread fetches the token at a time.
     */
    private static final byte[] synLock = new byte[1];
    /**
     * Async request with no extra headers and the default SslParamsBuilder.
     */
    public static <T> Callback.Cancelable execute(HttpMethod method, T requestContent, String REQUEST_URL,
                                                  Callback.CommonCallback<?> callback, boolean isCookie, String callerClazzName) {
        return execute(method, requestContent, REQUEST_URL, callback, null, isCookie, callerClazzName);
    }

    /**
     * Async request with caller headers but no custom ParamsBuilder.
     */
    public static <T> Callback.Cancelable execute(HttpMethod method, T requestContent, String REQUEST_URL,
                                                  Callback.CommonCallback<?> callback, Map<String, String> header, boolean isCookie, String callerClazzName) {
        return execute(method, requestContent, REQUEST_URL, callback, header, null, isCookie, callerClazzName);
    }

    /**
     * 最底层的请求
     *
     * @param method
     * @param requestContent
     * @param REQUEST_URL
     * @param header
     * @param build
     * @param isCookie
     * @param <T>
     * @return
     */
    public static <T> Callback.Cancelable execute(HttpMethod method, T requestContent, String REQUEST_URL,
                                                  Callback.CommonCallback<?> callback, Map<String, String> header,
                                                  ParamsBuilder build, boolean isCookie, String callerClazzName) {
        // A null builder falls back to SslParamsBuilder, so requests use it unless the caller
        // passes another.
        build = (build == null ? new SslParamsBuilder() : build);
        final RequestParams requestParams = new RequestParams(REQUEST_URL, build, null, null);
        requestParams.setUseCookie(isCookie);
        // Caller headers are added first, then addCommHeader adds refer, Origin and Referer; an
        // empty or null map adds nothing.
        if (header != null && !header.isEmpty()) {
            Set<String> commonKey = header.keySet();
            for (String key : commonKey) {
                requestParams.addHeader(key, header.get(key));
            }
        }
        addCommHeader(requestParams, callerClazzName);
        Callback.Cancelable cancelabl = null;
        try {
            // A String body is sent as-is, any other object is serialized to JSON with Gson, and
            // null sends no body.
            if (requestContent != null) {
                if (requestContent instanceof String) {
                    requestParams.setBodyContent((String) requestContent);
                } else {
                    Gson gson = new Gson();
                    requestParams.setBodyContent(!((Object) gson instanceof Gson) ? gson.toJson(requestContent) : NBSGsonInstrumentation.toJson(gson, requestContent));
                }
            }
            // Dispatch is asynchronous: results arrive on callback, and the returned Cancelable
            // lets the caller abort.
            cancelabl = x.http().request(method, requestParams, callback);
        } catch (Exception e) {
            // If building or dispatching throws, callback gets the exception's cause, or the
            // exception itself when it has none, and the method returns null.
            callback.onError(e.getCause() != null ? e.getCause() : e, false);
        }
        return cancelabl;
    }

    /**
     * 运行线程
     *
     * @param command
     */
    public static void startThread(Runnable command) {
        // Hands command to the xUtils task manager to run.
        x.task().run(command);
    }

    /**
     * cache支持
     *
     * @param URL
     * @param caller
     * @param cacheCallBack
     * @return
     */
    public static <T> Callback.Cancelable requestHasCache(HttpMethod method, RequestParams requestParams, String URL, String caller, long cacheMaxAge, Callback.CacheCallback cacheCallBack) {
        // Supplied params are reused and modified in place; only when they are null is a new set
        // built from URL with SslParamsBuilder.
        if (null == requestParams) {
            requestParams = new RequestParams(URL, new SslParamsBuilder(), null, null);
        }
        // Cookies are always off here; cacheMaxAge bounds how long xUtils may answer from its
        // cache, and cacheCallBack receives the result.
        requestParams.setUseCookie(false);
        requestParams.setCacheMaxAge(cacheMaxAge);
        addCommHeader(requestParams, caller);
        return x.http().request(method, requestParams, cacheCallBack);
    }

    /**
     * 获取同步数据
     *
     * @param requestUrl
     * @param returnType
     * @param <T>
     * @return
     */
    public static <T> T synGet(String requestUrl, Class<T> returnType, String callerClazzName) {
        return synGet(requestUrl, null, returnType, callerClazzName);
    }

    /**
     * Plain GET: default builder, no cookies, default retries and default connect timeout.
     */
    public static <T> T synGet(String requestUrl, Map<String, String> headers, Class<T> returnType, String callerClazzName) {
        return synRequest(HttpMethod.GET, null, requestUrl, headers, null, returnType, false, false, 0, callerClazzName);
    }

    /**
     * 使用自定义证书
     *
     * @param requestUrl
     * @param headers
     * @param setting
     * @param returnType
     * @param <T>
     * @return
     */
    public static <T> T synGet(String requestUrl, Map<String, String> headers, ParamsBuilder setting, Class<T> returnType, boolean isCookie, String callerClazzName) {
        // GET with a caller-chosen ParamsBuilder and cookie flag; retries stay at the default.
        return synRequest(HttpMethod.GET, null, requestUrl, headers, setting, returnType, isCookie, false, 0, callerClazzName);
    }

    /**
     * Same, but noRetryCount true sets the maximum retry count to 0.
     */
    public static <T> T synGet(String requestUrl, Map<String, String> headers, ParamsBuilder setting, Class<T> returnType, boolean isCookie, boolean noRetryCount, String callerClazzName) {
        return synRequest(HttpMethod.GET, null, requestUrl, headers, setting, returnType, isCookie, noRetryCount, 0, callerClazzName);
    }

    /**
     * Retries are always disabled here; a non-zero timeOut sets the connect timeout in
     * milliseconds, and 0 keeps the default.
     */
    public static <T> T synGet(String requestUrl, Map<String, String> headers, Class<T> returnType, boolean isCookie, int timeOut, String callerClazzName) {
        return synRequest(HttpMethod.GET, null, requestUrl, headers, null, returnType, isCookie, true, timeOut, callerClazzName);
    }

    /**
     * 同步POST请求
     *
     * @param params
     * @param isCookie
     * @param isNoRetry
     */
    public static <T> T synPost(RequestParams params, boolean isCookie, boolean isNoRetry, Class<T> resultType, String callerClazzName) {
        // The caller's params are changed in place: common headers are added, cookies are set per
        // isCookie, and retries drop to 0 when isNoRetry is true.
        addCommHeader(params, callerClazzName);
        params.setUseCookie(isCookie);
        if (isNoRetry) {
            params.setMaxRetryCount(0);
        }
        return requestAddCsrfToken(HttpMethod.POST, params, resultType, null);
    }

    /**
     * 同步POST请求
     *
     * @param params
     * @param resultType
     * @param typedCallback
     */
    public static <T> T synPost(RequestParams params, Class<T> resultType, String callerClazzName, Callback.TypedCallback<T> typedCallback) {
        // Cookies are always off; a non-null typedCallback takes over result parsing from
        // resultType in requestSync.
        addCommHeader(params, callerClazzName);
        params.setUseCookie(false);
        return requestAddCsrfToken(HttpMethod.POST, params, resultType, typedCallback);
    }

    /**
     * Assembles a RequestParams from the URL, builder, retry, timeout, header and body options,
     * then runs it blocking through requestAddCsrfToken.
     */
    private static <T> T synRequest(HttpMethod method, T requestContent, String REQUEST_URL,
                                    Map<String, String> headers, ParamsBuilder build,
                                    Class<T> returnType, boolean isCookie, boolean isNoRetry, int timeOut, String callerClazzName) {
        build = (build == null ? new SslParamsBuilder() : build);
        final RequestParams requestParams = new RequestParams(REQUEST_URL, build, null, null);
        requestParams.setUseCookie(isCookie);
        if (isNoRetry) {
            requestParams.setMaxRetryCount(0);
        }
        // A timeOut of 0 keeps the xUtils default connect timeout.
        if (timeOut != 0) {
            requestParams.setConnectTimeout(timeOut);
        }
        if (headers != null && !headers.isEmpty()) {
            Set<String> commonKey = headers.keySet();
            for (String key : commonKey) {
                requestParams.addHeader(key, headers.get(key));
            }
        }

        addCommHeader(requestParams, callerClazzName);
        T result = null;
        // Body rules match the async execute: a String goes as-is, other objects go as Gson JSON,
        // and null sends no body.
        if (requestContent != null) {
            if (requestContent instanceof String) {
                requestParams.setBodyContent((String) requestContent);
            } else {
                Gson gson = new Gson();
                requestParams.setBodyContent(!((Object) gson instanceof Gson) ? gson.toJson(requestContent) : NBSGsonInstrumentation.toJson(gson, requestContent));
            }
        }
        result = requestAddCsrfToken(HttpMethod.GET, requestParams, returnType, null);
        return result;
    }

    /**
     * Defaults to 2 retries and a 15000 ms connect timeout.
     */
    public static <T> T synRequest(HttpMethod httpMethod, String requestUrl, RequestParams requestParams
            , Callback.TypedCallback<T> typedCallback, String callerClazzName) {
        return synRequest(httpMethod, requestUrl, requestParams, 2, 15000, typedCallback, callerClazzName);
    }

    public static <T> T synRequest(HttpMethod httpMethod, String requestUrl, RequestParams requestParams, int maxRetryCount, int timeOut
            , Callback.TypedCallback<T> typedCallback, String callerClazzName) {
        // requestUrl is only used when requestParams is null; supplied params keep their own URL.
        if (null == requestParams) {
            requestParams = new RequestParams(requestUrl, new SslParamsBuilder(), null, null);
        }
        // Cookies are forced off, and the retry count and timeout overwrite any values already on
        // the params.
        requestParams.setUseCookie(false);
        requestParams.setMaxRetryCount(maxRetryCount);
        requestParams.setConnectTimeout(timeOut);
        addCommHeader(requestParams, callerClazzName);
        return requestAddCsrfToken(httpMethod, requestParams, null, typedCallback);
    }

    /**
     * 通用请求
     *
     * @param requestParams
     * @param callback
     * @return
     */
    public static Callback.Cancelable getData(RequestParams requestParams,
                                              Callback.CommonCallback callback, String callerClazzName) {
        // Async GET with only the common headers added; cookie, builder and retry settings are
        // whatever the caller's params carry, and no CSRF token is attached.
        addCommHeader(requestParams, callerClazzName);
        return x.http().get(requestParams, callback);
    }

    /**
     * 同步请求,返回类型是指定的.method为get
     *
     * @param requestParams 请求参数
     * @param resultType    返回类型
     * @param callerClazzName 调用者类名
     * @param <T>           结果类型
     * @return
     */
    public static <T> T getRequest(RequestParams requestParams,
                                   Class<T> resultType, String callerClazzName) throws Throwable {
        // Failures are caught inside requestAddCsrfToken, so callers get null rather than an
        // exception.
        addCommHeader(requestParams, callerClazzName);
        return requestAddCsrfToken(HttpMethod.GET, requestParams, resultType, null);
    }

    /**
     * 添加公共头
     *
     * @param requestParams
     * @param callerClazzName
     */
    private static void addCommHeader(RequestParams requestParams, String callerClazzName) {
        // A null caller name becomes an empty refer value; Origin and Referer are the fixed values
        // from Constance.
        requestParams.addHeader(Constance.REFER, callerClazzName == null ? "" : callerClazzName);
        requestParams.addHeader(Constance.HEAD_KEY_ORIGIN, Constance.HEAD_VALUE_ORIGIN);
        requestParams.addHeader(Constance.HEAD_KEY_REFERER, Constance.HEAD_VALUE_REFERER);
    }

    private static final String REQUEST_CSRFTOKEN = "CsrfToken";

    private static void requestToken(boolean forceRequest) {
        // The null check runs again under the lock, so a thread that queued behind a successful
        // fetch reuses that token instead of fetching again; forceRequest skips the check.
        synchronized (synLock) {
            if (null == csrfToken || forceRequest) {
                String callerClazzName = BaseHttpManager.class.getName();
                Context context = CommonApplication.getInstance().getApplicationContext();
                // Cache-busting suffix: five SecureRandom digits, each 0 to 8, are read as one
                // number and added to the current time in ms. For example, digits 04213 give 4213,
                // and a clock reading of 1000000 yields csrftoken.js?1004213.
                SecureRandom secureRandom = new SecureRandom();
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < 5; i++) {
                    sb.append(secureRandom.nextInt(9));
                }
                Long finalRandNum = System.currentTimeMillis() + Long.valueOf(sb.toString());

                // The base URL is the MCP_URL entry stored through CookieShareManager.
                String tokenUrl = CookieShareManager.newInstance(context).getString("MCP_URL", "");
                tokenUrl += "csrftoken.js";

                tokenUrl = tokenUrl + "?";
                tokenUrl += finalRandNum;

                Log.i(TAG, "tokenUrl: " + tokenUrl);
                RequestParams params = new RequestParams(tokenUrl);
                params.setUseCookie(false);

                try {
                    addCommHeader(params, callerClazzName);
                    // SaveCookieCallback with useCookie true runs initEuid before the fetch and
                    // saves any euid cookie from the response; CommonUtils.getCsrfToken then pulls
                    // the token out of the body text.
                    String resultStr = x.http().requestSync(HttpMethod.GET, params, new SaveCookieCallback(true,context));
                    csrfToken = CommonUtils.getCsrfToken(resultStr);
                } catch (Throwable e) {
                    Log.e(TAG, "requestToken: " + e.getMessage());
                }
            }
        }
    }

    private static <T> T requestAddCsrfToken(HttpMethod httpMethod, RequestParams requestParams
            , Class<T> resultType, Callback.TypedCallback<T> typedCallback) {
        // The token is only attached when CSRFConextHolder asks for it, and it is fetched on first
        // need.
        if (CSRFConextHolder.isNeedCSRFToken()) {
            if (null == csrfToken) {
                requestToken(false);
            }
            requestParams.addHeader(REQUEST_CSRFTOKEN, csrfToken);
        }
        T result = null;
        try {
            result = requestSync(httpMethod, requestParams, resultType, typedCallback);
        } catch (HttpException e) {
            // Only a 403 whose JSON body has resultCode 200917 forces a token refresh and a single
            // retry; setHeader replaces the old token header rather than adding a second. Other
            // HTTP errors, and a failed retry, are logged and yield null.
            if (403 == e.getCode()) {
                try {
                    Gson gson = new Gson();
                    String resultStr = e.getResult();
                    TokenError tokenError = !(gson instanceof Gson) ? gson.fromJson(resultStr, TokenError.class) : NBSGsonInstrumentation.fromJson(gson, resultStr, TokenError.class);
                    if (null != tokenError && "200917".equals(tokenError.getResultCode())) {
                        //重新请求csrfToken，并再次请求
                        requestToken(true);
                        requestParams.setHeader(REQUEST_CSRFTOKEN, csrfToken);
                        result = requestSync(httpMethod, requestParams, resultType, typedCallback);

                    }
                } catch (Throwable e1) {
                    Log.e(TAG, "requestSync second : " + e1.getMessage());
                }
            }
        } catch (Throwable e1) {
            // Any other failure is logged, and the method returns null.
            Log.e(TAG, "requestSync : " + e1.getMessage());
        } finally {
            // Runs after every attempt, success or failure, calling removeNeedCsrfToken.
            CSRFConextHolder.removeNeedCsrfToken();
        }
        return result;
    }

    private static <T> T requestSync(HttpMethod httpMethod, RequestParams requestParams
            , Class<T> resultType, Callback.TypedCallback<T> typedCallback) throws Throwable {
        // A non-null typedCallback controls parsing; otherwise xUtils converts the response to
        // resultType.
        return typedCallback == null ? x.http().requestSync(httpMethod, requestParams, resultType) :
                x.http().requestSync(httpMethod, requestParams, typedCallback);
    }
}
