/*
 * Prepares one HTTP request for template information and handles its reply. The constructor
 * rewrites url with query parameters from convertUrl and then builds request in createRequest.
 * Both read the shared params map, which getParams fills with device and user fields. callback
 * parses the reply body with Gson and reports onSuccess or onError to listener; the FeatureFlags
 * methods all return false.
 */
package unnamed;

import android.net.Uri;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Callback;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.jallevio.data.bean.GetTemplateInfoABResp;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import com.jallevio.client.framework.utils2.JallevioDataUtils;

public class TemplateInfoRequest implements FeatureFlags {
    public TemplateInfoListener listener;

    /**
     * request url
     */
    public String url = URLConstants.rootUrl + "mcp/content/getTemplateInfoAB";

    public Request request;

    /**
     * With the default "get", parameters go into the query string; only "post" sends them as a
     * JSON body.
     */
    public String method = "get";

    /**
     * Shared by getParams, convertUrl and createRequest; later calls add to or overwrite what
     * earlier ones put.
     */
    public Map<String, Object> params = new HashMap<>();

    public HttpClient client = NetworkKitRequestEngine.getInstance().getClient();

    public TemplateInfoRequest(TemplateInfoListener listener) {
        LogManager.Logger.logInfo("TemplateInfoABRequestNew", "TemplateInfoABRequestNew");
        this.listener = listener;
        // Must run before createRequest, which reads url; field initialisers have already set url,
        // method and params by this point.
        url = convertUrl();
        createRequest();
    }

    public final String convertUrl() {
        StringBuffer buffer = new StringBuffer(url);
        if (method.equalsIgnoreCase("get")) {
            // Called to fill params; the JSON string it returns is not used here.
            getParams();
            Map<String, String> headerMap = RequestHeaders.getCommonHeaders();
            params.putAll(headerMap);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null and empty values are left out. The first pair is appended with "?", as in
                // "?brand=apk", and later pairs with "&"; order follows the HashMap, so it is not
                // fixed.
                if (entry.getValue() != null && BaseUtils.isNotEmpty(entry.getValue().toString())) {
                    buffer.append(getUrlSeparator(buffer.toString())).append(entry.getKey())
                        .append("=").append(Uri.encode(entry.getValue().toString()));
                }
            }
        }
        LogManager.Logger.logInfo("TemplateInfoABRequestNew", "convertUrl");
        return buffer.toString();
    }

    public final void createRequest() {
        LogManager.Logger.logInfo("TemplateInfoABRequestNew", "createRequest");
        // A new random trace id per request goes both into the trace_id header and into the trace
        // parent passed to options.
        String traceId = UUID.randomUUID().toString();
        String traceParent = BaseUtils.buildTraceRequest(traceId, null, null);
        Request.Builder builder = client.newRequest()
            .url(url)
            .method(method.toUpperCase(Locale.ENGLISH))
            .addHeader("Cookie", JallevioDataUtils.getCookieString())
                .addHeader("trace_id", traceId)
                .options(traceParent);

        if (method.equalsIgnoreCase("post")) {
            // For POST, parameters already in url are merged into params before the body is built
            // from the whole map.
            Map<String, String> hs = JallevioDataUtils.getParamsForUrl(url);
            params.putAll(hs);
            builder.requestBody(
                RequestBodyProviders.create(MediaType.parse("application/json"), getParams()));
        }
        builder.tag(this);
        request = builder.build();
    }

    /**
     * Callback object.
     */
    public Callback<ResponseBody> callback = new BaseNetworkCallback<ResponseBody>() {
        @Override
        public void onFailure(Submit<ResponseBody> submit, Throwable throwable) {
            super.onFailure(submit, throwable);
            String logStr = "response onFailure:";
            // The message gains the throwable text and, if present, its cause's text, e.g.
            // "response onFailure:timeout,cause:reset".
            if (throwable != null) {
                logStr += throwable.getMessage();
                Throwable 
                        causeThrowable = throwable.getCause();
                if (causeThrowable != null) {
                    logStr += ",cause:" + causeThrowable.getMessage();
                }
            }

            LogManager.Logger.logError("TemplateInfoABRequestNew", "onFailure url:" + url + " errorMsg:" + logStr);

            // The code passed to listener comes from NetworkErrors, which receives the throwable
            // even when it is null.
            int errCode = NetworkErrors.getErrorCode(throwable);
            if (listener != null) {
                listener.onError(errCode, logStr);
            }
        }

        @Override
        public void onResponse(Submit<ResponseBody> submit, Response<ResponseBody> response)
            throws IOException {
            LogManager.Logger.logInfo("TemplateInfoABRequestNew", "onResponse beg NetworkKit");
            String jsonStr = "";
            // Without a response or body, jsonStr stays empty.
            if (response != null && response.getBody() != null) {
                jsonStr = new String(response.getBody().bytes(), Charset.forName("UTF-8"));
            }
            LogManager.Logger.logInfo("TemplateInfoABRequestNew", "onResponse end NetworkKit");
            GetTemplateInfoABResp resp = null;
            try {
                // Gson returns null for an empty string, so an empty body ends in onError(-1,
                // ...), the same as a syntax error, which is caught and logged.
                resp = new Gson().fromJson(jsonStr, GetTemplateInfoABResp.class);
            } catch (JsonSyntaxException e) {
                LogManager.Logger.logError("TemplateInfoABRequestNew", "onSuccess JsonSyntaxException:" + e);
            }
            if (resp == null) {
                listener.onError(-1, response.getMessage());
                LogManager.Logger.logInfo("TemplateInfoABRequestNew", "onError");
            } else if (resp.isSuccess() || 50992 == resp.getResultCode()) {
                listener.onSuccess(resp);
                LogManager.Logger.logInfo("TemplateInfoABRequestNew", "onSuccess1");
            } else {
                listener.onError(-1, response.getMessage());
                LogManager.Logger.logInfo("TemplateInfoABRequestNew", "onSuccess2");
            }
            // The response is closed after the listener has been told; a failure to close is only
            // logged.
            try {
                response.close();
            } catch (IOException e) {
                LogManager.Logger.logError("TemplateInfoABRequestNew", "close resource error");
            }
        }
    };

    /**
     * Puts brand, device id, stored TID, model and group into params and returns the whole map as
     * JSON, including anything already in params.
     */
    public final String getParams() {
        LogManager.Logger.logInfo("TemplateInfoABRequestNew", "getParams");
        PreferenceUtil preferencesInterface = PreferenceUtil.getInstanceOrCreate(
            JallevioFrameworkApplication.getInstance2());
        params.put("brand", "apk");
        params.put("android", BaseUtils.getDid(JallevioFrameworkApplication.getInstance2()));
        // TID is read from encrypted preferences with an empty default and recorded through
        // AndroidVersion before being added.
        String tid = preferencesInterface.getEncryptString("TID", "");
        AndroidVersion.recordTid(tid);
        params.put("TID", tid);
        params.put("model", DeviceUtils.getDeviceModel());
        params.put("group", getGroupTag());
        return JsonHelper.toJsonObject(params).toString();
    }

    public final String getGroupTag(){
        // Returns the fixed tag only when the stored grouptags string contains the current push
        // token; otherwise it returns an empty string, which convertUrl then leaves out.
        String groupTagStr = PreferenceUtil.getInstance().getEncryptString("grouptags","");
        return groupTagStr.contains(AppIdsConstants.getPushToken()) ? "huawei" :"";
    }

    public final String getUrlSeparator(String required) {
        // Starts with "?" and switches to "&" once the url already has a query, e.g. "a?x=1" gives
        // "&".
        String urlSeparator = "?";
        if (required.contains(urlSeparator)) {
            urlSeparator = "&";
        }
        return urlSeparator;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    public Callback<ResponseBody> getCallback() {
        return callback;
    }

    public Request getRequest() {
        return request;
    }
}
