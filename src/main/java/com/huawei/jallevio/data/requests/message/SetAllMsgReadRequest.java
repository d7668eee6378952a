/*
 * Marks every message of one type as read on the server: the constructor fixes the type, buildUrl
 * adds it to the default params of the query string, and beforeRequest sends that URL with the
 * cookie header, parsing the answer as a plain ResponseBean.
 */
package com.huawei.jallevio.data.requests.message;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 将某一类消息全部置为已读。
 */
public class SetAllMsgReadRequest extends BaseRequest {
    private final int type;

    public SetAllMsgReadRequest(int type) {
        this.type = type;
    }

    public final String buildUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        // The type goes out as its decimal text, so a type of 3 is sent as type=3.
        params.put("type", String.valueOf(type));
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/message/setAllMsgReaded", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildUrl()).setResponseClass(ResponseBean.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }
}
