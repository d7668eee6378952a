/*
 * Wraps each voucher query in a request object and hands it, with the caller's callback, to
 * RequestSender; no method returns data, so results arrive only through that callback. Ads data
 * and config queries go through send, and the balance and history queries go through post.
 */
package com.jallevio.client.mine.voucher.manager;

import com.huawei.jallevio.data.bean.QueryBalanceAmountResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdsDataRequest;
import unnamed.BalanceAmountRequest;
import unnamed.BalanceHisRequest;
import unnamed.SingleSystemConfigRequest;
import unnamed.RequestCallback;
import unnamed.RequestSender;

/**
 * 券
 */
public class VoucherManager {
    /**
     * 查询广告数据
     */
    public void queryAdsData(RequestCallback requestCallback) {
        RequestSender.send(new AdsDataRequest(), requestCallback);
    }

    /**
     * 查询专项券余额
     */
    public void queryBalanceAmount(RequestCallback<QueryBalanceAmountResponse> callback) {
        RequestSender.post(new BalanceAmountRequest(), callback);
    }

    /**
     * 查询专项券明细
     */
    public void queryBalanceHis(RequestCallback callback, String changeType, String startDate, String endDate, int pageNo){
        // History filters travel as a string map, so pageNo is turned into text, for example page
        // 2 becomes "2"; null dates are stored as null values.
        Map<String,String> params = new HashMap<>();
        params.put("type", changeType);
        params.put("startTime", startDate);
        params.put("endTime", endDate);
        params.put("pageNo", String.valueOf(pageNo));

        BalanceHisRequest balanceHisRequest = new BalanceHisRequest();
        balanceHisRequest.setParams(params);
        balanceHisRequest.setType(changeType);
        RequestSender.post(balanceHisRequest, callback);
    }

    /**
     * The config request takes a list of keys, so the single key passed in becomes a one-element
     * list.
     */
    public void queryPetalTime(String sqk_page_query, RequestCallback requestCallback) {
        SingleSystemConfigRequest request = new SingleSystemConfigRequest();
        List<String> keys = new ArrayList<>();
        keys.add(sqk_page_query);
        request.setKeys(keys);
        RequestSender.send(request, requestCallback);
    }
}
