/*
 * Sends a dislike for one content item and routes the reply to the inherited request callback.
 * Callers set the item id and type first, since beforeRequest reads both fields when the request
 * is built; onSuccess sorts the reply into a failure callback, a toast, or a success callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.Constance;
import android.content.Context;

import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.ToastUtils;

/**
 * DisLikeRequest
 *
 */
public class DisLikeRequest extends BaseRequest2 {
    public String itemId;

    public String itemType;

    public Context context;

    public DisLikeRequest(Context context) {
        this.context = context;
    }

    @Override
    public boolean beforeRequest(HttpRequest request,
                                 RequestCallback requestCallback) {
        // The full URL is URLConstants.rootUrl followed by this path; the item id, the mall
        // country and the item type go out as params beside the common headers and params.
        String relUrl = "mcp/content/disLike";
        request.setUrl(URLConstants.rootUrl + relUrl)
            .setResponseClass(LikeResponse.class).setStreaming(true)
            .addParam("itemID", itemId)
            .addParam("beCode", Constance.mallCountry).addParam("ccsItemType", itemType)
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .addHeaders(RequestHeaders.getCommonHeaders())
            .addParams(RequestHeaders.getCommonParams());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A missing response is reported as status -1 with a null message; a response with no text
        // keeps its own status code and message.
        if (httpResponse == null || httpResponse.getText() == null) {
            // onFail processing of the service layer
            if (requestCallback != null) {
                requestCallback.onFail(httpResponse == null ? -1 : httpResponse.getStatusCode(),
                    httpResponse == null ? null : httpResponse.getMessage());
            }
            return;
        }
        LikeResponse response = (LikeResponse) httpResponse.getData();
        if (requestCallback != null) {
            // A failed reply with result code 5210001 shows the reply's info as a toast and
            // reaches neither onSuccess nor onFail; with no callback set, not even the toast
            // appears.
            if ((!response.isSuccess()) && ("5210001".equals(response.getResultCode()))) {
                ToastUtils.getInstance().showToast(context,
                    response.getInfo());
            } else {
                requestCallback.onSuccess(response);
            }
        }

    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
