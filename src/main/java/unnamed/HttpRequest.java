/*
 * Mutable, chained description of one HTTP call: URL, headers, parameters, body type, interceptors
 * and free-form extras. Setters return this so calls can be chained, and getters expose the state
 * to the code that sends the request. getBody derives the body from mediaType, jsonBody and
 * params, while several boolean queries read flags stored in extras. Fields are public, so values
 * can also be written directly, which skips addParam's checks.
 */
package unnamed;

import com.jallevio.client.common.utils.JsonStringUtils;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.jallevio.network.MINEType;
import com.huawei.jallevio.network.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

/**
 * Class of HttpRequest
 */
public class HttpRequest implements FeatureFlags {
    public boolean async; // 是否异步

    public boolean debug;

    public Class responseClass; // 返回类型

    public String url;

    public int retryCount;

    public HashMap<String, Object> params = new HashMap<>();

    public Headers.Builder headerBuilder;

    public List<RequestInterceptor2> interceptors;

    public MINEType mediaType = MINEType.MIME_TYPE_FORM;

    public HashMap<Object, Object> extras; // 其他字段

    public List<Object> parts;

    public String jsonBody; // json string

    public String tag;

    public boolean cacheable = true; // 是否可以缓存

    public ThreadMode threadMode;

    /**
     * whether the cookie must be saved<br/>
     *
     * @return 是否保存cookie
     */
    @Override
    public boolean isReady() {
        // True only when the extra "save_cookie_flag" holds Boolean.TRUE; a missing key or another
        // type, such as the string "true", gives false.
        Object value = getExtra("save_cookie_flag");
        return value instanceof Boolean && (boolean)value;
    }

    /**
     * whether the lite login flag is set<br/>
     *
     * @return 是否设置了lite login标记
     */
    @Override
    public boolean isCancelled() {
        // Same check as isReady, against the "lite_login_flag" extra.
        Object value = getExtra("lite_login_flag");
        return value instanceof Boolean && (boolean)value;
    }

    /**
     * whether the common param flag is set<br/>
     *
     * @return 是否设置了公共参数标记
     */
    @Override
    public boolean isPaused() {
        // Same check, against the "common_param_flag" extra.
        Object value = getExtra("common_param_flag");
        return value instanceof Boolean && (boolean)value;
    }

    {
        // The instance initializer runs before any constructor body, so every instance starts with
        // non-null extras, parts, header builder and interceptor list, and with the MAIN thread
        // mode.
        extras = new HashMap<>();
        parts = new ArrayList<>();
        headerBuilder = new Headers.Builder();
        interceptors = new ArrayList<>();
        threadMode = ThreadMode.MAIN;
    }

    /**
     * 添加请求头
     */
    public HttpRequest addHeaders(Map<String, String> headers) {
        if (headers == null || headers.isEmpty()) {
            return this;
        }
        // Each entry goes through Headers.Builder.add, which keeps earlier values for the same
        // name instead of replacing them.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            String key = entry.getKey();
            headerBuilder.add(key, headers.get(key));
        }
        return this;
    }

    /**
     * 添加参数
     *
     * @param key key
     * @param value value
     * @param <T> 泛型
     * @return 请求
     */
    public <T> HttpRequest addParam(String key, T value) {
        // Empty keys and null values are dropped, and the request is returned unchanged.
        if (!TextUtils.isEmpty(key) && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * 构建表单体
     *
     * @return String
     */
    public final String buildFormBody() {
        // Pairs are joined as key=value with & between them in HashMap iteration order, which is
        // unspecified; for example, params {a=1, b="x y"} give a=1&b=x%20y or b=x%20y&a=1. A null
        // value that arrives through addParams or the public map is written as the text null.
        StringBuilder result = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = String.valueOf(params.get(key));
                if (!TextUtils.isEmpty(key)) {
                    appendSeparator(result);
                    result.append(Uri.encode(key, "UTF-8"));
                    result.append("=");
                    result.append(Uri.encode(value, "UTF-8"));
                }
            }
        }
        return result.toString();
    }

    /**
     * Returns null when the key is absent; because of the unchecked cast, a stored value of the
     * wrong type fails with ClassCastException only where the caller assigns it.
     */
    public <T, R> T getExtra(R key) {
        return extras != null ? (T)extras.get(key) : null;
    }

    /**
     * @return 获取请求体
     */
    public String getBody() {
        // A non-empty jsonBody is used only with the JSON media type. Otherwise the form type
        // encodes params, JSON serializes params through JsonStringUtils, and any other type gives
        // an empty body.
        if (!TextUtils.isEmpty(this.jsonBody) && mediaType == MINEType.MIME_TYPE_JSON) {
            return jsonBody;
        }
        String body;
        switch (mediaType) {
            case MIME_TYPE_FORM:
                body = buildFormBody();
                break;
            case MIME_TYPE_JSON:
                body = JsonStringUtils.toJsonObject(params).toString();
                break;
            default:
                body = "";
        }
        return body;
    }

    /**
     * 是否是新的请求
     */
    public boolean isNewApi() {
        Object value = getExtra("newApi");
        return value instanceof Boolean && (boolean)value;
    }

    /**
     * 添加分隔符
     *
     * @param terms stringBuilder
     */
    public final void appendSeparator(StringBuilder terms) {
        // The & is added only before the second and later pairs, so the first pair has no leading
        // separator.
        if (terms.length() > 0) {
            terms.append("&");
        }
    }

    /**
     * set headers
     *
     * @param headerKey key
     * @param headerValue value
     * @return 设置请求头的请求
     */
    public HttpRequest setHeader(String headerKey, String headerValue) {
        // Unlike addHeader, set removes every existing value for this name before storing the new
        // one.
        headerBuilder.set(headerKey, headerValue);
        return this;
    }

    public HttpRequest setAsync(boolean async) {
        this.async = async;
        return this;
    }

    public HttpRequest setMediaType(MINEType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public HttpRequest setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public HttpRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    @Override
    public boolean isBusy() {
        // Reports the cacheable setting, which defaults to true.
        return cacheable;
    }

    @Override
    public boolean isFinished() {
        // Reports the debug setting, which is false unless it is set.
        return debug;
    }

    public <T, R> HttpRequest putExtra(T key, R value) {
        extras.put(key, value);
        return this;
    }

    public HttpRequest addHeader(String key, String value) {
        headerBuilder.add(key, value);
        return this;
    }

    /**
     * add params
     *
     * @param params param
     * @return 返回请求
     */
    public HttpRequest addParams(Map params) {
        // putAll skips the empty-key and null-value filtering that addParam applies.
        this.params.putAll(params);
        return this;
    }

    public HttpRequest addInterceptor(RequestInterceptor2 interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Headers getHeaders() {
        // Builds a new Headers snapshot on each call, so headers added later do not appear in a
        // snapshot taken earlier.
        return headerBuilder.build();
    }

    public MINEType getMediaType() {
        return mediaType;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public List<RequestInterceptor2> getInterceptors() {
        return interceptors;
    }

    public String getTag() {
        return tag;
    }

    public HttpRequest setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    public HttpRequest setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpRequest setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }
}
