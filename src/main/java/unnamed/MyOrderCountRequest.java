/*
 * Builds the queryUserOrderCnt URL from the common query parameters plus filters chosen by
 * myOrdersOnly, with the common headers attached. On a successful response it passes the response
 * to the caller, then stores the unpaid, unreceived and RMA counts through
 * spManager.putEncryptedInt.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.QueryMyOrderInfoResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 订单个数
 */
public class MyOrderCountRequest extends BaseRequest2 {

    public boolean myOrdersOnly;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        LinkedHashMap<String, String> map = AppUtils2.getCommonParamMap();
        // When true, four filters are sent: orderType 0, orderSourceType 0, paymentStatus 1 and
        // all 1. When false, only type=0 is sent.
        if (isMyOrdersOnly()) {
            map.put("orderType", "0");
            map.put("orderSourceType", "0");
            map.put("paymentStatus", "1");
            map.put("all", "1");
        } else {
            map.put("type", String.valueOf(0));
        }
        String url = AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryUserOrderCnt", map);
        httpRequest.setUrl(url).setResponseClass(QueryMyOrderInfoResponse.class).addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback requestCallback) {
        if (checkRes(httpResponse, requestCallback)) {
            QueryMyOrderInfoResponse response = (QueryMyOrderInfoResponse) httpResponse.getData();
            if (null != response && response.isSuccess()) {
                // The callback runs before the counts are stored, so a callback that reads those
                // stored values still sees the previous ones.
                requestCallback.onSuccess(response);
                spManager.putEncryptedInt(response.getUnpaidOrderCount(), "un_pay");
                spManager.putEncryptedInt(response.getUnreceiptOrderCount(), "un_receive");
                spManager.putEncryptedInt(response.getRmaAppCount(), "rma_count");
                return;
            }
        }
        // Reached when checkRes fails, the body is null or isSuccess is false; the caller then
        // gets code -1 and an empty message.
        requestCallback.onFail(-1, "");
    }

    public boolean isMyOrdersOnly() {
        return myOrdersOnly;
    }

    public void setMyOrdersOnly(boolean myOrdersOnly) {
        this.myOrdersOnly = myOrdersOnly;
    }
}
