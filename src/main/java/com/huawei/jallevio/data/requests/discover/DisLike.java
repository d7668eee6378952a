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

/**
 * Holds a Context only to show a toast when the server rejects the dislike. itemId and ccsItemType
 * are set by the caller before sending.
 */
public class DisLike extends BaseRequest {
    public String ccsItemType;

    public Context context;

    public String itemId;

    public DisLike(Context paramContext) {
        this.context = paramContext;
    }

    public void setCcsItemType(String paramString) {
        this.ccsItemType = paramString;
    }

    public void setItemId(String paramString) {
        this.itemId = paramString;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback paramCallback) {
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
    public void onSuccess(HttpResponse paramHttpResponse) {
        if ((paramHttpResponse != null) && (paramHttpResponse.getData() != null)) {
            LikeResponse localLikeResponse = (LikeResponse) paramHttpResponse.getData();
            if (this.requestCallback != null) {
                // A failed response with result code 5210001 is shown as a toast with the server's
                // info text, and the callback is not called. Any other outcome, including other
                // failures, goes to onSuccess.
                if ((!localLikeResponse.isSuccess()) && ("5210001".equals(localLikeResponse.getResultCode()))) {
                    ToastUtils.getInstance().showShortToast(this.context, localLikeResponse.getInfo());
                } else {
                    this.requestCallback.onSuccess(localLikeResponse);
                }
            }
        } else if ((this.requestCallback != null) && (paramHttpResponse != null)) {
            this.requestCallback.onFail(paramHttpResponse.getStatusCode(), paramHttpResponse.getText());
        }
    }
}
