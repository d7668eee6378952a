package com.huawei.jallevio.data.manager;

import com.jallevio.client.framework.data.QuerySelfServiceBean;
import com.jallevio.client.framework.data.QuerySelfServiceHotBean;

import unnamed.HotWordRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.SelfServiceSearchRequest;

/**
 * SearchHttpManager
 */

public class SearchHttpManager {
    /**
     * 热词搜索
     *
     * @param position 热词搜索位置
     * @param callback callback
     */
    public void requestGetHotSearch(String position, RequestCallback<QuerySelfServiceHotBean> callback) {
        // position is passed to the request unchecked.
        HotWordRequest request = new HotWordRequest();
        request.setPosition(position);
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
        // The setters chain, so each returns the request. pageIndex is passed as given with no
        // bounds check.
        RequestSender.attachCallbackAndCancel(
            new SelfServiceSearchRequest().setKeyword(strkK).setPageNum(pageIndex), callback);
    }
}
