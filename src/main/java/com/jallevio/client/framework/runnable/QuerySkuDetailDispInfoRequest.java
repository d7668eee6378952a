/*
 * Queries display details for a list of SKU codes. The codes go as one JSON array in the skuCodes
 * query parameter of mcp/querySkuDetailDispInfo, and the parsed SubscribeListEntity or a failure
 * is reported through requestCallback.
 */
package com.jallevio.client.framework.runnable;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.google.gson.Gson;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.bean.SubscribeListEntity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;

import java.util.LinkedHashMap;
import java.util.List;

import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * <查询SKU详情展示信息Request>
 */
public class QuerySkuDetailDispInfoRequest extends BaseRequest {
    private Gson gson = new Gson();

    private List<String> skuCodes;

    public QuerySkuDetailDispInfoRequest(List<String> skuCodes) {
        this.skuCodes = skuCodes;
    }

    private String getHttpUrl() {
        String url = URLConstants.BASE_URL + "mcp/querySkuDetailDispInfo";
        LinkedHashMap<String, String> notifyParams = BaseUtils.getBaseParams();
        // A list such as ["a","b"] becomes that single JSON value, and a null list is sent as
        // null.
        notifyParams.put("skuCodes", gson.toJson(skuCodes));
        url = HostUtils.appendQueryParams(url, notifyParams);
        return url;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callBack) {
        request.setResponseClass(SubscribeListEntity.class)
                .setUrl(getHttpUrl());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callBack) {
        // The callBack argument is not used; results always go to requestCallback, with code 111
        // on failure.
        if (checkRes(response, requestCallback)) {
            requestCallback.onSuccess(response.getData());
        } else {
            requestCallback.onFail(111, "QuerySkuDetailDispInfoRequest fail");
        }
    }
}
