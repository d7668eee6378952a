/*
 * Sets up a streaming request to the enterprise bind-info endpoint with the common parameters and
 * headers, then passes the parsed response to the callback or reports a failure.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.mine.QueryEepBindInfoResp;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * @description 查询企业用户绑定信息
 */
public class EepBindInfoRequest extends BaseRequest2 {
    @Override
    public boolean beforeRequest(HttpRequest args, final RequestCallback callback) {
        // The URL carries the common query parameters, and the response class set here is the type
        // that onSuccess later casts getData to.
        args.setUrl(AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/enterprise/queryEepBindInfo", RequestHeaders.getCommonParams()))
                .setResponseClass(QueryEepBindInfoResp.class)
                .setStreaming(true)
                .addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        // When checkRes rejects the response, the callback gets code -1 and an empty message
        // instead of data.
        if (checkRes(response, callback)) {
            callback.onSuccess((QueryEepBindInfoResp) response.getData());
        } else {
            callback.onFail(-1, "");
        }
    }

    @Override
    public void onFail(int requestId, Object result, RequestCallback callback) {
        super.onFail(requestId, result, callback);
    }
}
