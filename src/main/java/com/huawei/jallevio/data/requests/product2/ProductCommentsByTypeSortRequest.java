/*
 * Fetches one page of product comments for the filters in an EvaluationRequestBean and picks
 * either the listNextComment or the listFoldComment endpoint. getCommentListUrl puts every filter
 * into the URL, beforeRequest installs that URL with RemarkCommentListEntity as the response
 * class, and onSuccess copies request values onto the entity before it goes to requestCallback.
 * The bean given to the constructor is the shared state that both URL building and response
 * handling read.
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

public class ProductCommentsByTypeSortRequest extends BaseRequest {
    /**
     * Read when the URL is built and again in onSuccess.
     */
    public EvaluationRequestBean evaluationRequest;

    public ProductCommentsByTypeSortRequest(EvaluationRequestBean evaluationRequestBean) {
        this.evaluationRequest = evaluationRequestBean;
    }

    /**
     * 获取请求评论列表地址
     *
     * @return URL地址
     */
    public final String getCommentListUrl() {
        Map<String, String> params = Utils.getDefaultParams();
        // With a null bean the URL still builds with only the default parameters and goes to
        // listNextComment.
        if (evaluationRequest != null) {
            params.put("pid", evaluationRequest.getPrdId());
            params.put("extraType", String.valueOf(evaluationRequest.getExtraType()));
            params.put("pageSize", String.valueOf(evaluationRequest.getPageSize()));
            // Numeric and boolean values travel as their String.valueOf text, so a page size of 10
            // is sent as "10".
            params.put("commentId", String.valueOf(evaluationRequest.getCommentId()));

            // gbomCode is added only when it is neither null nor empty, so otherwise the parameter
            // is left out.
            if (!TextUtils.isEmpty(evaluationRequest.getGbomCode())) {
                params.put("gbomCode", evaluationRequest.getGbomCode());
            }
            params.put("showStatistics", String.valueOf(evaluationRequest.isDisplayStatistics()));
            params.put("isFold", String.valueOf(evaluationRequest.isFold()));
            // isNoneContent only switches the path to listFoldComment. The same parameters, isFold
            // included, are sent either way.
            if (evaluationRequest.isNoneContent()) {
                return Utils.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listFoldComment", params);
            }
        }
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listNextComment", params);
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
        httpRequest.setUrl(getCommentListUrl())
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
        // Runs the base failure handling first and then reports the fixed code -1001 with the text
        // "errorCode". The real status and body do not reach requestCallback.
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
        // A null response ends here without any callback.
        if (httpResponse == null) {
            return;
        }
        generateSpanSuccess();
        // This default is used when the payload is null. It then gets only the statistics flag and
        // the likes-or-time marker, not the product id or the extra type.
        RemarkCommentListEntity commentListEntity = new RemarkCommentListEntity();
        if (httpResponse.getData() != null) {
            commentListEntity = (RemarkCommentListEntity) httpResponse.getData();
            // evaluationRequest is read here and on the lines below without a null check, so the
            // constructor argument must be non-null by the time a response arrives.
            commentListEntity.setRequestPrdId(evaluationRequest.getPrdId());
            commentListEntity.setExtraType(evaluationRequest.getExtraType());
        }
        commentListEntity.setNeedStatistics(evaluationRequest.isDisplayStatistics());
        // Set to true on every delivered entity, whichever endpoint was used.
        commentListEntity.setRequestByLikesOrTime(true);
        requestCallback.onSuccess(commentListEntity);
    }
}
