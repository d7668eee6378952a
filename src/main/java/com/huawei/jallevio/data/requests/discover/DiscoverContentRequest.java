/*
 * Loads one page of recommended discover content and keeps a paging sid per position type across
 * requests. A first page, pageNum 1, sends an empty sid and on success stores the sid the server
 * returned in the static sidByPositionType, keyed by the position type the response reports; later
 * pages read it back in getSid. beforeRequest sends the query fields as JSON with the tag list,
 * the optional detail type and imei and the common parameters from getExtraParams, and onSuccess
 * always hands a non-null response on. A first page must succeed before later pages carry a sid.
 */
package com.huawei.jallevio.data.requests.discover;

import android.util.SparseArray;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.data.utils.ReqParamUtil;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverContentRequest extends BaseRequest {
    /**
     * Static, so it is shared by every instance for as long as the class is loaded; entries are
     * written only when a first page succeeds and are never removed here.
     */
    public static SparseArray sidByPositionType = new SparseArray();

    public String contentDetailId;

    public Integer contentDetailType;

    public String contentType;

    /**
     * Unboxed when compared with 1 in getSid, beforeRequest and onSuccess, so it must be set
     * before the request is built.
     */
    public Integer pageNum;

    public Integer pageSize = 20;

    public Integer pageType;

    /**
     * Key for the sid lookup; it is unboxed there, so it must be set for pages after the first.
     */
    public Integer positionType;

    public String sceneId;

    public String spuName;

    public List<TagDetail> tags;

    public String topicId;

    public String topicTitle;

    /**
     * The device id sent with the request when the caller has one.
     */
    public String imei;

    /**
     * An empty or null tags list is first replaced in the field itself by a one-entry list holding
     * a TagDetail with tagId "", so the request always sends at least one tag entry. The list is
     * then serialised with a new Gson and parsed into an org.json JSONArray; on a parse or Gson
     * I/O error it logs and returns null, which is then sent as tags.
     */
    public final JSONArray getTagsJson() {
        try {
            Gson gson = new Gson();
            if (BaseUtils.isListEmpty(this.tags)) {
                this.tags = new ArrayList();
                TagDetail tagDetail = new TagDetail();
                tagDetail.setTagId("");
                this.tags.add(tagDetail);
            }
            return new JSONArray(gson.toJson(this.tags));
        } catch (JSONException e) {
            LogMaker.Companion.info("DiscoverContentRequest", "exception");
        } catch (JsonIOException e) {
            LogMaker.Companion.info("DiscoverContentRequest", "excep");
        }
        return null;
    }

    /**
     * The lookup uses this request's positionType, while onSuccess stores under the response's, so
     * the two must match. Example: a page-1 reply with positionType 3 and sid "abc" stores 3 →
     * "abc"; a later request with pageNum 2 and positionType 3 sends "abc", and one with
     * positionType 4 sends "".
     */
    public final String getSid() {
        if (this.pageNum == 1) {
            return "";
        }
        Object sid = sidByPositionType.get(this.positionType);
        if (sid != null) {
            return "" + sid;
        }
        return "";
    }

    public String getContentDetailId() {
        return this.contentDetailId;
    }

    public Integer getContentDetailType() {
        return this.contentDetailType;
    }

    public String getContentType() {
        return this.contentType;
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

    public String getSpuName() {
        return this.spuName;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public String getTopicTitle() {
        return this.topicTitle;
    }

    public void setContentDetailId(String contentDetailId) {
        this.contentDetailId = contentDetailId;
    }

    public void setContentDetailType(Integer contentDetailType) {
        this.contentDetailType = contentDetailType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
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

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setTags(List<TagDetail> tags) {
        this.tags = tags;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // isDropDown is true exactly for the first page, the same condition that blanks sid and
        // makes onSuccess store a new one.
        request.setUrl(URLConstants.BASE_URL + "mcp/recommend/getRecommendContent")
                .setResponseClass(DiscoverContentRecommendResponse.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addParam("pageNum", getPageNum())
                .addParam("topicId", getTopicId())
                .addParam("pageSize", getPageSize())
                .addParam("sid", getSid())
                .addParam("pageType", getPageType())
                .addParam("positionType", getPositionType())
                .addParam("contentType", getContentType())
                .addParam("spuName", getSpuName())
                .addParam("contentDetailId", getContentDetailId())
                .addParam("topicTitle", getTopicTitle())
                .addParam("tags", getTagsJson())
                .addParam("sceneId", getSceneId())
                .addParam("isDropDown", this.pageNum == 1);
        // Sent only when set and zero or above; -1, for instance, leaves it out.
        if (this.contentDetailType != null) {
            if (this.contentDetailType >= 0) {
                request.addParam("contentDetailType", getContentDetailType());
            }
        }
        // Left out only when null; an empty string is still sent.
        if (this.imei != null) {
            request.addParam("imei", this.imei);
        }
        request.addParams(getExtraParams());
        request.addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    /**
     * Builds a fresh insertion-ordered map on each call, filled first by Utils.putCommonParams and
     * then by ReqParamUtil.fillCommonParams; if both write the same key, the second value is the
     * one kept.
     */
    public final Map getExtraParams() {
        LinkedHashMap params = new LinkedHashMap();
        Utils.putCommonParams(params);
        ReqParamUtil.fillCommonParams(params);
        return params;
    }

    @Override
    public void onFail(int infoCode, Object error, Callback callback) {
        // The failure code passed on is the request id, not infoCode. The message is error's
        // text, or an empty string when it is null.
        callback.onFail(getRequestId(), error == null ? "" : error.toString());
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A missing response or body is replaced by an empty response object, so requestCallback
        // always receives a non-null object.
        DiscoverContentRecommendResponse response = httpResponse != null && httpResponse.getData() != null ?
                (DiscoverContentRecommendResponse) httpResponse.getData() : new DiscoverContentRecommendResponse();
        if ((this.pageNum == 1) && (response != null)) {
            // Whatever sid the response holds is stored, even null, and a stored null reads back
            // as "" in getSid.
            sidByPositionType.put(response.getPositionType(), response.getSid());
        }
        this.requestCallback.onSuccess(response);
    }
}
