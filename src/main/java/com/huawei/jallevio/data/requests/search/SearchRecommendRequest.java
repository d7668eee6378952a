/*
 * Requests product recommendations with paging, a recommended flag and optional tid, deviceType,
 * sid and keyword values, all set through the setters before sending. beforeRequest always adds
 * the fixed sceneId, the page values and isRecommended, then adds each optional value only when it
 * is present. onSuccess never reports failure: a missing response or payload produces an empty
 * ProductRecommendEntity.
 */
package com.huawei.jallevio.data.requests.search;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class SearchRecommendRequest extends BaseRequest {
    public String deviceType;
    public String sid;
    public String tid;
    /**
     * These boxed fields stay null until set, and beforeRequest passes them to addParam without a
     * null check.
     */
    public Integer pageNum;
    public Integer pageSize;
    /**
     * Defaults to false and is always sent as isRecommended.
     */
    public boolean recommended;
    public String keyword;

    public String getDeviceType() {
        return deviceType;
    }

    public String getSid() {
        return sid;
    }

    public String getTid() {
        return tid;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Takes an int and boxes it into the Integer field, so once set the value can no longer be
     * null.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    /**
     * beforeRequest
     *
     * @param httpRequest HttpRequest
     * @param callback Callback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // sceneId is the same fixed literal on every request.
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommend")
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(ProductRecommendEntity.class)
                .addParam("sceneId", "1,1,12,1201")
                .addParam("pageNum", getPageNum())
                .addParam("pageSize", getPageSize())
                .addParam("isRecommended", isRecommended())
                .setStreaming(true);

        // tid, deviceType and sid are skipped only when null, so an empty string is still sent.
        // keyword is checked with TextUtils.isEmpty instead and is skipped when empty too.
        if (getTid() != null) {
            httpRequest.addParam("tid", getTid());
        }

        if (getDeviceType() != null) {
            httpRequest.addParam("deviceType", getDeviceType());
        }

        if (getSid() != null) {
            httpRequest.addParam("sid", getSid());
        }

        if (!TextUtils.isEmpty(getKeyword())) {
            httpRequest.addParam("keyword", getKeyword());
        }

        // Returns true without calling super.beforeRequest.
        return true;
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response or payload still ends in onSuccess with an empty entity.
        ProductRecommendEntity productRecommendEntity = null;
        // The cast relies on getData holding a ProductRecommendEntity, the response class set in
        // beforeRequest.
        if (httpResponse != null && httpResponse.getData() != null) {
            productRecommendEntity = (ProductRecommendEntity) httpResponse.getData();
        }
        if (productRecommendEntity != null) {
            requestCallback.onSuccess(productRecommendEntity);
        } else {
            requestCallback.onSuccess(new ProductRecommendEntity());
        }
    }
}
