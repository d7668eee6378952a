/*
 * Asks the advertisement service for the single slot app_voucher_ads and turns the answer into one
 * callback call. beforeRequest builds the URL from the common parameters plus the slot list, sets
 * the expected response type and headers, then hands over to the base class. onSuccess and onFail
 * report to the base class before they reach the callback.
 */
package unnamed;

import com.huawei.jallevio.data.bean.AdvertisementInfo;
import com.huawei.jallevio.data.bean.QueryAdvertisementEntity;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * The voucher page's ad slot (app_voucher_ads): the answer reaches the callback as that slot's
 * AdvertisementInfo (its picture and link), or as a failure when the slot is not served.
 */
public class AdsDataRequest extends BaseRequest2 {
    private static final String PLACEHOLDER = "app_voucher_ads";

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        LinkedHashMap<String, String> params = AppUtils2.getCommonParamMap();
        // The slot list is sent as a JSON array string that holds the one slot name, e.g.
        // ["app_voucher_ads"].
        params.put("placeholder", "[\"" + PLACEHOLDER + "\"]");
        httpRequest.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/queryAdvertisement", params))
                .setResponseClass(QueryAdvertisementEntity.class)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback callback) {
        generateSpanSuccess();
        if (callback == null) {
            return;
        }
        // A success is passed on only when the response is a QueryAdvertisementEntity whose map
        // has an entry under this slot. A null response, another type, a null map or a missing key
        // each end in onFail with code -1 and an empty message.
        AdvertisementInfo info = null;
        if (httpResponse != null && httpResponse.getData() instanceof QueryAdvertisementEntity) {
            QueryAdvertisementEntity entity = (QueryAdvertisementEntity) httpResponse.getData();
            if (entity.getAdvertisementInfos() != null) {
                info = entity.getAdvertisementInfos().get(PLACEHOLDER);
            }
        }
        if (info != null) {
            callback.onSuccess(info);
        } else {
            callback.onFail(-1, "");
        }
    }

    @Override
    public <T> void onFail(int respCode, T handle, RequestCallback callback) {
        generateSpanFail(respCode);
        if (callback != null) {
            // String.valueOf turns the handle into text, so a null handle reaches the callback as
            // the string "null".
            callback.onFail(respCode, String.valueOf(handle));
        }
    }
}
