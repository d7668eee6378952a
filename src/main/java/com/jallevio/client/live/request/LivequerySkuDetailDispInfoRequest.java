/*
 * Batch-queries display information for a list of SKU codes, switching between two response
 * formats with HostUtils.isSbomDetailEnabled. The flag picks the parameter name, the response
 * class, and whether the body is converted with Utils.toSkuDetailDispInfoResp. In both modes the
 * callback receives a QuerySkuDetailDispInfoResp stamped with the requested codes and this
 * request's main item code. The flag is read separately in buildRequestUrl, beforeRequest and
 * onSuccess, so it must not change between them for the cast in onSuccess to match the decoded
 * class.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QuerySkuDetailDispInfoResp;
import com.huawei.jallevio.data.bean.product.QuerySbomInfoResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.HostUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 根据skuCode批量查询商品SKU维度展示信息.
 *
 */
public class LivequerySkuDetailDispInfoRequest extends BaseRequest {

    /**
     * Not sent with the request; it is only copied onto the response in onSuccess.
     */
    public String mainCommCode;

    public List<String> skuCodes;

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = Utils.getDefaultParams();
        if (HostUtils.isSbomDetailEnabled()) {
            // The same JSON array, e.g. ["a","b"], goes under sbomCodes or skuCodes depending on
            // the flag.
            stringStringLinkedHashMap.put("sbomCodes", gson.toJson(skuCodes));
        } else {
            stringStringLinkedHashMap.put("skuCodes", gson.toJson(skuCodes));
        }
        stringStringLinkedHashMap.put("soldOutFlag", null);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + URLConstants.getSkuDetailDispInfoPath(),
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .setResponseClass(HostUtils.isSbomDetailEnabled()
                        ? QuerySbomInfoResp.class : QuerySkuDetailDispInfoResp.class);
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        if (response != null && response.getData() != null) {
            // When the flag is on, the body was decoded as QuerySbomInfoResp and is converted
            // here. Otherwise it already has the target type.
            QuerySkuDetailDispInfoResp dispInfoResp = HostUtils.isSbomDetailEnabled()
                    ? Utils.toSkuDetailDispInfoResp((QuerySbomInfoResp) response.getData())
                    : (QuerySkuDetailDispInfoResp) response.getData();
            if (requestCallback != null) {
                if (dispInfoResp != null) {
                    // The codes are stored through setSbomCodes in both modes, so the response
                    // carries the requested list whichever parameter name was used.
                    dispInfoResp.setSbomCodes(skuCodes);
                    dispInfoResp.setmMainCommCode(mainCommCode);
                }
                requestCallback.onSuccess(dispInfoResp);
            }
        } else {
            // A missing response reports -1 and "Unknown error", and a response without a body
            // reports its status code and text.
            if (null != requestCallback) {
                requestCallback.onFail(response != null ? response.getStatusCode() : -1,
                        response != null ? response.getText() : "Unknown error");
            }
        }
    }

    public void setMainCommCode(String mainCommCode) {
        this.mainCommCode = mainCommCode;
    }

    public LivequerySkuDetailDispInfoRequest setSkuCodes(List<String> skuCodes) {
        this.skuCodes = skuCodes;
        return this;
    }
}
