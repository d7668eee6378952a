/*
 * Sends a UGC content item to the open API. beforeRequest chooses the update endpoint when the
 * item already has a content id and the publish endpoint otherwise. It then stamps the creation
 * time, adds the item as a JSON parameter with common params and headers, and sets UGCPulishResp
 * as the response type. Both outcomes reach the caller through onSuccess: a real response is
 * passed on, while failures and unexpected data arrive as a new response with success false.
 * setContentDetail must run before the request is built, because contentDetail is dereferenced
 * without a null check.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.discovernew.entities.UGCContentDetail;
import com.jallevio.client.discovernew.entities.UGCPulishResp;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Calendar;

public class UgcPublishRequest extends BaseRequest2 {

    public UGCContentDetail contentDetail;

    public final String getPublishUrl() {
        // A blank or null content id means new content, so it goes to publishContent; any other id
        // goes to updateContent.
        if (BaseUtils.isBlankString(contentDetail.getContentId())) {
            return EnvConstants.openApiHost + "mcp/content/publishContent";
        } else {
            return EnvConstants.openApiHost + "mcp/content/updateContent";
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Overwrites the creation time with the current epoch milliseconds on every call, so a
        // rebuilt request carries a new time.
        contentDetail.setCreateTime(Calendar.getInstance().getTime().getTime());
        /**
         * 构建请求
         */
        httpRequest.setUrl(getPublishUrl())
                .setResponseClass(UGCPulishResp.class);
        httpRequest.addParams(RequestHeaders.getCommonParams());
        httpRequest.addParam("contentDetail", gson.toJson(contentDetail))
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addParams(RequestHeaders.getCommonParams());
        httpRequest.addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onFail(int code, Object result) {
        // Failures are reported through onSuccess with success false, using the requestCallback
        // field rather than a parameter, so callers must check the flag and not rely on a failure
        // callback.
        UGCPulishResp resp = new UGCPulishResp();
        resp.setSuccess(false);
        requestCallback.onSuccess(resp);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback requestCallback) {
        // Null responses and data of any other type are turned into a failed UGCPulishResp, so the
        // callback always receives a response object.
        if (httpResponse != null && httpResponse.getData() instanceof UGCPulishResp) {
            requestCallback.onSuccess((UGCPulishResp) httpResponse.getData());
        } else {
            UGCPulishResp resp = new UGCPulishResp();
            resp.setSuccess(false);
            requestCallback.onSuccess(resp);
        }
    }

    public void setContentDetail(UGCContentDetail detail) {
        this.contentDetail = detail;
    }
}
