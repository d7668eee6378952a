/*
 * Fetches the detail of one order, with isLive set to 1, and hands the parsed OrderDetailEntity to
 * the inherited requestCallback. beforeRequest builds a streaming JSON request from the order code
 * given at construction plus the shared cookie header and common parameters, then defers to the
 * base class; onSuccess turns a missing response or body into a failure.
 */
package com.huawei.jallevio.data.requests.pay;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.OrderDetailEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class PayOrderPointRequest extends BaseRequest {

    public String orderCode;

    public PayOrderPointRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest
                .setUrl(URLConstants.BASE_URL + "mcp/v2/order/queryOrderDetail")
                .setResponseClass(OrderDetailEntity.class)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParam("orderCode", orderCode)
                .addParam("isLive", "1")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // A null response or null body is reported as onFail with code -1 and an empty message;
        // both outcomes go through the inherited requestCallback, not the callback argument.
        if (httpResponse != null && null != httpResponse.getData()) {
            OrderDetailEntity data = (OrderDetailEntity) httpResponse.getData();
            requestCallback.onSuccess(data);
        } else {
            requestCallback.onFail(-1, "");
        }
    }

}
