/*
 * Asks the server for the share configuration and stores what comes back. The reply is saved
 * through ShareUtil.setShareConfig, and the two cached share entries in spManager are then
 * removed. The callback-taking onSuccess forwards to the one-argument form, so this class never
 * calls the caller's callback.
 */
package com.huawei.jallevio.data.requests.share;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.ShareConfig;
import com.jallevio.client.framework.utils2.ShareUtil;

import java.util.Map;

public class ShareInfoRequest extends BaseRequest {
    public final String getShareConfigUrl() {
        Map<String, String> uriBuilder = Utils.getDefaultParams();
        // The version parameter picks which form of the share config the endpoint returns.
        uriBuilder.put("version", URLConstants.VERSION_3);
        return Utils.buildUrlWithParams(
                URLConstants.BASE_URL + "mcp/share/queryShareConfig", uriBuilder);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A missing response or data ends processing, leaving the stored config and cache
        // untouched.
        if (response == null || response.getData() == null) {
            return;
        }

        ShareConfig config = (ShareConfig) response.getData();
        if (config == null) {
            return;
        }

        // The new config is saved before the cached keys are removed.
        ShareUtil.setShareConfig(config);
        // Drop cached share data so the new config takes effect
        if (spManager.contains("shareConfig_info")) {
            spManager.remove("shareConfig_info");
        }
        if (spManager.contains("shareConfig_content")) {
            spManager.remove("shareConfig_content");
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // The callback is dropped here, so callers learn nothing of the outcome.
        onSuccess(response);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // Unlike the other share requests here, no cookie header is added.
        httpRequest.setUrl(getShareConfigUrl()).setResponseClass(ShareConfig.class);
        return true;
    }
}
