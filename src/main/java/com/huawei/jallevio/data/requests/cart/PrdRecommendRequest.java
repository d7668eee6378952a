/*
 * Builds and handles the product recommendation call. Callers fill the public fields or setters
 * first, because beforeRequest reads them only when it runs. beforeRequest sets the endpoint, JSON
 * mime type, streaming and response class. It adds the paging, type and flag params
 * unconditionally and most optional fields only when set, then merges the common params from
 * buildParams and the cookie header. onSuccess always hands a PrdRecommendResponse to
 * requestCallback. onFail reports the fixed code 7778.
 */
package com.huawei.jallevio.data.requests.cart;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.PrdRecommendResponse;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.utils.ReqParamUtil;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.List;
import java.util.Map;

public class PrdRecommendRequest extends BaseRequest {
    /**
     * Fields are public, and tid, deviceType, sceneId, skuCodes, recommended and keyword have no
     * setter, so callers assign those directly before the request is sent.
     */
    public String sid;
    public String tid;
    public String deviceType;
    public String sceneId;
    public Integer pageNum;
    public Integer pageSize;
    public List<TagDetail> tags;
    public List<String> skuCodes;
    public Integer pageType;
    public boolean dropDown;
    public boolean recommended;
    public String contentDetailId;
    public Integer contentDetailType;
    public String keyword;
    public Integer positionType;

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // pageNum, pageSize, pageType and positionType are added even when null, unlike the
        // optional fields checked below; buildParams later puts isRecommended again from the same
        // field.
        request.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommendProduct").
                setResponseClass(PrdRecommendResponse.class).
                setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true).
                addParam("pageNum", getPageNum())
                .addParam("pageSize", getPageSize())
                .addParam("pageType", getPageType())
                .addParam("positionType", getPositionType())
                .addParam("isDropDown", isDropDown())
                .addParam("isRecommended", isRecommended());

        if (getTid() != null) {
            request.addParam("tid", getTid());
        }
        if (getSessionId() != null) {
            request.addParam("sid", getSessionId());
        }
        if (getDeviceType() != null) {
            request.addParam("deviceType", getDeviceType());
        }
        if (getSkuCodes() != null) {
            request.addParam("skuCode", getSkuCodes());
        }
        if (getContentDetailId() != null) {
            request.addParam("contentDetailId", getContentDetailId());
        }
        if (getContentDetailType() != null) {
            request.addParam("contentDetailType", getContentDetailType());
        }
        // getTagsJson returns an empty string rather than null when tags is null or serialization
        // fails, so this check always passes and "tags" is then sent as "".
        if (getTagsJson() != null) {
            request.addParam("tags", getTagsJson());
        }
        if (getSceneId() != null) {
            request.addParam("sceneId", getSceneId());
        }
        // keyword is read from the field directly and skipped when empty as well as when null.
        if (!TextUtils.isEmpty(keyword)) {
            request.addParam("keyword", keyword);
        }
        // Common params are merged after all request-specific ones, including a second
        // isRecommended entry.
        request.addParams(buildParams());
        request.addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    /**
     * Starts from the common header values, adds the common params, then the shared recommend params
     * with this request's recommended flag.
     */
    public final Map buildParams() {
        Map<String, String> params = JallevioDataUtils.getCommonHeaders();
        Utils.putCommonParams(params);
        ReqParamUtil.fillCommonParams(params);
        ((Map) params).put("isRecommended", recommended);
        return params;
    }

    /**
     * Serializes tags with Gson, so a list of two TagDetail entries becomes a JSON array of two
     * objects. A null list or a JsonIOException both leave the empty string, and the failure is
     * logged under the CartEmptyPrdRequest tag.
     */
    public String getTagsJson() {
        String json = "";

        if (tags != null) {
            try {
                Gson gson = new Gson();
                json = gson.toJson(tags);
            } catch (JsonIOException e) {
                LogMaker.Companion.error("CartEmptyPrdRequest", "getTags JsonIOException");
            }
        }
        return json;
    }

    @Override
    public void onFail(int errorType, Object errorObject, Callback callback) {
        // The code passed on is always 7778. The message is empty for a null errorObject,
        // otherwise its text with ",7778" appended, so "timeout" becomes "timeout,7778".
        callback.onFail(7778, errorObject == null ? "" : errorObject.toString() + ",7778");
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A missing response or missing data yields a new empty PrdRecommendResponse, so the
        // callback never gets null. The cast relies on the data being the response class set in
        // beforeRequest.
        PrdRecommendResponse result = response == null || response.getData() == null ? new PrdRecommendResponse() : (PrdRecommendResponse) response.getData();
        requestCallback.onSuccess(result);
    }

    public String getContentDetailId() {
        return this.contentDetailId;
    }

    public Integer getContentDetailType() {
        return this.contentDetailType;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public Integer getPageNum() {
        return this.pageNum;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public Integer getPageType() {
        return this.pageType;
    }

    public Integer getPositionType() {
        return this.positionType;
    }

    public String getSceneId() {
        return this.sceneId;
    }

    /**
     * The session id lives in the public sid field and is sent under the "sid" param.
     */
    public final String getSessionId() {
        return this.sid;
    }

    public List<String> getSkuCodes() {
        return this.skuCodes;
    }

    public String getTid() {
        return this.tid;
    }

    public boolean isDropDown() {
        return this.dropDown;
    }

    public boolean isRecommended() {
        return this.recommended;
    }

    public void setContentDetailId(String contentDetailId) {
        this.contentDetailId = contentDetailId;
    }

    public void setContentDetailType(Integer contentDetailType) {
        this.contentDetailType = contentDetailType;
    }

    public void setDropDown(boolean dropDown) {
        this.dropDown = dropDown;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageType(Integer pageType) {
        this.pageType = pageType;
    }

    public void setPositionType(Integer positionType) {
        this.positionType = positionType;
    }

    public void setSessionId(String sessionId) {
        this.sid = sessionId;
    }

    public void setTags(List<TagDetail> tags) {
        this.tags = tags;
    }
}
