/*
 * Fetches one page of the user's reservations: the page number and size given to the constructor
 * are added to the default params of the query string, and beforeRequest sends that URL with the
 * cookie header and parses the answer as a QueryReservationListBean.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryReservationListBean;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 分页查询我的预约记录
 */
public class QueryReservationListRequest extends BaseRequest {
    private final int pageNo;

    private final int pageSize;

    public QueryReservationListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public final String buildUrl() {
        // The page fields are put after the default params, so if the defaults already held either
        // key, its value would be replaced in place by the one given here.
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/reservation/queryReservationList", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildUrl()).setResponseClass(QueryReservationListBean.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }
}
