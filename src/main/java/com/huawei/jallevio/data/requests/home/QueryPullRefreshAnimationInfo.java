/*
 * Fetches pull-to-refresh content from a caller-supplied URL with the cookie header and the
 * save_cookie_flag attribute, then passes the response data to the callback unparsed.
 */
package com.huawei.jallevio.data.requests.home;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

/**
 * 查询下拉刷新内容
 *
 */
public class QueryPullRefreshAnimationInfo extends BaseRequest {

    public String url;

    /**
     * 构造下拉刷新内容查询请求
     *
     * @param url url
     */
    public QueryPullRefreshAnimationInfo(String url) {
        this.url = url;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // With String as the response class, the data handed to the callback is the body text, not
        // a bean.
        request.setUrl(url).setResponseClass(String.class).addHeaders(JallevioDataUtils.getCookieHeader())
                .putAttribute("save_cookie_flag", Boolean.TRUE);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (null == callback) {
            return;
        }
        // A null response ends here without calling the callback at all, so the caller gets
        // neither success nor error from this method.
        if (null != response) {
            callback.onSuccess(response.getData());
        }
    }
}
