/*
 * Adds common parameters to requests aimed at content, CMS-page or bound-device paths, and to any
 * request whose INetConfig tag asks for them. In intercept, GET requests get the parameters in
 * their URL through rewriteUrl, POST requests get them merged into a JSON or form body through
 * wrapPostBody, and other methods pass through unchanged. Every change goes into a builder made
 * from the original request, so a step that gives up leaves that part as it was.
 */
package com.jallevio.client.framework.interceptor.netkit;

import android.net.Uri;
import android.util.ArrayMap;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.secure.android.common.util.IOUtil;
import com.huawei.jallevio.network.HttpMethod;
import com.huawei.jallevio.network.INetConfig;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.rn.utils.RnUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 获取通用参数的拦截器
 */
public class CommonParamsInterceptorNew extends Interceptor {

    //gson对象
    public final Gson gson = new Gson();

    /**
     * CMS paths get the cms set unless the full URL contains isRn, RN URLs get the rn set, and all
     * others get the defaults. isCmsUrl matches only two mcp/content paths, so a GET to
     * mcp/content/other passes intercept's filter but gets the default or rn set.
     */
    public final void rewriteUrl(Request request, Request.Builder builder) {
        String path = UriUtils.getPath(request.getUrl());
        String url = request.getUrl();
        if (isCmsUrl(path) && !url.contains("isRn")) {
            builder.url(URLUtils.addCommonParams(request.getUrl(), "cms"));
        } else {
            if (RnUtils.isRnUrl(request.getUrl())) {
                builder.url(URLUtils.addCommonParams(request.getUrl(), "rn"));
            } else {
                builder.url(URLUtils.addDefaultParams(request.getUrl()));
            }
        }
    }

    public final boolean isCmsUrl(String path) {
        if (path == null) return false;
        if (path.contains("mcp/content/getPageInfoList")) {
            return true;
        }
        if (path.contains("mcp/content/getTemplateInfo")) {
            return true;
        }

        if (path.contains("cms/page/")) {
            return true;
        }

        if (path.contains("mcp/recommend/getBindDevice")) {
            return true;
        }
        return false;
    }

    /**
     * The body is written into memory to be read; on an IOException or an empty body the builder
     * keeps the original body.
     */
    public final void wrapPostBody(Request request, Request.Builder builder) {
        RequestBody body = request.getBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String content;
        String contentType = body.contentType();
        try {
            body.writeTo(out);
        } catch (IOException e) {
            LogMaker.Companion.debug("CommonParamsInterceptorNew", "wrapPostCommonParams: IOException");
            return;
        } finally {
            IOUtil.b(out);
        }
        // Decoded with the platform default charset, then re-encoded as UTF-8 below.
        content = out.toString();
        if (BaseUtils.isEmpty(content)) {
            return;
        }
        // Types matching neither json nor form are rewrapped with unchanged content.
        if (contentType.contains("json")) {
            content = appendCommonParamsToJson(content);
        } else if (contentType.contains("form")) {
            content = appendCommonParamsToForm(content);
        }
        RequestBody requestBody = RequestBodyProviders.create(contentType, content.getBytes(StandardCharsets.UTF_8));
        builder.requestBody(requestBody);
    }

    /**
     * putAll lets a base parameter replace a body value with the same key, so {"a":"1","x":"old"}
     * with base x=new yields a=1 and x=new. A body that does not parse as a string map, or that
     * fails to re-serialize, is returned unchanged.
     */
    public final String appendCommonParamsToJson(String originBody) {
        ArrayMap<String, String> params = URLUtils.buildBaseParams();
        Map<String, String> originMap = GsonUtils.fromJsonToStringMap(originBody);
        if (originMap == null) {
            return originBody;
        }
        originMap.putAll(params);
        String result = GsonUtils.toJson(originMap);
        if (result == null) {
            return originBody;
        }
        return result;
    }

    /**
     * Each base parameter is appended as an encoded key=value pair after '&', with no check for
     * existing keys, so a duplicate key appears twice; body a=1 with base x="y z" gives
     * a=1&x=y%20z.
     */
    public final String appendCommonParamsToForm(String originBody) {
        Map<String, String> paramMap = URLUtils.buildBaseParams();
        StringBuilder bodyBuilder = new StringBuilder(originBody);
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (bodyBuilder.length() > 0) {
                bodyBuilder.append("&");
            }
            bodyBuilder.append(Uri.encode(entry.getKey()))
                    .append("=")
                    .append(Uri.encode(entry.getValue()));
        }
        return bodyBuilder.toString();
    }

    public final INetConfig getNetConfig(Request request) {
        return request.getTag() instanceof INetConfig ? (INetConfig) request.getTag() : null;
    }

    /**
     * Without an INetConfig tag the caller's default is used, and intercept passes false.
     */
    public final boolean resolveFlag(INetConfig netConfig, boolean defaultValue) {
        if (netConfig != null) {
            return netConfig.isCommonParam();
        }
        return defaultValue;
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
        if (chain == null) {
            return null;
        }
        Request request = chain.request();
        INetConfig netConfig = getNetConfig(request);
        boolean openIdCommonParams = resolveFlag(netConfig, false);
        if (request.getUrl().contains("mcp/content/") || openIdCommonParams
                || request.getUrl().contains("cms/page/") || request.getUrl().contains("mcp/recommend/getBindDevice")) {
            Request.Builder builder = request.newBuilder();
            if (request.getMethod().equalsIgnoreCase(HttpMethod.GET.toString())) {
                rewriteUrl(request, builder);
            } else if (request.getMethod().equalsIgnoreCase(HttpMethod.POST.toString())) {
                wrapPostBody(request, builder);
            }
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
