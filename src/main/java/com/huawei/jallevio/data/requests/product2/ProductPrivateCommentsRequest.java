/*
 * Requests the private comment list for one product. The product id goes out as the pid parameter,
 * together with cookie headers and common values, as a JSON streaming request. Success is handled
 * in the two-argument onSuccess, which checks the response through checkRes and delivers to the
 * callback passed in rather than to requestCallback.
 */
package com.huawei.jallevio.data.requests.product2;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.comment.RemarkPrivateCommentBean;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class ProductPrivateCommentsRequest extends BaseRequest {
    /**
     * Set by the constructor and read only in beforeRequest.
     */
    public long productId;

    public ProductPrivateCommentsRequest(long productId) {
        this.productId = productId;
    }

    /**
     * beforeRequest
     *
     * @param request HttpRequest
     * @param callback Callback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // The URL has no query string. pid is added through addParam, next to the common values
        // added with addParams.
        request.setUrl(getPrivateCommentListUrl())
                .setResponseClass(RemarkPrivateCommentBean.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("pid", productId)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        return super.beforeRequest(request, callback);
    }

    /**
     * onFail
     *
     * @param errorStatus int
     * @param errorBody Object
     */
    @Override
    public void onFail(int errorStatus, Object errorBody) {
        // generateSpanFail runs before the null check, so it happens even when requestCallback is
        // null.
        generateSpanFail(errorStatus);
        if (requestCallback != null) {
            requestCallback.onFail(errorStatus, String.valueOf(errorBody));
        }
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     * @param callback Callback
     */
    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        generateSpanSuccess();
        // generateSpanSuccess has already run at this point, even for a response that checkRes
        // rejects. After a rejection nothing more happens here.
        if (!checkRes(httpResponse, callback)) {
            return;
        }
        callback.onSuccess(httpResponse.getData());
    }

    /**
     * rootUrl is read at each call, so the path follows its current value.
     */
    public final String getPrivateCommentListUrl() {
        return URLConstants.rootUrl + "rms/v1/comment/getPrivateCommentList";
    }
}
