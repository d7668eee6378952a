/*
 * Prepares the hot-city lookup: the default parameters are encoded into the URL itself, the cookie
 * header is attached, and the reply is to be parsed as HotCitiesResp. Only beforeRequest is
 * overridden, so replies are handled by BaseRequest's own methods.
 */
package com.huawei.jallevio.data.requests.addr;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.HotCitiesResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * QueryHotCitiesRequest
 * 用户地址,查询热点城市
 */
public class QueryHotCitiesRequest extends BaseRequest {
    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(Utils.buildUrlWithParams(URLConstants.BASE_URL + "addr/v1/region/getHotCity.json",
                Utils.getDefaultParams())).addHeaders(JallevioDataUtils.getCookieHeader())
                .setResponseClass(HotCitiesResp.class);

        // Returns true directly instead of calling super.beforeRequest, unlike several other
        // requests here.
        return true;
    }
}
