/*
 * Builds point queries and passes them to JallevioDataManager.startRequest, which delivers results
 * to the caller's Callback.
 */
package com.jallevio.client.mine.point.manager;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.mine.QueryUserPointBalanceDetailRequest;
import com.huawei.jallevio.data.requests.point.QueryUserPointHisDetailRequest;

/**
 * 管理类
 */
public class PointManager {
    /**
     * The balance query always asks for page 1 with 10 entries.
     */
    public void queryUserPoint(Callback callback) {
        QueryUserPointBalanceDetailRequest request = new QueryUserPointBalanceDetailRequest();
        request.setPageNo("1");
        request.setPageSize("10");
        JallevioDataManager.startRequest(request, callback);
    }

    /**
     * Only the page number is set; the page size is left unset on the request.
     */
    public void queryUserPointHis(int pageNo, Callback callback){
        QueryUserPointHisDetailRequest request = new QueryUserPointHisDetailRequest();
        request.setPageNo(String.valueOf(pageNo));
        JallevioDataManager.startRequest(request, callback);
    }

}
