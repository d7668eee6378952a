/*
 * Queries one page of the search ranking for a channel, using values set through the int setters
 * before sending. getRankingUrl folds channel, page size and page number into the
 * querySearchRanking URL. beforeRequest installs that URL with SearchRankingEntity as the response
 * class, and onSuccess always delivers an entity to requestCallback.
 */
package com.huawei.jallevio.data.requests.search;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.SearchRankingEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class HotSearchResultsRequest extends BaseRequest {
    /**
     * These boxed fields stay null until their setters run, and String.valueOf then sends the text
     * "null" for each unset one.
     */
    public Integer searchChannel;
    public Integer pageSize;
    public Integer pageNum;

    /**
     * 搜索榜单
     */
    public final String getRankingUrl() {
        // LinkedHashMap keeps insertion order, so the default parameters come first, followed by
        // channel, page size and page number.
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("searchChannel", String.valueOf(searchChannel));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNum", String.valueOf(pageNum));
        String url = URLConstants.rootUrl + "mcp/search/querySearchRanking";
        return Utils.buildUrlWithParams(url, params);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchChannel(int searchChannel) {
        this.searchChannel = searchChannel;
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
        httpRequest.setUrl(getRankingUrl())
                .setResponseClass(SearchRankingEntity.class);
        // Returns true directly, without calling super.beforeRequest.
        return true;
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        SearchRankingEntity searchRankingEntity;
        // A null response or payload becomes an empty SearchRankingEntity, so this method always
        // calls onSuccess and never onFail.
        if (httpResponse == null || httpResponse.getData() == null) {
            searchRankingEntity = new SearchRankingEntity();
        } else {
            searchRankingEntity = (SearchRankingEntity) httpResponse.getData();
        }
        requestCallback.onSuccess(searchRankingEntity);
    }
}
