/*
 * Queries the current EEP binding with a streaming request that carries the cookie header. Its URL
 * takes the common headers as query parameters. The parsed QueryEepBindInfoResp is passed to the
 * callback when checkRes accepts the response.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.mine.QueryEepBindInfoResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

/**
 * 功能描述：查询EEP绑定
 *
 */
public class QueryEepBindRequest extends BaseRequest {

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        // The common header map is turned into URL parameters here, not HTTP headers; only the
        // cookie header goes out as a header.
        Map params = JallevioDataUtils.getCommonHeaders();
        String url = Utils.buildUrlWithParams(URLConstants.rootUrl +
                "mcp/enterprise/queryEepBindInfo", params);
        request.setUrl(url)
                .setResponseClass(QueryEepBindInfoResp.class).setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            QueryEepBindInfoResp bindEepInfoEntity = (QueryEepBindInfoResp) response.getData();
            callback.onSuccess(bindEepInfoEntity);

        } else {
            // Rejected responses are reported with a fixed code of -1 and an empty message, not
            // with the response's status code.
            callback.onFail(-1, "");
        }
    }

    @Override
    public void onFail(int code, Object data, Callback callback) {
        super.onFail(code, data, callback);
    }
}
