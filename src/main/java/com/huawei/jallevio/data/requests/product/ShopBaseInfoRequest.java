/*
 * Fetches a shop's basic information for the carrier code given at construction, leaving success
 * handling to the base class. Failures are logged and recorded with generateSpanFail. They are
 * then reported to the callback under the fixed code -1002, with the original code appended to the
 * message.
 */
package com.huawei.jallevio.data.requests.product;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ShopBaseInfoRespWrapper;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

public class ShopBaseInfoRequest extends BaseRequest {
    private static final String TAG = "ShopBaseInfoRequest";

    public String carrierCode;

    public ShopBaseInfoRequest(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public final String buildUrl() {
        Map<String, String> params = Utils.getDefaultParams();
        params.put("carrierCode", carrierCode);

        String url = URLConstants.rootUrl + "sc/shop/getShopBaseInfo";
        return Utils.buildUrlWithParams(url, params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        request.setUrl(buildUrl()).setResponseClass(ShopBaseInfoRespWrapper.class);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object error, Callback callback) {
        LogMaker.Companion.debug(TAG, "ShopBaseInfoRequest fail " + errorCode);
        generateSpanFail(errorCode);
        if (callback != null) {
            // For example, error code 500 reaches the callback as code -1002 with the message "get
            // shop info fail. 500".
            callback.onFail(-1002, "get shop info fail. " + errorCode);

        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // The base class handles the response first, and the debug log follows.
        super.onSuccess(response, callback);
        LogMaker.Companion.debug(TAG, "ShopBaseInfoRequest success");
    }
}
