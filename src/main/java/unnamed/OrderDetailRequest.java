/*
 * Requests the details of one order by its code and passes the parsed entity to the callback, or a
 * failure when nothing comes back.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.OrderDetailEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 订单详情接口请求
 */
public class OrderDetailRequest extends BaseRequest2<HttpResponse, OrderDetailEntity> {
    public String orderCode;

    /**
     * 订单详情接口请求
     *
     * @param orderCode 订单号
     */
    public OrderDetailRequest(String orderCode) {

        this.orderCode = orderCode;
    }


    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback<OrderDetailEntity> callback) {
        // Sends orderCode, isLive fixed at 1 and the common parameters as JSON, expecting an
        // OrderDetailEntity back. super.beforeRequest receives the fully configured request last.
        request
                .setUrl(URLConstants.SERVER_URL + "mcp/v2/order/queryOrderDetail")
                .setResponseClass(OrderDetailEntity.class)
                .setStreaming(true)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParam("orderCode", orderCode)
                .addParam("isLive", "1")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addParams(RequestHeaders.getCommonParams());
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback<OrderDetailEntity> callback) {
        // A null response or null data ends in onFail with code -1 and an empty message, rather
        // than a success carrying null.
        if (response == null || response.getData() == null) {
            requestCallback.onFail(-1, "");
            return;
        }
        OrderDetailEntity orderDetailEntity = (OrderDetailEntity) response.getData();
        requestCallback.onSuccess(orderDetailEntity);
    }
}
