/*
 * Queries the state of several coupons. The list passed to setCouponStateReqs is serialised to
 * JSON as a single URL parameter, and the parsed QueryCouponStateResp data goes to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QueryCouponStateResp;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.List;

public class CouponStateRequest extends BaseRequest2 {
    public List<QueryCouponStateReq> couponStateReqs;
    public final String buildQueryUrl() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The list must be set before the request is built; if it is not, Gson writes the text
        // "null" as the parameter value.
        map.put("listQueryCouponStateReqs", this.gson.toJson(couponStateReqs));
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "ams/coupon/queryCouponStates", map);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        httpRequest.setUrl(buildQueryUrl())
                .setResponseClass(QueryCouponStateResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        generateSpanSuccess();
        if (this.requestCallback != null) {
            // A null response reaches the callback as null data, and nothing in the response is
            // checked before delivery.
            this.requestCallback.onSuccess(httpResponse == null ? null : httpResponse.getData());
        }
    }

    public void setCouponStateReqs(List<QueryCouponStateReq> couponStateReqs) {
        this.couponStateReqs = couponStateReqs;
    }
}
