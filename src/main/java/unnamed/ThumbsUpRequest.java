/*
 * Request that fetches the like count for one activity. It builds the URL from the common query
 * parameters plus activityCode, sets the response class and common headers before the request is
 * sent, and passes a parsed response to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityThumbsUpResp;

import java.util.LinkedHashMap;

public class ThumbsUpRequest extends BaseRequest2 {
    private String activityCode;

    private String buildLikeNumUrl() {
        // activityCode is added to the common parameter map. If setActivityCode was never called,
        // a null value is put there, so set it before sending.
        LinkedHashMap commonParam = AppUtils2.getCommonParamMap();
        commonParam.put("activityCode", activityCode);
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/activity/getLikeNum", commonParam);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback requestCallback) {
        request.setUrl(buildLikeNumUrl()).setResponseClass(LiveActivityThumbsUpResp.class).addParams(RequestHeaders.getCommonHeaders());
        // URL, response class and headers are set before the base class runs, so the base class
        // sees the complete request.
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The success span is recorded even when the body is empty. In that case the callback is
        // not called at all, neither onSuccess nor a failure.
        generateSpanSuccess();
        if (httpResponse != null && httpResponse.getData() != null) {
            LiveActivityThumbsUpResp thumbsUpResp = (LiveActivityThumbsUpResp) httpResponse.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(thumbsUpResp);
            }
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
