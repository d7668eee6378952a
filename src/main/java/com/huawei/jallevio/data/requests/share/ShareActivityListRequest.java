/*
 * Fetches the invite activity share configuration and delivers it to the caller's callback.
 * beforeRequest points the request at the share-config URL, declares ShareActivityListConfigRsp as
 * the expected data type and attaches the cookie header. onSuccess then reads that typed data,
 * replaces the nested config's url with a page on the wap host, and passes the response object on.
 */
package com.huawei.jallevio.data.requests.share;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.share.ShareActivityListConfig;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;

import java.util.Map;

public class ShareActivityListRequest extends BaseRequest {
    public final String getActivityShareConfigUrl() {
        Map<String, String> uriBuilder = Utils.getDefaultParams();
        // The query starts from the shared default parameters and adds a fixed source value before
        // the URL is assembled.
        uriBuilder.put("source", "yqyl");
        return Utils.buildUrlWithParams(
                URLConstants.BASE_URL + "mcp/invite/getActivityShareConfig", uriBuilder);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest
                .setUrl(getActivityShareConfigUrl())
                .setResponseClass(ShareActivityListConfigRsp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            ShareActivityListConfigRsp rsp = (ShareActivityListConfigRsp) response.getData();
            // A null rsp skips the url rewrite and is handed to the callback as null.
            if (rsp != null) {
                ShareActivityListConfig config = rsp.getActivityShareConfig();
                if (config != null) {
                    // The server's url is overwritten with a client-side one: the wap host
                    // followed by "member/inviteGift".
                    config.setUrl(EnvConstants.getWapHost() + "member/inviteGift");
                }
            }
            callback.onSuccess(rsp);
        } else {
            // A failed check still goes through onSuccess, with an empty response object, so
            // callers see no error for it.
            callback.onSuccess(new ShareActivityListConfigRsp());
        }
    }
}
