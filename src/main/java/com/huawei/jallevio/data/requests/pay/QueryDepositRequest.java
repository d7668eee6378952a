/*
 * Looks up the deposit activity for one SBOM code and passes the DepositActivityEntity from the
 * response to requestCallback. Unlike the JSON-body requests, all parameters go into the URL
 * query, built from the shared default parameters plus sbomCode, so setSbomCode has to be called
 * before beforeRequest builds the URL.
 */
package com.huawei.jallevio.data.requests.pay;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.product.entities.DepositActivityEntity;
import com.huawei.jallevio.data.bean.QuerySbomDepositActivityResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryDepositRequest extends BaseRequest {

    public String sbomCode;

    public final String buildUrl() {
        // The map keeps insertion order, so sbomCode comes after the default parameters in the
        // query string; an unset code is put in as null.
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("sbomCode",sbomCode);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/product/querySbomDepositActivity", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest
                .setUrl(buildUrl())
                .setResponseClass(QuerySbomDepositActivityResp.class);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response returns without notifying anyone, whereas a body lacking deposit info is
        // reported as failure -1000.
        if (httpResponse == null) {
            return;
        }
        QuerySbomDepositActivityResp resp = (QuerySbomDepositActivityResp) httpResponse.getData();
        if (resp != null && resp.getDepositActivityInfo() != null) {
            LogMaker.Companion.debug("QueryDepositRequest", "onSuccess");
            DepositActivityEntity entity = resp.getDepositActivityInfo();
            requestCallback.onSuccess(entity);
        } else {
            requestCallback.onFail(-1000, "NO DEPOSIT ACTIVITY");
        }
    }

    /**
     * Returns this so the code can be set in the same expression as construction.
     */
    public QueryDepositRequest setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
        return this;
    }
}
