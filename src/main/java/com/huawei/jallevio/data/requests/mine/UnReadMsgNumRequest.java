/*
 * Fetches the unread message count with the default parameters in the URL and the cookie header,
 * and tags the request with the "save_cookie_flag" attribute. An accepted response passes its
 * MessageNumberEntity to the callback. A rejected one reports the status code and response text
 * through onFail.
 */
package com.huawei.jallevio.data.requests.mine;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.MessageNumberEntity;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class UnReadMsgNumRequest extends BaseRequest {

    /**
     * 功能描述：未读消息数量
     *
     * @return String
     */
    public final String buildUnreadMsgNumUrl() {
        LinkedHashMap params = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(URLConstants.rootUrl
                + "mcp/message/unreadMsgNum", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(buildUnreadMsgNumUrl())
                .setResponseClass(MessageNumberEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .putAttribute("save_cookie_flag", true);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            callback.onSuccess(response.getData());
            // Both branches log the same fixed text, which does not include the response content.
            LogMaker.Companion.infoRaw(true, "UnReadMsgNumRequest",
                    "onSuccess:response.getResString()=");
        } else if (null != response) {
            LogMaker.Companion.infoRaw(true, "UnReadMsgNumRequest",
                    "onSuccess:response.getResString()=");
            callback.onFail(response.getStatusCode(),response.getText());
        }
    }
}
