/*
 * Fetches the user's chat session notice count with a JSON streaming request. Its parameters are
 * the defaults plus a fixed first-page query, and the ShopMessageNumberEntity result goes to the
 * callback. No cookie header is added, but the "save_cookie_flag" attribute is set. Rejected
 * responses report their status code and text through onFail.
 */
package com.huawei.jallevio.data.requests.mine;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.ShopMessageNumberEntity;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.HashMap;

public class UserHisSessionNoticeNumRequest extends BaseRequest {
    /**
     * Fixed paging values: channel type 3, page 1 and 20 entries per page. A new map is built on
     * each call.
     */
    public final HashMap<String, Object> buildSessionParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelType", 3);
        params.put("pageNum", 1);
        params.put("pageSize", 20);
        return params;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        // The endpoint path starts with "mc/" under rootUrl, not "mcp/".
        request.setUrl(URLConstants.rootUrl + "mc/ichat/getUserHisSessionNoticeNum")
                .setResponseClass(ShopMessageNumberEntity.class)
                .putAttribute("save_cookie_flag", true)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addParams(Utils.getDefaultParams())
                .addParams(buildSessionParams())
                .setStreaming(true);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            callback.onSuccess(response.getData());
            LogMaker.Companion.info("UserHisSessionNoticeNumRequest", "onSuccess:response.onSuccess");
        } else if (null != response) {
            callback.onFail(response.getStatusCode(), response.getText());
            // A null response rejected by checkRes gets no callback call and no log entry.
            LogMaker.Companion.error("UserHisSessionNoticeNumRequest", "onSuccess:response.onFail");
        }
    }

    @Override
    public void onFail(int code, Object data) {
        // Reports through the inherited requestCallback field, not a passed-in callback, always
        // with an empty message, and does not call super.
        requestCallback.onFail(code, "");
    }
}
