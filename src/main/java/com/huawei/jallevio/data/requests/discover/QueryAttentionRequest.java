/*
 * Requests one page of the following list as a JSON-typed request with pageNum and pageSize, and
 * passes an AttentionContentDetail to the callback, substituting an empty one when no body
 * arrives. Every failure is collapsed into a single error code.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.AttentionContentDetail;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class QueryAttentionRequest extends BaseRequest {
    /**
     * Defaults to 0 until setPageNum is called, and is sent as is with no range check.
     */
    public int pageNum;
    /**
     * The page size is 20 unless this public field is changed before beforeRequest runs.
     */
    public int pageSize = 20;

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setResponseClass(AttentionContentDetail.class).setUrl(URLConstants.BASE_URL + "mcp/content/queryFollowingList").setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true).addHeaders(JallevioDataUtils.getCookieHeader()).addParam("pageNum", this.pageNum).addParam("pageSize", this.pageSize).addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error, Callback callback) {
        // The received errorCode and error are discarded; every failure reaches the given callback
        // as 90001 with empty text.
        callback.onFail(90001, "");
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        AttentionContentDetail attentionContentDetail;
        if (httpResponse == null || httpResponse.getData() == null) {
            attentionContentDetail = new AttentionContentDetail();
        } else {
            attentionContentDetail = (AttentionContentDetail) httpResponse.getData();
        }
        this.requestCallback.onSuccess(attentionContentDetail);
    }
}
