/*
 * Publishes new content or updates existing content from one content detail. The URL depends on
 * whether the detail already has a content ID, and beforeRequest stamps the creation time and
 * posts the detail as JSON. Server failures and unexpected replies are both turned into a
 * UGCPulishResp with success false and delivered through onSuccess. setContentDetail must run
 * before the request is built.
 */
package com.jallevio.client.discovernew.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.discovernew.entities.UGCContentDetail;
import com.jallevio.client.discovernew.entities.UGCPulishResp;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Calendar;

/**
 * UGC内容发布
 */

public class UGCPublishRequest extends BaseRequest {

    /**
     * Must be set before getPublishUrl or beforeRequest, since both dereference it.
     */
    public UGCContentDetail contentDetail;

    public final String getPublishUrl() {
        // An empty ID means new content and routes to publishContent; any ID routes to
        // updateContent.
        if (BaseUtils.isEmpty(contentDetail.getContentId())) {
            return URLConstants.BASE_URL + "mcp/content/publishContent";
        } else {
            return URLConstants.BASE_URL + "mcp/content/updateContent";
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // Overwrites createTime with the current time in epoch milliseconds on every send, updates
        // included.
        contentDetail.setCreateTime(Calendar.getInstance().getTime().getTime());
        httpRequest.setUrl(getPublishUrl()).setResponseClass(UGCPulishResp.class);
        httpRequest.addParams(JallevioDataUtils.getCommonHeaders());
        httpRequest.addParam("contentDetail", gson.toJson(contentDetail)).setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true).addParams(JallevioDataUtils.getCommonHeaders());
        httpRequest.addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onFail(int status, Object errorMessage) {
        // Failures reach the caller as a success callback carrying success false, so callers must
        // check that flag rather than wait for onFail. No callback is passed in here, so the
        // stored requestCallback is used.
        UGCPulishResp resp = new UGCPulishResp();
        resp.setSuccess(false);
        requestCallback.onSuccess(resp);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        if (null != httpResponse && httpResponse.getData() instanceof UGCPulishResp) {
            UGCPulishResp resp1 = (UGCPulishResp) httpResponse.getData();
            callback.onSuccess(resp1);
        } else {
            // A null response or data of another type produces the same failure object as onFail.
            UGCPulishResp resp = new UGCPulishResp();
            resp.setSuccess(false);
            callback.onSuccess(resp);
        }
    }

    public void setContentDetail(UGCContentDetail contentDetail) {
        this.contentDetail = contentDetail;
    }
}
