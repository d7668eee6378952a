/*
 * Requests share information for one activity code. beforeRequest builds the URL from the common
 * parameters plus activityCode and names LiveActivityShareInfo as the response type. onSuccess
 * then hands the parsed object to the callback. setActivityCode must run before the request
 * starts, since the URL is built from the field at that moment.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityShareInfo;

import java.util.LinkedHashMap;

/**
 * 获取活动分享信息
 *
 */

public class ShareInfoRequest extends BaseRequest2 {
    public String activityCode;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        httpRequest.setUrl(buildShareUrl()).setResponseClass(LiveActivityShareInfo.class);
        return super.beforeRequest(httpRequest, callback);
    }

    public final String buildShareUrl() {
        LinkedHashMap linkedHashMap = AppUtils2.getCommonParamMap();
        linkedHashMap.put("activityCode", activityCode);
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/activity/getShareInfo", linkedHashMap);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A null response or null data reaches neither onSuccess nor onFail of the callback.
        if (response != null && response.getData() != null) {
            LiveActivityShareInfo liveActivityShareInfo = (LiveActivityShareInfo) response.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(liveActivityShareInfo);
            }
        }
    }

    public ShareInfoRequest setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }
}
