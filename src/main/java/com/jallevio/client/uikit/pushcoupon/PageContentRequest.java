/*
 * Builds the JSON query for a page's strategy content, keyed by activity code and page ID, and
 * parses the reply as a PageContentResponse. beforeRequest sets the URL, cookie header, common
 * parameters and streaming before handing off to the base class. onSuccess records a success span
 * and forwards the data to requestCallback only when checkRes accepts the response.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 查询页面内容
 */
public class PageContentRequest extends BaseRequest {

    public String pageId;

    public String activityCode;

    public PageContentRequest(String activityCode, String pageId) {
        this.activityCode = activityCode;
        this.pageId = pageId;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request
                .setUrl(URLConstants.BASE_URL + "strategyEngine/queryPageContent")
                .setResponseClass(PageContentResponse.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("activityCode", activityCode)
                .addParam("pageId", pageId)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        generateSpanSuccess();
        if (checkRes(response, requestCallback)) {
            requestCallback.onSuccess(response.getData());
        }
    }
}
