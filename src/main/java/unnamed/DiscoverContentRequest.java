/*
 * Sends a streaming JSON request to the recommend-content endpoint, built from the paging, topic,
 * content, scene and tag fields plus common parameters and headers, and passes the decoded
 * response or the failure text to the callback. Paging is linked through the static sidCache. A
 * first-page response stores its sid under its position type, and later pages with that position
 * type send it back. pageNum must be set before beforeRequest, getSid or onSuccess runs, because
 * each compares it with 1 by unboxing.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.huawei.jallevio.data.bean.discover.TagDetail;
import com.huawei.jallevio.data.bean.uikit.DiscoverContentRecommendResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverContentRequest extends BaseRequest2 {
    /**
     * Shared by every request object. Keys are int position types, so for a page after the first,
     * a null positionType fails when it is unboxed for the lookup.
     */
    public static SparseArray sidCache = new SparseArray();
    public Integer pageNum;
    public String topicId;
    /**
     * Sent as 20 unless setPageSize changes it.
     */
    public Integer pageSize = 20;
    public Integer pageType;
    public Integer positionType;
    public String contentType;
    public String spuName;
    public String contentDetailId;
    public Integer contentDetailType;
    public String topicTitle;
    public String sceneId;
    public List<TagDetail> tags;

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback requestCallback) {
        // Each getter's value goes to addParam as it is, nulls included; isDropDown is true only
        // for the first page.
        request
                .setUrl(URLConstants.rootUrl + "mcp/recommend/getRecommendContent")
                .setResponseClass(DiscoverContentRecommendResponse.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addParam("pageNum", getPageNum())
                .addParam("topicId", getTopicId())
                .addParam("pageSize",
                        getPageSize())
                .addParam("sid", getSid())
                .addParam("pageType",
                        getPageType())
                .addParam("positionType",
                        getPositionType())
                .addParam("contentType",
                        getContentType())
                .addParam("spuName",
                        getSpuName())
                .addParam("contentDetailId",
                        getContentDetailId())
                .addParam("topicTitle",
                        getTopicTitle())
                .addParam("tags", getTagsJson())
                .addParam("sceneId",
                        getSceneId())
                .addParam("isDropDown",
                        pageNum == 1);
        // contentDetailType is optional: null or a negative value such as -1 leaves the param out,
        // while 0 and above are sent.
        if (contentDetailType != null && contentDetailType >= 0) {
            request.addParam("contentDetailType",
                    getContentDetailType());
        }
        // The common values from getHeaders go into the request params, while RequestHeaders
        // supplies the actual HTTP headers.
        request.addParams(getHeaders());
        request.addHeaders(RequestHeaders.getCommonHeaders());
        return super.beforeRequest(request, requestCallback);
    }

    public final Map getHeaders() {
        // A fresh LinkedHashMap on each call keeps insertion order, with AppUtils2 values first
        // and StrategyCache values after them.
        final LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();
        AppUtils2.putCommonParams(linkedHashMap);
        StrategyCache.addCommonParams(linkedHashMap);
        return linkedHashMap;
    }

    public final String getSid() {
        // Page one sends an empty sid; the sid in its response is then cached by onSuccess for the
        // pages that follow.
        if (pageNum == 1) {
            return "";
        }
        Object obj = sidCache.get(positionType);
        // Any cached value is turned into text, so a cached 42 becomes "42"; with no entry the sid
        // is empty.
        return (obj != null) ? new StringBuilder().append("").append(obj).toString() : "";
    }

    public final JSONArray getTagsJson() {
        try {
            Gson gSon = new Gson();
            // When BaseUtils reports no tags, the field itself is replaced by a one-element list
            // holding a tag with an empty id, so later calls reuse that placeholder.
            if (BaseUtils.isListEmpty(tags)) {
                tags = new ArrayList<>();
                TagDetail tagDetail = new TagDetail();
                tagDetail.setTagId("");
                tags.add(tagDetail);
            }
            // Gson writes the list as JSON text, which org.json parses into the array sent as the
            // tags param; if either step throws, the failure is logged and null is returned
            // instead.
            String json = gSon.toJson(tags);
            return new JSONArray(json);
        } catch (JSONException jsonEx) {
            LogManager.Logger.logInfo("DiscoverContentRequest", "exception");
        } catch (JsonIOException ex) {
            LogManager.Logger.logInfo("DiscoverContentRequest", "excep");
        }
        return null;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        DiscoverContentRecommendResponse response;
        // A missing response or missing data becomes an empty response object, so the callback is
        // never handed null here.
        if (httpResponse == null || httpResponse.getData() == null) {
            response = new DiscoverContentRecommendResponse();
        } else {
            response = (DiscoverContentRecommendResponse) httpResponse.getData();
        }
        // Only first-page responses feed sidCache, under the response's own position type,
        // overwriting any earlier sid stored for it.
        if (pageNum == 1 && null != response) {
            sidCache.put(response.getPositionType(), response.getSid());
        }
        requestCallback.onSuccess(response);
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

    @Override
    public void onFail(final int n, final Object o, final RequestCallback requestCallback) {
        // The failure goes to the callback passed in, with this request's id and the failure
        // object's text, or empty text when that object is null; the int code is not forwarded.
        requestCallback.onFail(this.getRequestId(), (o == null) ? "" : o.toString());
    }

    public void setContentDetailType(Integer num) {
        this.contentDetailType = num;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setPageNum(Integer num) {
        this.pageNum = num;
    }

    public void setPageSize(Integer num) {
        this.pageSize = num;
    }

    public void setPageType(Integer num) {
        this.pageType = num;
    }

    public void setPositionType(Integer num) {
        this.positionType = num;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public void setTags(List<TagDetail> list) {
        this.tags = list;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
