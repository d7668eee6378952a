/*
 * Requests one page of the user's point history. beforeRequest adds pageNo and pageSize, default
 * "1" and "10", to the default params, builds the URL from them and adds the cookie header. The
 * response class is QueryUserPointHisBean. onSuccess forwards the data only when checkRes accepts
 * the response. onFail runs the base handling, then notifies the inner callback, if it is a
 * Callback, with code 0 and an empty message.
 */
package com.huawei.jallevio.data.requests.point;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryUserPointHisBean;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryUserPointHisDetailRequest extends BaseRequest {

    public String pageNo = "1";

    /**
     * pageSize has no setter, so callers change it through this public field before the request is
     * sent.
     */
    public String pageSize = "10";

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        LinkedHashMap params = Utils.getDefaultParams();
        // These are added after the Utils.getDefaultParams entries, and LinkedHashMap keeps them in
        // that order when Utils.buildUrlWithParams uses the map.
        params.put("pageNo", this.pageNo);
        params.put("pageSize", this.pageSize);

        request.setUrl(Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/point/queryPointHisDetail", params))
                .setStreaming(true)
                .setResponseClass(QueryUserPointHisBean.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onFail(int errorType, Object errorObject) {
        super.onFail(errorType, errorObject);
        Object callback = getInnerCallback();
        // Only an inner callback that is a Callback is notified; any other object, or null, gets
        // nothing beyond the base onFail.
        if (null != callback && callback instanceof Callback) {
            LogMaker.Companion.info("QueryUserPointHisDetailRequest", "((Callback) innerCallback).onFail(0,);");
            ((Callback) callback).onFail(0, "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (!checkRes(response, callback)) {
            return;

        }
        LogMaker.Companion.info("QueryUserPointHisDetailRequest", "onSuccess(HttpResponse response, Callback callback)");
        // The data is passed on as returned by getData, which beforeRequest typed as
        // QueryUserPointHisBean.
        callback.onSuccess(response.getData());
    }


    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

}
