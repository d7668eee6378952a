package unnamed;

import com.huawei.jallevio.data.bean.comment.OrderBean;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * The order to review: its products and, when the service of the order can be reviewed too
 * (serviceFlag), the tags offered for packing, delivery speed and attitude. Only result code "0"
 * reaches onSuccess.
 */
public class OrderRequest extends BaseRequest2 {
    public String orderCode;

    public OrderRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        LinkedHashMap<String, String> params = AppUtils2.getCommonParamMap();
        params.put("orderCode", orderCode == null ? "" : orderCode);
        httpRequest.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/getOrderCommentInfo",
                params)).setResponseClass(OrderBean.class).addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        if (callback == null) {
            return;
        }
        if (checkRes(response, callback) && response.getData() instanceof OrderBean
                && "0".equals(((OrderBean) response.getData()).getResultCode())) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(-1, "OrderRequest failed!");
        }
    }
}
