/*
 * Builds the arrival-notification request for one SKU and turns the reply into a SetArriveEntity
 * code for the caller. The request sends the stored push token and carries the save_cookie_flag
 * attribute.
 */
package unnamed;

import com.huawei.jallevio.data.bean.SetArriveEntity;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.product.entities.PrdArrival;

/**
 * Sets the arrival notice of a SKU for the signed-in user and answers a SetArriveEntity: 1 set now,
 * 3 set before, 2 refused.
 */
public class ArrivalPushRequest extends BaseRequest2 {
    private final String skuCode;

    public ArrivalPushRequest(String skuCode) {
        this.skuCode = skuCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mall/product/arrivalNotification.json")
                .setResponseClass(PrdArrival.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("skuCode", skuCode)
                .addParam("token", spManager.getEncryptString("pushToken", ""))
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .putAttribute("save_cookie_flag", Boolean.TRUE);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpRes, RequestCallback requestCallback) {
        // The success span is recorded before the null-callback check, so it is logged even when
        // no one listens.
        generateSpanSuccess();
        if (requestCallback == null) {
            return;
        }
        // Stays 2 when checkRes fails or the reply does not report success.
        int resultCode = 2;
        if (checkRes(httpRes, requestCallback) && ((PrdArrival) httpRes.getData()).isSuccess()) {
            // An isSet of 1 gives 3 and any other value gives 1; for example, a reply with isSet 0
            // gives 1.
            resultCode = ((PrdArrival) httpRes.getData()).getIsSet() == 1 ? 3 : 1;
        }
        requestCallback.onSuccess(new SetArriveEntity(resultCode, skuCode));
    }
}
