/*
 * Posts a JSON request to the voucher balance endpoint with only the common headers and
 * parameters, then routes the outcome to the callback. Each path records its span before checking
 * the callback.
 */
package unnamed;

import com.huawei.jallevio.data.bean.QueryBalanceAmountResponse;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 查询专项券余额 (the voucher page's balance). The answer reaches the callback as a
 * QueryBalanceAmountResponse; no answer reaches it as a failure.
 */
public class BalanceAmountRequest extends BaseRequest2 {
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/voucher/queryBalanceAmount")
                .setResponseClass(QueryBalanceAmountResponse.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback callback) {
        generateSpanSuccess();
        if (callback == null) {
            return;
        }
        // A null response, or data of any other type, is reported as failure code -1 with an empty
        // message.
        if (httpResponse != null && httpResponse.getData() instanceof QueryBalanceAmountResponse) {
            callback.onSuccess(httpResponse.getData());
        } else {
            callback.onFail(-1, "");
        }
    }

    @Override
    public <T> void onFail(int respCode, T handle, RequestCallback callback) {
        generateSpanFail(respCode);
        if (callback != null) {
            // String.valueOf turns the handle into text, so a null handle reaches the callback as
            // the string "null".
            callback.onFail(respCode, String.valueOf(handle));
        }
    }
}
