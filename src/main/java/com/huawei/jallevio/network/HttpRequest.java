/*
 * Mutable, chainable description of one HTTP call: URL, headers, parameters, body type, upload
 * files, and free-form attributes that carry on/off flags. Setters return this so calls can be
 * chained. The network layer then reads the request through getUrl, getHeaders, getBody and the
 * INetConfig getters. The body is built on demand from jsonBody or params according to mimeType,
 * and each flag getter looks its key up in attributes and treats anything but a Boolean as false.
 */
package com.huawei.jallevio.network;

import android.net.Uri;
import android.text.TextUtils;

import com.huawei.jallevio.network.upload.UploadFileEntity;
import com.jallevio.client.common.utils.JsonStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

public class HttpRequest implements INetConfig {
    public Class responseClass;
    public boolean encrypted;
    public boolean debug;
    public boolean streaming;
    /**
     * Retry stays on unless setAutoRetry(false) is called; the other booleans start false.
     */
    public boolean autoRetry = true;
    public String url;
    public String tag;
    /**
     * Form or JSON parameters; addParam drops empty keys and null values, but addParams copies
     * every entry.
     */
    public HashMap<String, Object> params = new HashMap<>();
    /**
     * Requests are form-encoded unless the type is changed; getBody switches on this value, so it
     * must not be null.
     */
    public MINEType mimeType = MINEType.MIME_TYPE_FORM;
    public int timeout;
    public List<UploadFileEntity> uploadFiles = new ArrayList<>();
    public List<Object> extraList = new ArrayList<>();
    /**
     * Keyed by any object; the flag getters below read fixed string keys from here.
     */
    public HashMap<Object, Object> attributes = new HashMap<>();
    public ThreadMode threadMode = ThreadMode.MAIN;
    /**
     * Kept as a builder so headers can still be added after creation; getHeaders builds a fresh
     * snapshot each time.
     */
    public Headers.Builder headers = new Headers.Builder();
    public String jsonBody;


    @Override
    public boolean isAutoRetry() {
        return autoRetry;
    }

    /**
     * 设置是否自动重试，默认重试
     */
    public HttpRequest setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
        return this;
    }

    /**
     * Marks a request that its caller sends without waiting for the answer; every request that
     * goes through enqueue already is.
     */
    public boolean async;

    public HttpRequest setAsync(boolean async) {
        this.async = async;
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest setMimeType(MINEType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public HttpRequest setJsonBody(String jsonBody) {
        this.jsonBody = jsonBody;
        return this;
    }

    /**
     * Flags that GeneralRequest sets on its requests, kept as attributes like save_cookie_flag.
     */
    public HttpRequest setJsonBody(boolean jsonBody) {
        return putAttribute("json_body_flag", jsonBody);
    }

    public HttpRequest setUseCache(boolean useCache) {
        return putAttribute("use_cache_flag", useCache);
    }

    public HttpRequest setNeedMonitor(boolean needMonitor) {
        return putAttribute("need_monitor_flag", needMonitor);
    }

    public HttpRequest setResponseClass(Class responseClass) {
        this.responseClass = responseClass;
        return this;
    }

    public HttpRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest addHeader(String name, String value) {
        this.headers.add(name, value);
        return this;
    }

    public <T, R> HttpRequest putAttribute(T key, R value) {
        attributes.put(key, value);
        return this;
    }

    /**
     * Casts unchecked to whatever type the caller assigns to, so a wrong type only fails with
     * ClassCastException at the caller; a missing key or a null map gives null.
     */
    public <T, R> T getAttribute(R key) {
        if (attributes != null) {
            return (T) attributes.get(key);
        } else {
            return null;
        }
    }

    public HttpRequest setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
        return this;
    }

    /**
     * Marks the request as one to debug; kept on the request for whoever inspects it.
     */
    public HttpRequest setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Uses add, not set, so a name already present gets a second value instead of being replaced.
     */
    public HttpRequest addHeaders(Map<String, String> headers) {
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                String key = item.getKey();
                this.headers.add(key, headers.get(key));
            }
        }
        return this;
    }

    /**
     * The map must not be null, since HashMap.putAll throws on null; null values are kept and
     * later render as the text null in the query string.
     */
    public HttpRequest addParams(Map paramsMap) {
        this.params.putAll(paramsMap);
        return this;
    }

    public <T> HttpRequest addParam(String key, T value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            this.params.put(key, value);
        }
        return this;
    }

    public HttpRequest addUploadFile(UploadFileEntity entity) {
        this.uploadFiles.add(entity);
        return this;
    }

    public HttpRequest setStreaming(boolean streaming) {
        this.streaming = streaming;
        return this;
    }

    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    public boolean isStreaming() {
        return streaming;
    }

    public String getTag() {
        return tag;
    }

    public Headers getHeaders() {
        return headers.build();
    }

    public MINEType getMimeType() {
        return mimeType;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public List<UploadFileEntity> getUploadFiles() {
        return uploadFiles;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Joins every param that has a non-empty key as key=value, with both parts percent-encoded.
     * For example, {q=a b, n=2} gives q=a%20b&n=2 or n=2&q=a%20b, since HashMap order is not
     * fixed.
     */
    public final String buildQueryString() {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (HashMap.Entry<String, Object> item : params.entrySet()) {
                String key = item.getKey();
                String value = String.valueOf(params.get(key));
                if (!TextUtils.isEmpty(key)) {
                    appendSeparator(sb);
                    sb.append(Uri.encode(key, "UTF-8")).append("=").append(Uri.encode(value, "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Adds & only once something has been written, so the string never starts with a separator.
     */
    public final void appendSeparator(StringBuilder sb) {
        if (sb.length() > 0) {
            sb.append("&");
        }
    }

    /**
     * A non-empty jsonBody is used as-is only for the JSON type. Otherwise JSON is built from
     * params, FORM gives the query string, and any other type gives an empty body.
     */
    public String getBody() {
        if (!TextUtils.isEmpty(jsonBody) && mimeType == MINEType.MIME_TYPE_JSON) {
            return jsonBody;
        }
        switch (mimeType) {
            case MIME_TYPE_JSON:
                return JsonStringUtils.toJsonObject(params).toString();
            case MIME_TYPE_FORM:
                return buildQueryString();
            default:
                return "";
        }
    }

    @Override
    public boolean isSaveCookie() {
        // True only when save_cookie_flag holds Boolean true; an absent value or one of another
        // type reads as false, and the other flag getters follow the same rule with their own
        // keys.
        Object objOnBtnClick = this.getAttribute("save_cookie_flag");
        if (objOnBtnClick instanceof Boolean) {
            return (boolean) objOnBtnClick;
        }
        return false;
    }

    @Override
    public boolean isLiteLogin() {
        Object objOnBtnClick = this.getAttribute("lite_login_flag");
        if (objOnBtnClick instanceof Boolean) {
            return (boolean) objOnBtnClick;
        }
        return false;
    }

    @Override
    public boolean isCommonParam() {
        Object objOnBtnClick = this.getAttribute("common_param_flag");
        if (objOnBtnClick instanceof Boolean) {
            return (boolean) objOnBtnClick;
        }
        return false;
    }


    @Override
    public boolean isCacheEnabled() {
        Object useCache = this.getAttribute("use_cache_flag");
        if (useCache instanceof Boolean) {
            return (boolean) useCache;
        }
        return false;
    }

    public boolean isNewApi() {
        Object objOnBtnClick = this.getAttribute("newApi");
        if (objOnBtnClick instanceof Boolean) {
            return (boolean) objOnBtnClick;
        }
        return false;
    }
}
