/*
 * Adds a shared set of common parameters from StringCodec to some outgoing HTTP requests before
 * passing them down the chain. intercept picks a request when its URL holds one of four path
 * fragments, or when its FeatureFlags tag says so. rewriteGetUrl then rewrites the query string of
 * a GET, and rewritePostBody re-serialises a POST body as JSON or form data with the parameters
 * merged in. Requests that don't qualify proceed unchanged.
 */
package unnamed;

import android.net.Uri;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.jallevio.network.HttpMethod;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class CommonParamsInterceptor extends Interceptor {

    public final Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null chain returns null without proceeding, so no request is sent.
        if (chain == null) {
            return null;
        }
        Request origReq = chain.request();
        FeatureFlags tag = getRequestTag(origReq);
        // The tag's isPaused value is what opts a request in; with no FeatureFlags tag it falls
        // back to false, and only the URL fragments can qualify the request.
        boolean isCmsEnabled = resolveFlag(tag, false);
        if (origReq.getUrl().contains("mcp/content/") || isCmsEnabled || origReq.getUrl().contains(
                "cms/page/") || origReq.getUrl().contains("mcp/recommend/getBindDevice")) {
            Request.Builder builder = origReq.newBuilder();
            if (origReq.getMethod().equalsIgnoreCase(HttpMethod.GET.toString())) {
                rewriteGetUrl(origReq, builder);
            } else if (origReq.getMethod().equalsIgnoreCase(HttpMethod.POST.toString())) {
                rewritePostBody(origReq, builder);
            }
            // Requests whose method is neither GET nor POST are still rebuilt here, but with no
            // change to URL or body.
            origReq = builder.build();
        }
        return chain.proceed(origReq);
    }

    public final FeatureFlags getRequestTag(Request request) {
        return request.getTag() instanceof FeatureFlags ? (FeatureFlags) request.getTag() : null;
    }

    public final boolean resolveFlag(FeatureFlags flags, boolean defaultValue) {
        return flags != null ? flags.isPaused() : defaultValue;
    }

    public final void rewriteGetUrl(Request origReq, Request.Builder builder) {
        String path = UriUtils.getPathFromString(origReq.getUrl());
        String originUrl = origReq.getUrl();
        // Three cases: a CMS path whose URL lacks "isRn" gets the "cms" variant; any other non-RN
        // URL gets the plain common parameters; RN URLs get the "rn" variant. A CMS URL that
        // contains "isRn" drops through to the RN check.
        if (isCmsUrl(path) && !originUrl.contains("isRn")) {
            builder.url(StringCodec.appendCommonParams(origReq.getUrl(), "cms"));
        } else if (!RnUtils.isRnUrl(origReq.getUrl())) {
            builder.url(StringCodec.addCommonParams(origReq.getUrl()));
        } else {
            builder.url(StringCodec.appendCommonParams(origReq.getUrl(), "rn"));
        }
    }

    /**
     * Matches substrings anywhere in the path, so "a/b/cms/page/x" counts; a null path is never a
     * CMS path.
     */
    public final boolean isCmsUrl(String path) {
        if (path == null) {
            return false;
        }
        if (path.contains("mcp/content/getPageInfoList")) {
            return true;
        }
        if (path.contains("mcp/content/getTemplateInfo")) {
            return true;
        }
        if (path.contains("cms/page/")) {
            return true;
        }
        return path.contains("mcp/recommend/getBindDevice");
    }

    public final void rewritePostBody(Request origReq, Request.Builder builder) {
        RequestBody body = origReq.getBody();
        String mediaType = body.contentType();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            body.writeTo(buffer);
        } catch (IOException exception) {
            LogManager.logDebug("CommonParamsInterceptorNew", "wrapPostCommonParams: IOException");
            return;
        } finally {
            // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read below.
            // If writeTo throws, the request keeps its original body.
            AssetsUtils.closeQuietly(buffer);
        }
        // Decoded with the platform default charset, while the replacement body below is encoded
        // as UTF-8.
        String bodyResult = buffer.toString();
        if (BaseUtils.isBlankString(bodyResult)) {
            return;
        }
        // Media types naming neither json nor form are re-sent with the same text, re-encoded as
        // UTF-8.
        if (mediaType.contains("json")) {
            bodyResult = appendJsonParams(bodyResult);
        } else if (mediaType.contains("form")) {
            bodyResult = appendFormParams(bodyResult);
        }
        RequestBody newBody = RequestBodyProviders.create(mediaType, bodyResult.getBytes(StandardCharsets.UTF_8));
        builder.requestBody(newBody);
    }

    public final String appendJsonParams(String bodyResult) {
        ArrayMap<String, String> commonParamsMap = StringCodec.commonParams();
        Map<String, String> map = GsonUtils.fromJsonToStringMap(bodyResult);
        if (map == null) {
            return bodyResult;
        }
        // Common parameters overwrite any body keys of the same name. A body that fails to parse,
        // or a map that fails to serialise, leaves the original text in place.
        map.putAll(commonParamsMap);
        String mapString = GsonUtils.toJson(map);
        if (mapString == null) {
            return bodyResult;
        }
        return mapString;
    }

    public final String appendFormParams(String bodyResult) {
        Map<String, String> commonParams = StringCodec.commonParams();
        StringBuilder sb = new StringBuilder(bodyResult);
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
            // The separator goes in only after existing content. For example, body "a=1" with
            // parameter x = "y z" becomes "a=1&x=y%20z".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(Uri.encode(entry.getKey()));
            sb.append("=");
            sb.append(Uri.encode(entry.getValue()));
        }
        return sb.toString();
    }
}
