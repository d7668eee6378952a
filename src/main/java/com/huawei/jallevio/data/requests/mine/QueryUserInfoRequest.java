/*
 * Requests the user's profile. Default parameters go in the URL, common headers go in as request
 * parameters, and the cookie header is added. The UserInfoResult data goes to the callback when
 * checkRes accepts the response.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.UserInfoResult;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * 类功能描述，查询用户信息
 *
 */
public class QueryUserInfoRequest extends BaseRequest {
    /**
     * 请求查询用户信息请求
     *
     * @return 请求路径
     */
    public final String buildUserInfoUrl() {
        LinkedHashMap params = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(URLConstants.rootUrl
                + "mcp/queryUserInfo", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(buildUserInfoUrl()).setResponseClass(UserInfoResult.class)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            // The data is passed on without a cast or null check, so the callback receives
            // whatever getData returns, including null.
            callback.onSuccess(response.getData());
        }
    }
}
