/*
 * Requests product recommendations from one endpoint and shapes the params by sceneId. The default
 * scene builds a cookie-saving request with an optional sid. Scene "1,1,10,1004" builds either a
 * fixed first page or a caller-paged request, depending on mode. Any other scene adds nothing
 * before BaseRequest's beforeRequest runs. Each build sends the APM_RECOMEND_SWITCH preference as
 * isRecommended and the share tid from context.
 */
package com.huawei.jallevio.data.requests.product;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;

/**
 * ProductRecommendRequest
 */
public class ProductRecommendRequest extends BaseRequest {
    /**
     * Used only to look up the share tid, so it must be assigned before the request is built.
     */
    public Context context;

    /**
     * Defaults to the cookie scene, so a request whose scene is never changed takes the
     * buildCookieRequest path.
     */
    public String sceneId = "1,1,10,1005";

    public int pageNum;

    public int pageSize;

    /**
     * Only consulted for scene "1,1,10,1004": 0 selects the first page, and any other value
     * selects paging with pageNum and pageSize.
     */
    public int mode = 0;

    public String displayIds;

    public String sid;

    /**
     * Ignores the pageNum and pageSize fields and always asks for page 1 with size 10. No sid,
     * beCode or save_cookie_flag is added.
     */
    public final void buildFirstPageRequest(HttpRequest httpRequest) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend")
            .addHeaders(JallevioDataUtils.getCookieHeader()).addParams(JallevioDataUtils.getCommonHeaders())
            .setResponseClass(ProductRecommendEntity.class).setMimeType(MINEType.MIME_TYPE_JSON)
            .addParam("tid", BaseUtils.getShareTid(context)).addParam("pageNum", 1).addParam("pageSize", 10)
            .addParam("deviceType", DeviceUtils.getDeviceModel()).addParam("sceneId", sceneId)
            .addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance())
                .getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("displayIds", getDisplayIds()).setStreaming(true);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // A String switch compares with equals, so sceneId must match exactly. For example,
        // "1,1,10,1004" with mode 2 goes to buildPagedRequest and sends the current pageNum and
        // pageSize.
        switch (sceneId) {
            case "1,1,10,1005":
                buildCookieRequest(httpRequest);
                break;
            case "1,1,10,1004":
                if (mode == 0) {
                    buildFirstPageRequest(httpRequest);
                } else {
                    buildPagedRequest(httpRequest);
                }
                break;
            default:
                // do nothing.
        }
        // Runs for every scene, including unknown ones where nothing above touched the request.
        return super.beforeRequest(httpRequest, callback);
    }

    /**
     * Sends the same params as the first-page build, except that page number and size come from
     * the fields.
     */
    public final void buildPagedRequest(HttpRequest httpRequest) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend")
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .addParams(JallevioDataUtils.getCommonHeaders())
            .setResponseClass(ProductRecommendEntity.class)
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .addParam("tid", BaseUtils.getShareTid(context))
            .addParam("pageNum", getPageNum())
            .addParam("pageSize", getPageSize())
            .addParam("deviceType", DeviceUtils.getDeviceModel())
            .addParam("sceneId", sceneId)
            .addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance())
                .getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("displayIds", getDisplayIds()).setStreaming(true);
    }

    /**
     * Unlike the other two builds, this one adds beCode "CN", the save_cookie_flag attribute and
     * an optional sid.
     */
    public final void buildCookieRequest(HttpRequest httpRequest) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend")
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .addParams(JallevioDataUtils.getCommonHeaders())
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .setResponseClass(ProductRecommendEntity.class)
            .addParam("displayIds", getDisplayIds())
            .addParam("pageNum", getPageNum())
            .addParam("pageSize", getPageSize())
            .addParam("deviceType", DeviceUtils.getDeviceModel())
            .addParam("sceneId", sceneId)
            .addParam("beCode", "CN")
            .addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance())
                .getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("tid", BaseUtils.getShareTid(context))
            .putAttribute("save_cookie_flag", Boolean.TRUE).setStreaming(true);
        // sid is sent only when it is non-empty.
        if (!TextUtils.isEmpty(sid)) {
            httpRequest.addParam("sid", sid);
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The span is generated before the response is checked, so it is recorded even when the
        // body is missing.
        generateSpanSuccess();
        ProductRecommendEntity productRecommendEntity = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            LogMaker.Companion.info("ProductRecommendRequest", "response != null && response.getResObject() != null");
            productRecommendEntity = (ProductRecommendEntity) httpResponse.getData();
        }

        // The callback never receives null from this method; a missing body becomes a new empty
        // entity.
        if (productRecommendEntity != null) {
            requestCallback.onSuccess(productRecommendEntity);
        } else {
            requestCallback.onSuccess(new ProductRecommendEntity());
        }
    }

    public String getDisplayIds() {
        return displayIds;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setDisplayIds(String displayIds) {
        this.displayIds = displayIds;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
