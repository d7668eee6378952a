/*
 * Requests one page of recommended content as a JSON-typed request built entirely in
 * beforeRequest. Its parameters are the page number, the scene and content identifiers set through
 * the setters, device and app identity values, and a recommendation switch read from shared
 * preferences. onSuccess delivers a QueryRecommondListViewResponse flagged as not coming from the
 * product query and substitutes an empty response for a missing or mistyped body. Every failure is
 * collapsed into code 90001.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

public class QueryRecommendListVideoRequest extends BaseRequest {
    public String contentDetailId;
    public String contentDetailType;
    public String contentType;
    /**
     * Starts at page 1; the page size is fixed at 20 in beforeRequest.
     */
    public int pageNum = 1;
    public String sceneId;

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // The switch is read on every call, with false passed as the default, and sent as
        // isRecommended. A change to the stored value therefore applies to the next request
        // without rebuilding this object.
        boolean isRecommended = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance()).getBoolean2("APM_RECOMEND_SWITCH", false);
        // Any of sceneId, contentType, contentDetailId and contentDetailType left unset is passed
        // to addParam as null. The language is fixed at zh-CN, and pageSize goes as the string 20
        // while pageNum goes as an int.
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend").setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true).addHeaders(JallevioDataUtils.getCookieHeader()).addParam("pageNum", this.pageNum).addParam("pageSize", "20").addParam("deviceType", Utils.getDeviceType()).addParam("TID", BaseUtils.getShareTid(JallevioFrameworkApplication.getInstance().getApplicationContext())).addParam("sceneId", this.sceneId).addParam("isRecommended", isRecommended).addParam("contentType", this.contentType).addParam("contentDetailId", this.contentDetailId).addParam("contentDetailType", this.contentDetailType).addParam("portal", BaseConstants.deviceTypeCode).addParam("version", URLConstants.clientVersion).addParam("lang", "zh-CN").addParam("country", BaseConstants.appChannel).setResponseClass(QueryRecommondListViewResponse.class);
        return true;
    }

    public void setContentDetailType(String contentDetailType) {
        this.contentDetailType = contentDetailType;
    }

    public void setContentDetailId(String contentDetailId) {
        this.contentDetailId = contentDetailId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error, Callback callback) {
        // Ignores errorCode and error; every failure reaches the given callback as 90001 with
        // empty text.
        callback.onFail(90001, "");
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        QueryRecommondListViewResponse queryRecommondListViewResponse;
        if (httpResponse == null || httpResponse.getData() == null) {
            queryRecommondListViewResponse = new QueryRecommondListViewResponse();
        } else if (!(httpResponse.getData() instanceof QueryRecommondListViewResponse)) {
            queryRecommondListViewResponse = new QueryRecommondListViewResponse();
        } else {
            queryRecommondListViewResponse = (QueryRecommondListViewResponse) httpResponse.getData();
            if (queryRecommondListViewResponse != null) {
                // false marks the list as the general recommendation feed, while
                // QueryContentListByProductId sets true on the same type.
                queryRecommondListViewResponse.setFormVideoProduct(false);
            }
            if (queryRecommondListViewResponse == null) {
                queryRecommondListViewResponse = new QueryRecommondListViewResponse();
            }
        }
        // With no callback set, the result is built and then dropped.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(queryRecommondListViewResponse);
        }
    }
}
