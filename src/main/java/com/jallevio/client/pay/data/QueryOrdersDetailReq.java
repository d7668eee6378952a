/*
 * Holds a list of order codes for a BaseRequest2 request; beforeRequest returns false and
 * onSuccess does nothing.
 */
package com.jallevio.client.pay.data;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;

/**
 * 根据订单编号，批量查询订单详情
 *
 */
public class QueryOrdersDetailReq extends BaseRequest2 {

    private List<String> orderCodes;

    public QueryOrdersDetailReq(List<String> list) {
        this.orderCodes = list;
    }

    /**
     * 请求前的工作
     *
     * @return 是否请求前的工作完成
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        return false;
    }

    /**
     * 请求成功后的工作
     *
     * @param response 响应
     * @param callback 回调接口
     */
    @Override
    public void onSuccess(final HttpResponse response, final RequestCallback callback) {

    }

    /**
     * Never returns null; when no list was given it returns a new empty list on each call, so
     * items added to it are not kept.
     */
    public List<String> getOrderCodes() {
        return orderCodes == null ? new ArrayList<>() : orderCodes;
    }
}
