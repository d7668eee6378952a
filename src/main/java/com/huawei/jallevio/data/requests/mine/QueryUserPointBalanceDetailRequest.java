/*
 * Requests the user's point balance detail. beforeRequest appends pageNo and pageSize after the
 * default params and builds the URL from that map, with the cookie header added. Both values are
 * strings, defaulting to "0" and "100", and must be set before the request is sent. onFail runs
 * the base handling, then also notifies the inner callback, if it is a Callback, with code 0 and
 * an empty message.
 */
package com.huawei.jallevio.data.requests.mine;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.zhixuan.vmalldata.network.response.QueryUserPointBalanceDetailResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryUserPointBalanceDetailRequest extends BaseRequest {
    public String pageNo = "0";

    public String pageSize = "100";

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // The URL is built by Utils.buildUrlWithParams from the endpoint and the map from
        // Utils.getDefaultParams.
        LinkedHashMap params = Utils.getDefaultParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        request.setUrl(Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/queryUserPointBalanceDetail", params))
                .setStreaming(true)
                .setResponseClass(QueryUserPointBalanceDetailResp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onFail(int errorType, Object errorObject) {
        super.onFail(errorType, errorObject);
        Object callback = getInnerCallback();
        if (null != callback && callback instanceof Callback) {
            LogMaker.Companion.info("QueryUserPointBalanceDetailRequest", "onFail innerCallback = getInnerCallback();");
            ((Callback) callback).onFail(0, "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // When checkRes rejects the response, this method returns without passing any data to the
        // callback.
        if (!checkRes(response, callback)) {
            return;
        }
        // The data is forwarded as returned by getData; beforeRequest set
        // QueryUserPointBalanceDetailResp as the response class.
        callback.onSuccess(response.getData());
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
