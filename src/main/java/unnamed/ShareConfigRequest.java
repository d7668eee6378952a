/*
 * Fetches the share configuration. beforeRequest points the request at the query URL, built with
 * the common parameters and the client version, and onSuccess stores the returned ShareConfig
 * through ShareUtil and drops two cached spManager entries.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.ShareConfig;

import java.util.Map;

public class ShareConfigRequest extends BaseRequest2 {
    public final String getShareConfigUrl() {
        Map<String, String> parameter = AppUtils2.getCommonParamMap();
        parameter.put("version", URLConstants.clientVersion);
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/share/queryShareConfig", parameter);
    }

    @Override
    public void onSuccess(HttpResponse response, final RequestCallback requestCallback){
        // The callback is not used, so both success paths share the same handling.
        onSuccess(response);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A missing response or missing data leaves the stored configuration and the cached
        // entries unchanged.
        if (response == null || response.getData() == null) {
            return;
        }
        ShareConfig data = (ShareConfig) response.getData();
        if(data != null) {
            ShareUtil.setShareConfig(data);
            // Each key is removed only when contains reports it is present.
            if (spManager.contains("shareConfig_info")) {
                spManager.remove("shareConfig_info");
            }
            if (spManager.contains("shareConfig_content")) {
                spManager.remove("shareConfig_content");
            }
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest request, final RequestCallback requestCallback) {
        // The response class makes getResult() a ShareConfig, which onSuccess casts to.
        request.setUrl(getShareConfigUrl()).setResponseClass(ShareConfig.class);
        return true;
    }
}
