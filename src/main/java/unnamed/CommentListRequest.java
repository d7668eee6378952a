/*
 * Builds and sends a paged comment-list query for one product and hands the parsed result to the
 * caller's callback. buildRequestUrl turns the request bean into query parameters on top of the
 * shared common parameters. beforeRequest puts that URL and the response type on the outgoing HTTP
 * request. onSuccess or onFail then report back through the callback inherited from BaseRequest2.
 * The bean set in the constructor is read again in onSuccess, so it must stay in place for the
 * whole call.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.RemarkCommentListEntity;
import com.huawei.jallevio.data.bean.product.EvaluationRequestBean;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

public class CommentListRequest extends BaseRequest2 {
    public EvaluationRequestBean requestBean;

    public CommentListRequest(EvaluationRequestBean evaluationRequestBean) {
        this.requestBean = evaluationRequestBean;
    }

    /**
     * Without a bean, only the common parameters are sent, to the next-page endpoint. With a bean,
     * the fold endpoint is used when isNoneContent is true and the next-page endpoint otherwise.
     */
    public final String buildRequestUrl() {
        Map<String, String> commonParamMap = AppUtils2.getCommonParamMap();
        if (this.requestBean != null) {
            commonParamMap.put("pid", this.requestBean.getPrdId());
            commonParamMap.put("extraType", String.valueOf(this.requestBean.getExtraType()));
            commonParamMap.put("pageSize", String.valueOf(this.requestBean.getPageSize()));
            commonParamMap.put("commentId", String.valueOf(this.requestBean.getCommentId()));
            // An empty or null gbomCode is left out of the query entirely rather than sent as a
            // blank value.
            if (!TextUtils.isEmpty(this.requestBean.getGbomCode())) {
                commonParamMap.put("gbomCode", this.requestBean.getGbomCode());
            }
            commonParamMap.put("showStatistics", String.valueOf(this.requestBean.isDisplayStatistics()));
            commonParamMap.put("isFold", String.valueOf(this.requestBean.isFold()));
            if (this.requestBean.isNoneContent()) {
                return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listFoldComment", commonParamMap);
            }
            return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listNextComment", commonParamMap);
        }
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "rms/v1/comment/listNextComment", commonParamMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(buildRequestUrl()).setResponseClass(RemarkCommentListEntity.class);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        super.onFail(errorCode, error);
        // The caller always receives the fixed code -1001 and the literal text "errorCode", so the
        // original errorCode and error reach only the base class.
        this.requestCallback.onFail(-1001, "errorCode");
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return;
        }
        generateSpanSuccess();
        // An empty entity is used when the response has no data, so the callback still gets a
        // non-null object with the statistics and ordering flags set. Only real data gets the
        // product id and extra type copied in.
        RemarkCommentListEntity remarkCommentListEntity = new RemarkCommentListEntity();
        if (httpResponse.getData() != null) {
            remarkCommentListEntity = (RemarkCommentListEntity) httpResponse.getData();
            remarkCommentListEntity.setRequestPrdId(this.requestBean.getPrdId());
            remarkCommentListEntity.setExtraType(this.requestBean.getExtraType());
        }
        remarkCommentListEntity.setNeedStatistics(this.requestBean.isDisplayStatistics());
        remarkCommentListEntity.setRequestByLikesOrTime(true);
        this.requestCallback.onSuccess(remarkCommentListEntity);
    }
}
