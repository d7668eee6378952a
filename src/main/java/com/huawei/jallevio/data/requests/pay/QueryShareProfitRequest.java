/*
 * Fetches the share profit for a set of order codes as a ShareProfit, sending them with the mall
 * country as beCode and businessEntrance 2 in a streaming JSON request. Only a response whose
 * success flag is set reaches the callback; every other outcome, including onFail, ends without a
 * reply.
 */
package com.huawei.jallevio.data.requests.pay;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ShareProfit;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;

public class QueryShareProfitRequest extends BaseRequest {
    public String orderCodes;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/share/queryOrderShareProfit")
                .setResponseClass(ShareProfit.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("orderCodes", orderCodes)
                .addParam("beCode", Constance.mallCountry)
                .addParam("businessEntrance", "2")
                .setStreaming(true);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // With no callback there is nobody to notify, so the response is not inspected.
        if (callback == null) {
            return;
        }
        if (null != httpResponse) {
            if (null != httpResponse.getData()) {
                ShareProfit shareProfit = ((ShareProfit) httpResponse.getData());
                // An unsuccessful ShareProfit is dropped rather than reported, so callers see no
                // reply at all.
                if (shareProfit.isSuccess()) {
                    callback.onSuccess(shareProfit);
                }
            }
        }
    }

    /**
     * Left empty, so failures reported here produce no callback.
     */
    @Override
    public void onFail(int errCode, Object errMsg) {

    }

    public void setOrderCodes(String orderCodes) {
        this.orderCodes = orderCodes;
    }
}
