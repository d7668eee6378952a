/*
 * Fetches association suggestions for a typed keyword, at most 10 with isHighlight set, and labels
 * the result with the keyword that was asked for. beforeRequest builds the parameter map,
 * environment flag included, and sends it with cookie headers as a JSON streaming request.
 * onSuccess always calls requestCallback.onSuccess and falls back to an empty SearchLinkEntity.
 */
package com.huawei.jallevio.data.requests.search;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.vmall.data.bean.SearchLinkEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class SearchLinkRequest extends BaseRequest {
    /**
     * Read in beforeRequest and again in onSuccess, where it is copied onto the result.
     */
    public String keyWord;

    public SearchLinkRequest(String keyWord) {
        this.keyWord = keyWord;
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
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("keyword", keyWord);
        params.put("limit", String.valueOf(10));
        params.put("isHighlight", "true");
        // envFlag is read from EnvConstants when the request is prepared, not when the object is
        // built.
        params.put("envFlag", EnvConstants.getEnvFlag());

        httpRequest.setUrl(URLConstants.rootUrl + "mcp/v1/queryAssociationWordInfo")
                .setResponseClass(SearchLinkEntity.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(params);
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
        SearchLinkEntity searchLinkEntity = new SearchLinkEntity();
        if (httpResponse != null && httpResponse.getData() != null) {
            searchLinkEntity = (SearchLinkEntity) httpResponse.getData();
        }
        // Set on both real and empty entities, so every delivered entity names the keyword it
        // answers.
        searchLinkEntity.setKeyWord(keyWord);
        requestCallback.onSuccess(searchLinkEntity);
    }
}
