/*
 * Fetches one notice's detail through a URL that Utils.buildUrlWithParams builds from the default
 * parameters plus the notice id. The request callback always receives a NoticeDetailEntity, with
 * an empty one substituted when the reply has no body.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.vmall.data.bean.NoticeDetailEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;

public class GetNoticeDetailRequest extends BaseRequest {
    public String noticeId;

    public GetNoticeDetailRequest(String noticeId) {
        this.noticeId = noticeId;
    }

    public final String buildUrl() {
        LinkedHashMap params = Utils.getDefaultParams();
        // When BaseUtils.isEmpty reports the noticeId as empty, the id parameter is left out and
        // the URL carries only the default parameters.
        if (!BaseUtils.isEmpty(this.noticeId)) {
            params.put("id", this.noticeId);
        }
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/notice/queryNoticeDetail", params);
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).setResponseClass(NoticeDetailEntity.class).addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        NoticeDetailEntity noticeDetailEntity;
        // Neither a missing response nor a missing body is reported as a failure; the callback
        // gets a freshly constructed NoticeDetailEntity instead.
        if (httpResponse == null || httpResponse.getData() == null) {
            noticeDetailEntity = new NoticeDetailEntity();
        } else {
            noticeDetailEntity = (NoticeDetailEntity) httpResponse.getData();
        }
        this.requestCallback.onSuccess(noticeDetailEntity);
    }
}
