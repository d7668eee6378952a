package com.jallevio.client.address.manager;

import com.huawei.jallevio.data.bean.ShoppingConfigRespEntity;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

/**
 * One request of the address service (mcp/address/...): the list of the user's addresses, or an
 * address created, updated, deleted or set as default; every answer is a ShoppingConfigRespEntity.
 */
public class AddressRequest extends BaseRequest2 {
    private final String method;

    private final Map<String, Object> params = new LinkedHashMap<>();

    public AddressRequest(String method) {
        this.method = method;
    }

    public AddressRequest addParam(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/address/" + method)
                .setResponseClass(ShoppingConfigRespEntity.class)
                .addParams(RequestHeaders.getCommonParams())
                .addParams(params)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, callback);
    }
}
