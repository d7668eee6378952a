/*
 * Loads recent search history for the searchId stored in spManager, limited to 20 entries.
 * getHistoryUrl puts both values into the querySearchHis URL, and beforeRequest installs it with
 * cookie headers and SearchHistoryEntity as the response class. onSuccess always hands
 * requestCallback an entity, which is empty when nothing came back.
 */
package com.huawei.jallevio.data.requests.search;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.vmall.data.bean.SearchHistoryEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class SearchHistoryRequest extends BaseRequest {

    /**
     * 历史搜索
     */
    public final String getHistoryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        // limit is always 20, sent as text. searchId falls back to an empty string when nothing is
        // stored.
        params.put("limit", String.valueOf(20));
        params.put("searchId", spManager.getEncryptString("searchId", ""));
        String url = URLConstants.rootUrl + "mcp/querySearchHis";
        return Utils.buildUrlWithParams(url, params);
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Created up front so that a null response or payload still gives the callback a non-null
        // entity.
        SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
        if (httpResponse != null && httpResponse.getData() != null) {
            searchHistoryEntity = (SearchHistoryEntity) httpResponse.getData();
        }
        requestCallback.onSuccess(searchHistoryEntity);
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
        httpRequest.setUrl(getHistoryUrl())
                .setResponseClass(SearchHistoryEntity.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        // Returns true without calling super.beforeRequest.
        return true;
    }
}
