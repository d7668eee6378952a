/*
 * Configures an HTTP request to mcp/recommend/getRecommend for product recommendations and passes
 * the parsed ProductRecommendEntity to the callback. beforeRequest picks one of three parameter
 * sets by sceneId and mode. For "1,1,10,1004", mode 0 sends a fixed first page and any other mode
 * sends the stored paging values. For "1,1,10,1005", the session variant also adds sid when it is
 * set. All setters must be called before the request runs, because the fields are read inside
 * beforeRequest.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

public class ProductRecommendRequest extends BaseRequest2 {
    public String displayIds;
    public Context context;
    /**
     * pageNum and pageSize stay 0 unless set, and 0 is then sent on the next-page and session
     * paths.
     */
    public int pageNum;
    public int pageSize;
    public String sid;
    /**
     * With this default, beforeRequest takes the session branch.
     */
    public String sceneId = "1,1,10,1005";
    public int mode = 0;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        String str = this.sceneId;
        if (str.equals("1,1,10,1004")) {
            // Mode 0 always sends pageNum 1 and pageSize 10 and ignores setPageNum and
            // setPageSize; any other mode value uses the stored fields.
            if (this.mode == 0) {
                requestFirstPage(httpRequest);
            } else {
                requestNextPage(httpRequest);
            }
        } else if (str.equals("1,1,10,1005")) {
            requestBySession(httpRequest);
        }
        // For any other sceneId neither builder runs, so this class adds no URL or parameters
        // before the base class's beforeRequest.
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The success span is generated before the payload is inspected, so it is recorded even
        // for an empty response.
        generateSpanSuccess();
        ProductRecommendEntity productRecommendEntity = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            LogManager.LogFacade.logInfo("ProductRecommendRequest", "response != null && response.getResObject() != null");
            productRecommendEntity = (ProductRecommendEntity) httpResponse.getData();
        }
        // A null response or null data still calls onSuccess, with a new empty
        // ProductRecommendEntity, so the callback never receives null.
        if (productRecommendEntity != null) {
            this.requestCallback.onSuccess(productRecommendEntity);
        } else {
            this.requestCallback.onSuccess(new ProductRecommendEntity());
        }
    }

    public final void requestBySession(HttpRequest httpRequest) {
        // Unlike the two paging builders, this one adds beCode "CN" and the save_cookie_flag
        // attribute. isRecommended reads APM_RECOMEND_SWITCH with false as the default when it is
        // unset.
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommend").addHeaders(RequestHeaders.getCommonHeaders()).addParams(RequestHeaders.getCommonParams()).setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(ProductRecommendEntity.class).addParam("displayIds", getDisplayIds()).addParam("pageNum", getPageNum()).addParam("pageSize", getPageSize()).addParam("deviceType", DeviceUtils.getDeviceModel()).addParam("sceneId", this.sceneId).addParam("beCode", "CN").addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("tid", BaseUtils.getShareTid(this.context)).putAttribute("save_cookie_flag", Boolean.TRUE).setStreaming(true);
        // TextUtils.isEmpty is true for both null and "", so sid is sent only when it has
        // characters.
        if (!TextUtils.isEmpty(this.sid)) {
            httpRequest.addParam("sid", this.sid);
        }
    }

    public final void requestFirstPage(HttpRequest httpRequest) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommend").addHeaders(RequestHeaders.getCommonHeaders()).addParams(RequestHeaders.getCommonParams()).setResponseClass(ProductRecommendEntity.class).setMimeType(MINEType.MIME_TYPE_JSON).addParam("tid", BaseUtils.getShareTid(this.context)).addParam("pageNum", 1).addParam("pageSize", 10).addParam("deviceType", DeviceUtils.getDeviceModel()).addParam("sceneId", this.sceneId).addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("displayIds", getDisplayIds()).setStreaming(true);
    }

    public final void requestNextPage(HttpRequest httpRequest) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommend").addHeaders(RequestHeaders.getCommonHeaders()).addParams(RequestHeaders.getCommonParams()).setResponseClass(ProductRecommendEntity.class).setMimeType(MINEType.MIME_TYPE_JSON).addParam("tid", BaseUtils.getShareTid(this.context)).addParam("pageNum", getPageNum()).addParam("pageSize", getPageSize()).addParam("deviceType", DeviceUtils.getDeviceModel()).addParam("sceneId", this.sceneId).addParam("isRecommended", SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2()).getBoolean2("APM_RECOMEND_SWITCH", false)).addParam("displayIds", getDisplayIds()).setStreaming(true);
    }

    public void setDisplayIds(String displayIds) {
        this.displayIds = displayIds;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getDisplayIds() {
        return this.displayIds;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getPageNum() {
        return this.pageNum;
    }
}
