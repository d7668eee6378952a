/*
 * Wraps the search page's server calls in three styles. Some go through JallevioDataManager with a
 * Callback, either by startRequest or by cancelRequestWithCallback. Others start runnables on
 * BaseHttpManager threads, whose answers are posted on the EventBus. The self-service and hot-word
 * calls use RequestSender with a typed RequestCallback. The context field is read by the runnables
 * and the hot-word request, and it is set only by the one-argument constructor.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.PriceInterval;
import com.huawei.jallevio.data.bean.SearchLabel;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.product.QueryHotWordRequest;
import com.huawei.jallevio.data.requests.search.HotSearchResultsRequest;
import com.huawei.jallevio.data.requests.search.QueryActiveContentRequest;
import com.huawei.jallevio.data.requests.search.SearchDiscoverContentRequest;
import com.huawei.jallevio.data.requests.search.SearchHistoryDeleteRequest;
import com.huawei.jallevio.data.requests.search.SearchHistoryRequest;
import com.huawei.jallevio.data.requests.search.SearchLinkRequest;
import com.huawei.jallevio.data.requests.search.SearchRecommendRequest;
import com.huawei.jallevio.data.runnable2.QueryNewTagPhotoRunnable;
import com.huawei.jallevio.data.runnable2.QuerySkuInventoryRunnable;
import com.huawei.jallevio.data.runnable2.SearchResultRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.ProductModelInfo;
import com.jallevio.client.framework.data.QuerySelfServiceBean;
import com.jallevio.client.framework.data.QuerySelfServiceHotBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotWordRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SearchVoiceWordRequest;
import unnamed.SelfServiceSearchRequest;

/**
 * SearchHttpManager
 */

public class SearchHttpManager {
    /**
     * Stays null when the no-argument constructor is used, and is then handed to requests and
     * runnables as null.
     */
    public Context context;

    public SearchHttpManager() {
    }

    public SearchHttpManager(Context context) {
        this.context = context;
    }

    /**
     * 历史搜索: the callback gets a SearchHistoryEntity.
     */
    public void getSearchHistoryRequest(Callback callback) {
        JallevioDataManager.startRequest(new SearchHistoryRequest(), callback);
    }

    /**
     * 清除历史搜索
     */
    public void clearSearchHitoryRequest(Callback callback) {
        // Sent through cancelRequestWithCallback rather than startRequest, as are the hot-word,
        // link, active-content and content searches.
        JallevioDataManager.cancelRequestWithCallback(new SearchHistoryDeleteRequest(), callback);
    }

    /**
     * 热词: the callback gets a QueryHotWordResp.
     */
    public void requestHotSearch(Callback callback) {
        QueryHotWordRequest request = new QueryHotWordRequest();
        request.setContext(context);
        JallevioDataManager.cancelRequestWithCallback(request, callback);
    }

    /**
     * 热搜榜单: the callback gets a SearchRankingEntity.
     */
    public void getSearchResultsRequest(int searchChannel, int pageSize, int pageNum, Callback callback) {
        HotSearchResultsRequest request = new HotSearchResultsRequest();
        request.setSearchChannel(searchChannel);
        request.setPageSize(pageSize);
        request.setPageNum(pageNum);
        JallevioDataManager.startRequest(request, callback);
    }

    /**
     * 联想词: the callback gets a SearchLinkEntity.
     */
    public void querySearchLinkRequest(String keyword, Callback callback) {
        JallevioDataManager.cancelRequestWithCallback(new SearchLinkRequest(keyword), callback);
    }

    /**
     * Uses the context passed in, not the field, so it works with either constructor.
     */
    public void queryActiveContentRequest(Context context, String keyword, Callback callback) {
        JallevioDataManager.cancelRequestWithCallback(new QueryActiveContentRequest(context, keyword), callback);
    }

    /**
     * 内容搜索: the callback gets a SearchDiscoverContentResponse.
     */
    public void getContentSearchRequest(String keyword, int pageNum, Callback callback) {
        JallevioDataManager.cancelRequestWithCallback(
            new SearchDiscoverContentRequest().setKeyword(keyword).setPageNum(pageNum), callback);
    }

    /**
     * 商品搜索: one page of results, posted on the EventBus as a SearchResponseEntity that carries
     * searchCriteria back, so the page drops stale answers.
     */
    public void requestSearchResult(String keyword, String sortField, String sortType, String pageSize,
        String pageNum, String searchId, String channel, String searchCriteria, boolean attributeSelect,
        SearchLabel searchLabel, boolean needNotifyAttribute, String searchFlag, String sid, boolean isLoadSearch,
        PriceInterval priceInterval, Callback callback) {
        // The setters run before startThread, so the runnable has the search flag, sid and price
        // interval in place when its thread starts.
        SearchResultRunnable runnable = new SearchResultRunnable(context, keyword, sortField, sortType, pageSize,
            pageNum, searchId, channel, searchCriteria, attributeSelect, searchLabel, needNotifyAttribute);
        runnable.setSearchFlag(searchFlag);
        runnable.setSid(sid);
        runnable.setPriceInterval(priceInterval);
        BaseHttpManager.startThread(runnable);
    }

    /**
     * 推荐商品详情: one page of 20 recommended products for the search sid; the callback gets a
     * ProductRecommendEntity.
     */
    public void getRecommendProduectDetail(int pageNum, String sid, Callback callback) {
        SearchRecommendRequest request = new SearchRecommendRequest();
        request.setPageNum(pageNum);
        // The page size is fixed at 20, so pageNum 2 asks for the 21st to 40th recommendations.
        request.setPageSize(20);
        request.setSid(sid);
        JallevioDataManager.startRequest(request, callback);
    }

    /**
     * 语音引导词: the callback gets a SearchVoiceGuideWordEntity.
     */
    public void getSearchVoiceWordRequest(Callback callback) {
        JallevioDataManager.startRequest(new SearchVoiceWordRequest(), callback);
    }

    /**
     * 库存: the answer is posted on the EventBus.
     */
    public void querySkuInventory(List<ProductModelInfo> products, String fromPage) {
        BaseHttpManager.startThread(new QuerySkuInventoryRunnable(context, products, fromPage));
    }

    /**
     * 商品标签图片 for the search page; the answer is posted on the EventBus.
     */
    public void queryNewTagPhoto(List<String> productIds, int requestCount, boolean isFromSearch) {
        // Each string id is parsed with Long.valueOf: "123" becomes 123L. A non-numeric id throws
        // NumberFormatException before any thread starts.
        List<Long> ids = new ArrayList<>();
        for (String productId : productIds) {
            ids.add(Long.valueOf(productId));
        }
        // Unlike the home tab's call, this passes the caller's requestCount and isFromSearch.
        BaseHttpManager.startThread(new QueryNewTagPhotoRunnable(context, ids, requestCount, false, isFromSearch, false));
    }
    /**
     * 热词搜索
     *
     * @param position 热词搜索位置
     * @param callback callback
     */
    public void requestGetHotSearch(String position, RequestCallback<QuerySelfServiceHotBean> callback) {
        HotWordRequest request = new HotWordRequest();
        request.setPosition(position);
        // Uses attachCallback, while querySelfService uses attachCallbackAndCancel.
        RequestSender.attachCallback(request, callback);
    }

    /**
     * 自采搜索
     *
     * @param strkK     strkK
     * @param pageIndex 页码
     * @param callback  callback
     */
    public void querySelfService(String strkK, int pageIndex,
        RequestCallback<QuerySelfServiceBean> callback) {
        // The keyword and page index are set through chained setters on the request before it is
        // sent.
        RequestSender.attachCallbackAndCancel(
            new SelfServiceSearchRequest().setKeyword(strkK).setPageNum(pageIndex), callback);
    }
}
