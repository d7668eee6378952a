/*
 * Fetches one page of product comments filtered by system tag ids from the single
 * listNextCommentByTag endpoint. The EvaluationRequestBean from the constructor supplies the query
 * values when getTagCommentListUrl builds the URL. It is read again in onSuccess, which copies the
 * product id and statistics flag onto the RemarkCommentListEntity before passing it to
 * requestCallback. Failures reach the caller as a fixed code rather than the server status.
 */
package com.huawei.jallevio.data.requests.product2;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

public class ProductTagCommentsByTypeSortRequest extends BaseRequest {
    public EvaluationRequestBean evaluationRequest;

    public ProductTagCommentsByTypeSortRequest(EvaluationRequestBean evaluationRequestBean) {
        this.evaluationRequest = evaluationRequestBean;
    }

    /**
     * 获取请求评论列表地址
     *
     * @return URL地址
     */
    public final String getTagCommentListUrl() {
        Map<String, String> params = Utils.getDefaultParams();
        // With a null bean only the default parameters are sent.
        if (evaluationRequest != null) {
            params.put("pid", evaluationRequest.getPrdId());
            // Whatever getSystemTagIds returns is sent in its String.valueOf form.
            params.put("systemTagIds", String.valueOf(evaluationRequest.getSystemTagIds()));
            params.put("pageSize", String.valueOf(evaluationRequest.getPageSize()));
            params.put("commentId", String.valueOf(evaluationRequest.getCommentId()));
            // gbomCode is included only when it is neither null nor empty.
            if (!TextUtils.isEmpty(evaluationRequest.getGbomCode())) {
                params.put("gbomCode", evaluationRequest.getGbomCode());
            }
            // No extraType or isFold parameter is sent, unlike in the type-sorted comment request.
            params.put("showStatistics", String.valueOf(evaluationRequest.isDisplayStatistics()));
        }
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listNextCommentByTag", params);
    }

    /**
     * beforeRequest
     *
     * @param httpRequest HttpRequest
     * @param callback Callback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(getTagCommentListUrl())
                .setResponseClass(RemarkCommentListEntity.class);
        return super.beforeRequest(httpRequest, callback);
    }

    /**
     * onFail
     *
     * @param errorStatus int
     * @param errorBody Object
     */
    @Override
    public void onFail(int errorStatus, Object errorBody) {
        // After the base handling, the caller always gets -1001 and "errorCode" instead of the
        // real status and body.
        super.onFail(errorStatus, errorBody);
        requestCallback.onFail(-1001, "errorCode");
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response returns without notifying requestCallback.
        if (httpResponse == null) {
            return;
        }
        generateSpanSuccess();
        // Fallback entity for a null payload. It receives the statistics flag and the
        // likes-or-time marker but no product id.
        RemarkCommentListEntity commentListEntity = new RemarkCommentListEntity();
        if (httpResponse.getData() != null) {
            commentListEntity = (RemarkCommentListEntity) httpResponse.getData();
            // Only the product id is copied. extraType is not set on this entity.
            commentListEntity.setRequestPrdId(evaluationRequest.getPrdId());
        }

        // The bean is read here even when the payload is null, so it must be non-null.
        commentListEntity.setNeedStatistics(evaluationRequest.isDisplayStatistics());
        commentListEntity.setRequestByLikesOrTime(true);
        requestCallback.onSuccess(commentListEntity);

    }

}
