/*
 * Requests new-tag photo data for a list of product ids and posts the parsed response on the
 * default EventBus. getData calls fetchNewTagPhoto, which builds a URL whose productIDs parameter
 * is a JSON array with null ids removed, executes it synchronously and parses the body. Before
 * posting, getData copies the caller's context flags and request count onto the response so
 * subscribers can tell which request it answers. Nothing is posted when fetching or parsing fails.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.QueryNewTagPhotoResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QueryNewTagPhotoRunnable extends BaseRunnable {
    public boolean fromCoupon;
    public boolean fromSearch;
    public boolean fromCategory;
    /**
     * Not set by the constructor; getData copies whatever value it holds into the response.
     */
    public boolean region;
    public List<Long> productIds;
    /**
     * Holds the constructor's requestPrd and is only echoed back through setRequestCount.
     */
    public int requestCount;

    public QueryNewTagPhotoRunnable(Context context, List<Long> skuIds, int requestPrd, boolean isFromCoupon,
            boolean isFormSearch, boolean isFromCategory) {
        super(context, URLConstants.rootUrl + "mcp/product/queryNewTagPhoto");
        productIds = skuIds;
        fromCoupon = isFromCoupon;
        fromSearch = isFormSearch;
        fromCategory = isFromCategory;
        requestCount = requestPrd;
    }

    /**
     * result starts as an empty string, so the null check passes even without a response; Gson
     * returns null for empty input, and that null is passed back to getData.
     */
    public final QueryNewTagPhotoResp fetchNewTagPhoto() {
        String queryUrl = buildQueryUrl();
        HttpRequest httpRequest = buildHttpRequest(queryUrl);
        HttpResponse httpResponse = HttpManager.executeSync(httpRequest);

        String result = "";
        if (null != httpResponse) {
            result = httpResponse.getText();
        }

        try {
            if (null != result) {
                return gson.fromJson(result, QueryNewTagPhotoResp.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.Companion.error("QueryNewTagPhotoRunnable", "JsonSyntaxException");

        }
        return null;
    }

    public final String buildQueryUrl() {
        // Null ids are dropped so the JSON array holds only numbers; for example [1, null, 3] is
        // sent as [1,3], and a null or empty list is sent as [].
        ArrayList<Long> fastBuySanitized = new ArrayList<>();
        if (!Utils.isListEmpty(productIds)) {
            for (int i = 0; i < productIds.size(); i++) {
                Long skuId = productIds.get(i);
                if (null != skuId) {
                    fastBuySanitized.add(skuId);
                }
            }
        }
        final LinkedHashMap<String, String> postParams = Utils.getDefaultParams();
        postParams.put("productIDs", gson.toJson(fastBuySanitized));
        return Utils.buildUrlWithParams(url, postParams);
    }

    @Override
    public void getData() {
        QueryNewTagPhotoResp newTagPhotoResp = fetchNewTagPhoto();
        // A null response leaves subscribers with no event at all for this request.
        if (null != newTagPhotoResp) {
            newTagPhotoResp.setRegion(region);
            newTagPhotoResp.setFromCoupon(fromCoupon);
            newTagPhotoResp.setRequestCount(requestCount);
            newTagPhotoResp.setFromSearch(fromSearch);
            newTagPhotoResp.setFromCategory(fromCategory);
            EventBus.getDefault().post(newTagPhotoResp);
        }
    }
}
