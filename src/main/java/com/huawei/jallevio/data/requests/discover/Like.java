/*
 * Sends a like for one content item, identified by the itemId and ccsItemType set through the
 * setters before the request runs, together with the mall country and common parameters. The
 * parsed LikeResponse goes to the request callback, except for one rejected result that is shown
 * to the user as a toast through the stored Context.
 */
package com.huawei.jallevio.data.requests.discover;

import android.content.Context;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.LikeResponse;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.ToastUtils;

public class Like extends BaseRequest {
    public String itemId;
    public String ccsItemType;
    /**
     * Used only to show the toast in onSuccess.
     */
    public Context context;

    public Like(Context context) {
        this.context = context;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/content/like").setResponseClass(LikeResponse.class).setStreaming(true).addParam("itemID", this.itemId).addParam("beCode", Constance.mallCountry).addParam("ccsItemType", this.ccsItemType).setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(JallevioDataUtils.getCookieHeader()).addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        // A null body is reported through onFail with the status code and text; when the response
        // itself or the callback is null, nothing is reported.
        if (httpResponse == null || httpResponse.getData() == null) {
            Callback callback = this.requestCallback;
            if (callback != null && httpResponse != null) {
                callback.onFail(httpResponse.getStatusCode(), httpResponse.getText());
                return;
            }
            return;
        }
        LikeResponse likeResponse = (LikeResponse) httpResponse.getData();
        if (this.requestCallback != null) {
            // Only a reply that is not successful and whose result code equals 5210001 takes the
            // toast path. For example, isSuccess false with any other code still reaches
            // onSuccess, so the callback must check isSuccess itself.
            if (likeResponse.isSuccess() || !"5210001".equals(likeResponse.getResultCode())) {
                this.requestCallback.onSuccess(likeResponse);
            } else {
                ToastUtils.getInstance().showShortToast(this.context, likeResponse.getInfo());
            }
        }
    }

    public void setCcsItemType(String ccsItemType) {
        this.ccsItemType = ccsItemType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
