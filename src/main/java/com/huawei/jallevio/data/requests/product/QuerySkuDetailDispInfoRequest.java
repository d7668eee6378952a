/*
 * Fetches display details for a list of product codes and hands the callback, when set, a
 * QuerySkuDetailDispInfoResp. A host switch decides whether the codes go out as SBOM codes or SKU
 * codes. The same switch picks the response class in beforeRequest and the conversion in
 * onSuccess, where SBOM responses are mapped into the SKU shape. Group queries carry the cookie
 * header; other queries use a 5000 ms timeout instead.
 */
package com.huawei.jallevio.data.requests.product;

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

public class QuerySkuDetailDispInfoRequest extends BaseRequest {

    public List<String> codes;

    /**
     * A group query sends only groupFlag=true. A normal query sends isUnionSku=true, plus
     * soldOutFlag=true when soldOut is set.
     */
    public boolean groupFlag = false;

    public boolean soldOut;

    public final String buildUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        if (HostUtils.isSbomDetailEnabled()) {
            params.put("sbomCodes", gson.toJson(codes));
        } else {
            params.put("skuCodes", gson.toJson(codes));
        }
        // soldOut is sent only for non-group queries and only when true; a false value adds no
        // parameter.
        if (!groupFlag) {
            if (soldOut) {
                params.put("soldOutFlag", String.valueOf(soldOut));
            }
            params.put("isUnionSku", "true");
        } else {
            params.put("groupFlag", "true");
        }
        return Utils.buildUrlWithParams(URLConstants.rootUrl + URLConstants.getSkuDetailApi(), params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        boolean sbomDetailEnabled = HostUtils.isSbomDetailEnabled();
        if (groupFlag) {
            request.setUrl(buildUrl())
                    .setResponseClass(sbomDetailEnabled ? QuerySbomInfoResp.class : QuerySkuDetailDispInfoResp.class)
                    .addHeaders(JallevioDataUtils.getCookieHeader());
        } else {
            request.setUrl(buildUrl())
                    .setResponseClass(sbomDetailEnabled ? QuerySbomInfoResp.class : QuerySkuDetailDispInfoResp.class)
                    .setTimeout(5000);
        }
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        QuerySkuDetailDispInfoResp dispInfoResp = null;
        generateSpanSuccess();
        if (response != null && response.getData() != null) {
            // The switch is read again here and is expected to match the value read in
            // beforeRequest, since that value chose which response class was parsed.
            if (HostUtils.isSbomDetailEnabled()) {
                dispInfoResp = Utils.toSkuDetailDispInfoResp((QuerySbomInfoResp) response.getData());
            } else {
                dispInfoResp = (QuerySkuDetailDispInfoResp) response.getData();
            }
        }
        // A missing response or body yields an empty response marked unsuccessful instead of null,
        // so callers can rely on the success flag.
        if (dispInfoResp == null) {
            dispInfoResp = new QuerySkuDetailDispInfoResp();
            dispInfoResp.setSuccess(false);
        } else {
            dispInfoResp.setSuccess(true);
        }

        if (callback != null) {
            callback.onSuccess(dispInfoResp);
        }
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }
}
