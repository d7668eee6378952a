/*
 * Fetches the invite share activity configuration and hands it to the callback with its link
 * rewritten to the invite gift page on the current WAP host. beforeRequest sets the URL with
 * common query parameters, the response type and the common headers; onSuccess unwraps the result.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.share.ShareActivityListConfig;
import com.jallevio.client.framework.share.ShareActivityListConfigRsp;

import java.util.Map;

/**
 * The type invite share config request.
 */
public class InviteShareConfigRequest extends BaseRequest2 {

    public final String getInviteShareUrl() {
        Map<String, String> params = AppUtils2.getCommonParamMap();
        // Added after the common map is built, so this value replaces any source entry already in
        // it.
        params.put("source", "yqyl");
        return AppUtils2.buildUrlWithParams( URLConstants.BASE_URL + "mcp/invite/getActivityShareConfig", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback requestCallback) {
        request
                .setUrl(getInviteShareUrl())
                .setResponseClass(ShareActivityListConfigRsp.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse rsp, RequestCallback requestCallback) {
        if (checkRes(rsp, requestCallback)) {
            ShareActivityListConfigRsp res = (ShareActivityListConfigRsp) rsp.getData();
            if (res != null) {
                ShareActivityListConfig config = res.getActivityShareConfig();
                if (config != null) {
                    config.setUrl(EnvConstants.getWapHost() + "member/inviteGift");
                }
            }
            // res may be null here and is passed on unchanged.
            requestCallback.onSuccess(res);
        } else {
            // A failed check still reports success, with an empty response, so this method never
            // calls onFail.
            requestCallback.onSuccess(new ShareActivityListConfigRsp());
        }

    }
}
