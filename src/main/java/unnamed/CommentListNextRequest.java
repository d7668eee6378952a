/*
 * Fetches the next page of product comments filtered by tag. beforeRequest builds the URL from the
 * EvaluationRequestBean held in request and sets the response type. The framework then calls
 * onSuccess or onFail, and both forward to the requestCallback inherited from BaseRequest2.
 * onSuccess stamps the page with the request's product id and statistics flag before handing it
 * on.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

public class CommentListNextRequest extends BaseRequest2 {
    public EvaluationRequestBean request;

    public CommentListNextRequest(EvaluationRequestBean evaluationRequestBean) {
        this.request = evaluationRequestBean;
    }

    /**
     * Starts from the common parameter map and adds the query fields; with a null request only the
     * common parameters go into the URL.
     */
    public final String buildRequestUrl() {
        Map<String, String> commonParamMap = AppUtils2.getCommonParamMap();
        EvaluationRequestBean evaluationRequestBean = this.request;
        if (evaluationRequestBean != null) {
            commonParamMap.put("pid", evaluationRequestBean.getPrdId());
            commonParamMap.put("systemTagIds", String.valueOf(this.request.getSystemTagIds()));
            commonParamMap.put("pageSize", String.valueOf(this.request.getPageSize()));
            commonParamMap.put("commentId", String.valueOf(this.request.getCommentId()));
            // gbomCode is sent only when non-empty, so a null or blank code leaves the key out.
            if (!TextUtils.isEmpty(this.request.getGbomCode())) {
                commonParamMap.put("gbomCode", this.request.getGbomCode());
            }
            commonParamMap.put("showStatistics", String.valueOf(this.request.isDisplayStatistics()));
        }
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listNextCommentByTag", commonParamMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback responseCallback) {
        httpRequest.setUrl(buildRequestUrl()).setResponseClass(RemarkCommentListEntity.class);
        return super.beforeRequest(httpRequest, responseCallback);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        super.onFail(errorCode, error);
        // The caller always gets the fixed code -1001, whatever errorCode the framework reported.
        this.requestCallback.onFail(-1001, "errorCode");
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (httpResponse != null) {
            generateSpanSuccess();
            // Starts with an empty entity so a response without data still yields a callback; in
            // that case the product id is not set on it.
            RemarkCommentListEntity remarkCommentListEntity = new RemarkCommentListEntity();
            if (httpResponse.getData() != null) {
                remarkCommentListEntity = (RemarkCommentListEntity) httpResponse.getData();
                remarkCommentListEntity.setRequestPrdId(this.request.getPrdId());
            }
            remarkCommentListEntity.setNeedStatistics(this.request.isDisplayStatistics());
            remarkCommentListEntity.setRequestByLikesOrTime(true);
            this.requestCallback.onSuccess(remarkCommentListEntity);
        }
    }
}
