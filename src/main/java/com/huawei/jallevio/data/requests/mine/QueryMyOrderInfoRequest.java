/*
 * Fetches the user's order counts. On a successful response it caches the unpaid, unreceived and
 * return-application counts in encrypted preferences under "un_pay", "un_receive" and "rma_count".
 * The allOrders flag, set before the request is built, decides which query parameters are sent.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryMyOrderInfoResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 功能：请求订单数量等信息
 *
 */
public class QueryMyOrderInfoRequest extends BaseRequest {
    /**
     * Read in beforeRequest; it defaults to false, which sends only type=0.
     */
    public boolean allOrders;

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        LinkedHashMap params = Utils.getDefaultParams();
        // With allOrders true, four filters are sent: orderType=0, orderSourceType=0,
        // paymentStatus=1 and all=1. Otherwise the single parameter type is "0".
        if (isAllOrders()) {
            params.put("orderType", "0");
            params.put("orderSourceType", "0");
            params.put("paymentStatus", "1");
            params.put("all", "1");
        } else {
            params.put("type", String.valueOf(0));
        }
        String mUrl = Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryUserOrderCnt", params);
        request.setUrl(mUrl).setResponseClass(QueryMyOrderInfoResponse.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {

        if (checkRes(response, callback)) {
            QueryMyOrderInfoResponse orderInfoRes = (QueryMyOrderInfoResponse) response.getData();
            // A null body, or one whose isSuccess is false, is reported as failure with code -1
            // even though checkRes accepted the response.
            if (null == orderInfoRes || !orderInfoRes.isSuccess()) {
                callback.onFail(-1, "");
            } else {
                // The callback runs before the counts are cached, so code inside it that reads
                // these preferences still sees the previous values. In putEncryptedInt the value
                // comes first and the key second.
                callback.onSuccess(orderInfoRes);
                spManager.putEncryptedInt(orderInfoRes.getUnpaidOrderCount(), "un_pay");
                spManager.putEncryptedInt(orderInfoRes.getUnreceiptOrderCount(), "un_receive");
                spManager.putEncryptedInt(orderInfoRes.getRmaAppCount(), "rma_count");
            }
        } else {
            callback.onFail(-1, "");
        }
    }

    public boolean isAllOrders() {
        return allOrders;
    }

    public void setAllOrders(boolean allOrders) {
        this.allOrders = allOrders;
    }
}
