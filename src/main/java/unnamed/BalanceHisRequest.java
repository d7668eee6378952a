/*
 * Posts one JSON request for the voucher balance history, adding the caller's parameters after the
 * common ones, and tags the reply with the stored type before passing it on. setParams and setType
 * must be called before the request runs, because beforeRequest reads params and onSuccess reads
 * type.
 */
package unnamed;

import com.huawei.jallevio.data.bean.QueryBalanceListResponse;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询专项券明细 (one page of the voucher balance history). The parameters go out as they are set;
 * the answer reaches the callback as a QueryBalanceListResponse that carries the change type asked
 * for.
 */
public class BalanceHisRequest extends BaseRequest2 {
    /**
     * Starts empty, so a request that never calls setParams adds no parameters of its own.
     */
    private Map<String, String> params = new HashMap<>();

    private String type;

    public void setParams(Map<String, String> params) {
        // The map is stored as it is, so changes the caller makes to it before beforeRequest runs
        // are sent.
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/voucher/queryBalanceHis")
                .setResponseClass(QueryBalanceListResponse.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParams(params)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback callback) {
        generateSpanSuccess();
        if (callback == null) {
            return;
        }
        if (httpResponse != null && httpResponse.getData() instanceof QueryBalanceListResponse) {
            QueryBalanceListResponse response = (QueryBalanceListResponse) httpResponse.getData();
            // If setType was never called, type is null and the response carries null.
            response.setType(type);
            callback.onSuccess(response);
        } else {
            // A null response, or data of any other type, becomes failure code -1 with an empty
            // message.
            callback.onFail(-1, "");
        }
    }

    @Override
    public <T> void onFail(int respCode, T handle, RequestCallback callback) {
        generateSpanFail(respCode);
        if (callback != null) {
            // String.valueOf turns a null handle into the text "null".
            callback.onFail(respCode, String.valueOf(handle));
        }
    }
}
