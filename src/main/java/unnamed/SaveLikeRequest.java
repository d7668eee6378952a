/*
 * Sends an activity's like count to the saveLikeNum endpoint. Callers set activityCode and
 * thumbsUpNum through the chained setters before the request is built, because beforeRequest reads
 * both fields at that moment.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityThumbsUpResp;

public class SaveLikeRequest extends BaseRequest2 {
    public String activityCode;
    public int thumbsUpNum;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/v1/activity/saveLikeNum")
                .setResponseClass(LiveActivityThumbsUpResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("activityCode", activityCode)
                .addParam("thumbsUpNum", thumbsUpNum + "")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .putAttribute("save_cookie_flag", true)
                .setAsync(true);
        // After this class fills the request, the base class result decides the return value.
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Success is recorded on the span before the null checks, so it is logged even when no
        // callback receives data.
        generateSpanSuccess();

        // The callback is invoked only when the response, its data and the callback are all
        // non-null; otherwise nothing is reported.
        if (httpResponse != null && httpResponse.getData() != null && requestCallback != null) {
            LiveActivityThumbsUpResp liveActivityThumbsUpResp = (LiveActivityThumbsUpResp) httpResponse.getData();
            requestCallback.onSuccess(liveActivityThumbsUpResp);
        }
    }

    public SaveLikeRequest setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public SaveLikeRequest setThumbsUpNum(int thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
        return this;
    }
}
