/*
 * Fetches a page of discovery content for a keyword. Its setters return this, so they can be
 * chained before sending. getParams builds a fresh parameter map on each call, and beforeRequest
 * adds it to a JSON streaming request on queryDiscoveryContent. onSuccess writes the requested
 * page number onto the response, or onto an empty one when nothing came back.
 */
package com.huawei.jallevio.data.requests.search;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.SearchDiscoverContentResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;

public class SearchDiscoverContentRequest extends BaseRequest {
    /**
     * Stays 0 when setPageNum is never called, and is then sent as "0".
     */
    public int pageNum;

    public String keyword;

    public SearchDiscoverContentRequest setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchDiscoverContentRequest setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public final LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();

        // keyword is left out when BaseUtils.isEmpty reports it empty.
        if (!BaseUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        // Page size is always 20 and searchChannel always 1, whatever the other settings are.
        params.put("pageSize", "20");
        // Concatenating with "" turns the int into its decimal text, so 3 becomes "3".
        params.put("pageNum", "" + pageNum);
        params.put("searchChannel", "1");
        // tid is read from spManager under the key TID at each call, with an empty default.
        params.put("tid", spManager.getEncryptString("TID", ""));
        params.put("equipmentModel", Utils.getDeviceType());
        return params;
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
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/search/queryDiscoveryContent")
                .setResponseClass(SearchDiscoverContentResponse.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addParams(getParams());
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
        SearchDiscoverContentResponse response;
        if (httpResponse != null && httpResponse.getData() != null) {
            response = (SearchDiscoverContentResponse) httpResponse.getData();
        } else {
            response = new SearchDiscoverContentResponse();
        }
        // This runs after the null fallback, so even an empty response carries the requested page.
        // For example, asking for page 2 and getting no data still delivers a response with page
        // 2.
        response.setPageNum(pageNum);
        requestCallback.onSuccess(response);
    }
}
