/*
 * Marks a content item as disliked. itemId and ccsItemType are set through setters, and
 * beforeRequest sends them with the mall country as JSON. onSuccess routes the LikeResponse: an
 * unsuccessful reply with result code "5210001" is shown as a short toast through the stored
 * Context instead of reaching the callback, any other reply goes to onSuccess, and a missing body
 * goes to onFail with the HTTP status code and text.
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

public class DisLike extends BaseRequest {
    public String ccsItemType;

    /**
     * Used only to show the toast in onSuccess.
     */
    public Context context;

    public String itemId;

    public DisLike(Context context) {
        this.context = context;
    }

    public void setCcsItemType(String ccsItemType) {
        this.ccsItemType = ccsItemType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(URLConstants.BASE_URL + "mcp/content/disLike")
                .setResponseClass(LikeResponse.class)
                .setStreaming(true)
                .addParam("itemID", this.itemId)
                .addParam("beCode", Constance.mallCountry)
                .addParam("ccsItemType", this.ccsItemType)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if ((httpResponse != null) && (httpResponse.getData() != null)) {
            LikeResponse likeResponse = (LikeResponse) httpResponse.getData();
            if (this.requestCallback != null) {
                // Both conditions must hold, so a successful reply goes to onSuccess whatever its
                // code. In the toast case neither onSuccess nor onFail is called.
                if ((!likeResponse.isSuccess()) && ("5210001".equals(likeResponse.getResultCode()))) {
                    ToastUtils.getInstance().showShortToast(this.context, likeResponse.getInfo());
                } else {
                    this.requestCallback.onSuccess(likeResponse);
                }
            }
        } else if ((this.requestCallback != null) && (httpResponse != null)) {
            this.requestCallback.onFail(httpResponse.getStatusCode(), httpResponse.getText());
        }
    }
}
