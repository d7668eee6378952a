/*
 * Requests product recommendations as a JSON body. The caller fills paging, scene, device and the
 * optional sid, display-id and SKU lists through setters; beforeRequest turns them into parameters
 * next to fixed portal, language, country and client version values, and onSuccess hands the
 * parsed ProductRecommendEntity to requestCallback. The getters are read when beforeRequest runs,
 * so anything set after that call is not sent. Failures reach the callback with the error code and
 * an empty message.
 */
package com.huawei.jallevio.data.requests.cart;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.List;

public class UserExperienceRecommnedRequest extends BaseRequest {
    public String deviceType;

    public List<String> displayIds;

    /**
     * Sent as a boolean parameter; false unless setRecommended is called.
     */
    public boolean isRecommended;

    /**
     * No range is enforced; an unset value is sent as 0.
     */
    public int pageNum;

    public int pageSize;

    public String sceneId;

    /**
     * Has no getter and, unlike the fields above, is only sent when non-empty.
     */
    public String sid;

    public List<String> skuCode;

    public String tid;

    public String getDeviceType() {
        return this.deviceType;
    }

    public List<String> getDisplayIds() {
        return this.displayIds;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    public List<String> getSkuCode() {
        return this.skuCode;
    }

    public String getTid() {
        return this.tid;
    }

    public boolean isRecommended() {
        return this.isRecommended;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDisplayIds(List<String> displayIds) {
        this.displayIds = displayIds;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSkuCode(List<String> skuCode) {
        this.skuCode = skuCode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // Every parameter in this chain is handed to addParam whatever its value, so deviceType,
        // sceneId and tid are passed even when null; lang is fixed to zh-CN. The three optional
        // values below are added only when they hold something.
        request.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommend")
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(ProductRecommendEntity.class)
                .addParam("portal", BaseConstants.deviceTypeCode)
                .addParam("lang", "zh-CN")
                .addParam("country", Constance.mallCountry)
                .addParam("version", URLConstants.clientVersion)
                .addParam("pageSize", getPageSize())
                .addParam("pageNum", getPageNum())
                .addParam("deviceType", getDeviceType())
                .addParam("sceneId", getSceneId())
                .addParam("isRecommended", isRecommended())
                .addParam("tid", getTid());
        // TextUtils.isEmpty treats null and an empty string alike, so either leaves sid out.
        if (!TextUtils.isEmpty(this.sid)) {
            request.addParam("sid", this.sid);
        }
        // The lists are passed as List objects rather than joined strings; a null or empty list is
        // left out.
        if (!BaseUtils.isListEmpty(getDisplayIds())) {
            request.addParam("displayIds", getDisplayIds());
        }
        if (!BaseUtils.isListEmpty(getSkuCode())) {
            request.addParam("skuCode", getSkuCode());
        }
        // BaseRequest makes the final decision, and its result is returned unchanged.
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object error) {
        // The error object is dropped; only errorCode reaches the callback, with an empty message.
        if (this.requestCallback != null) {
            this.requestCallback.onFail(errorCode, "");
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Runs before any null checks, so it is called even when the response or its body is
        // missing.
        generateSpanSuccess();
        ProductRecommendEntity recommendEntity = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            recommendEntity = (ProductRecommendEntity) httpResponse.getData();
        }
        // A missing response or body yields a new, empty ProductRecommendEntity, so onSuccess
        // receives a non-null entity in every case.
        if (recommendEntity != null) {
            this.requestCallback.onSuccess(recommendEntity);
            return;
        }
        this.requestCallback.onSuccess(new ProductRecommendEntity());
    }
}
