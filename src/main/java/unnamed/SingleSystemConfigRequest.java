/*
 * Requests selected server system config entries and has the response parsed as SystemConfig. The
 * url is assembled in beforeRequest from the common parameter map plus the key list encoded as
 * JSON, so setKeys has to be called before the request runs. The success and failure hooks defer
 * to BaseRequest2 first and then only log.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.google.gson.JsonIOException;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 请求 客户端业务单独的一个系统配置
 */
public class SingleSystemConfigRequest extends BaseRequest2 {

    /**
     * When this is null or empty, the systemConfigKeys parameter is left out and the request
     * carries only the common parameters.
     */
    public List<String> keys;

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        LogManager.logInfo("SingleSystemConfigRequest", "beforeRequest start-abc");
        request.setUrl(buildRequestUrl()).setResponseClass(SystemConfig.class);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        super.onSuccess(response, callback);
        LogManager.logInfo("SingleSystemConfigRequest", "onSuccess start-abc");
    }

    @Override
    public void onFail(int errorCode, Object error, RequestCallback callback) {
        super.onFail(errorCode, error, callback);
        LogManager.logInfo("SingleSystemConfigRequest", "onFail start-abc");
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> paramsMap = AppUtils2.getCommonParamMap();
        if (!BaseUtils.isListEmpty(keys)) {
            try {
                // The keys go as one JSON array string, for example ["A","B"], before
                // buildUrlWithParams adds it to the url. If serialization throws JsonIOException,
                // the parameter is dropped and the url is still built.
                paramsMap.put("systemConfigKeys", gson.toJson(keys));
            } catch (JsonIOException e) {
                LogManager.logError("SingleSystemConfigRequest", "----SingleSystemConfigRequest Exception----");
            }
        }
        String url = URLConstants.rootUrl + "mcp/querySystemConfig";
        url = AppUtils2.buildUrlWithParams(url, paramsMap);
        return url;
    }

}
