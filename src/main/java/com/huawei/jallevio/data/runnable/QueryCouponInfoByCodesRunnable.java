/*
 * Fetches coupon details for a single batch code or coupon code and delivers them on the default
 * EventBus. getData runs the chain: getHttpUrl adds the chosen code to the default parameters, and
 * getHttpData makes a blocking GET with a cookie-saving callback and parses the body with Gson. A
 * missing or unparsable result is replaced by an empty response before posting, so subscribers get
 * an event on every call.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.coupon.entities.QueryCouponInfoByCodesResp;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class QueryCouponInfoByCodesRunnable extends BaseRunnable {
    private static final String TAG = "QueryCouponInfoByCodesRunnable";

    private String[] couponCodes;

    private String[] batchCodes;

    public QueryCouponInfoByCodesRunnable(Context context, String couponCodes, String batchCode) {
        super(context, URLConstants.MCP_URL +
            "mcp/coupon/queryCouponInfo");
        // A non-empty batch code wins over the coupon code; if both are empty, neither array is
        // set and the request carries no code parameter.
        if (!TextUtils.isEmpty(batchCode)) {
            this.batchCodes = new String[] {batchCode};
        } else if (!TextUtils.isEmpty(couponCodes)) {
            this.couponCodes = new String[] {couponCodes};
        }
        Logger.d(TAG, "couponCodes=" + couponCodes + "---batchCodes=" + batchCode);
    }

    @Override
    public void getData() {
        QueryCouponInfoByCodesResp queryCouponInfoByCodesResp = getHttpData();
        if (queryCouponInfoByCodesResp == null) {
            queryCouponInfoByCodesResp = new QueryCouponInfoByCodesResp();
        }
        EventBus.getDefault().post(queryCouponInfoByCodesResp);
    }

    private QueryCouponInfoByCodesResp getHttpData() {
        QueryCouponInfoByCodesResp result = null;
        String className = Utils.getCallerClazzName(TAG);
        String response = BaseHttpManager.synRequest(HttpMethod.GET,
            getHttpUrl(),
            null,
            new SaveCookieCallback(true, context),
            className);
        Logger.i(TAG, "json=" + response);
        try {
            // A null body skips parsing and leaves the result null, which getData turns into an
            // empty response.
            if (response != null) {
                result = gson.fromJson(response, QueryCouponInfoByCodesResp.class);
            }
        } catch (JsonSyntaxException exception) {
            Logger.e(TAG, exception.getMessage());
        }
        return result;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        // The code is sent as a JSON array, so batch code B1 becomes batchCode=["B1"] before the
        // URL is built.
        if ((null != batchCodes) && (batchCodes.length > 0)) {
            params.put("batchCode", gson.toJson(batchCodes));
        } else if (null != couponCodes && couponCodes.length > 0) {
            params.put("couponCode", gson.toJson(couponCodes));
        }
        return Utils.buildUrlWithParams(url, params);
    }
}
