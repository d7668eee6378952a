/*
 * Fetches coupon details for one coupon code and posts the result on the default EventBus. The
 * code is wrapped in a one-element array and sent as a JSON query parameter; getData blocks on the
 * HTTP GET, parses the body with Gson and always posts a response object, an empty one on any
 * failure.
 */
package com.jallevio.client.coupon.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;
import com.jallevio.client.coupon.entities.QueryCouponInfoByCodesResp;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class QueryCouponInfoByCodesRunnable extends BaseRunnable {

    private static final String TAG = "QueryCouponInfoByCodesRunnable";

    private String[] couponCodes;

    public QueryCouponInfoByCodesRunnable(Context context, String couponCode) {
        super(context, ApiUrls.QUERY_COUPON_INFO_BY_CODES);
        // The one-element array makes Gson write a JSON array, e.g. code ABC becomes ["ABC"],
        // rather than a bare string.
        couponCodes = new String[1];
        couponCodes[0] = couponCode;
        LogMaker.info(TAG,"couponCodes="+couponCodes+"---couponCode="+couponCode);
    }

    @Override
    public void getData() {
        QueryCouponInfoByCodesResp data = getHttpData();
        // Null covers a missing body and a parse failure; posting an empty instance, whose success
        // is false and list null, means subscribers always get one event per request.
        if (data == null) {
            data = new QueryCouponInfoByCodesResp();
        }
        EventBus.getDefault().post(data);
    }

    /**
     * 同步方法
     */
    private QueryCouponInfoByCodesResp getHttpData() {
        QueryCouponInfoByCodesResp queryCouponInfoByCodesResp = null;
        String tag = Utils.getCallerClazzName(TAG);
        // Unlike the other two runnables this uses synRequest with a SaveCookieCallback, and it
        // blocks the calling thread until the response returns.
        String res = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true), tag);
        if (res != null) {
            try {
                queryCouponInfoByCodesResp = gson.fromJson(res, QueryCouponInfoByCodesResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG,e.getMessage());
            }
        }
        return queryCouponInfoByCodesResp;
    }


    private String getHttpUrl() {
        Map<String, String> param = BaseUtils.getBaseParams();
        // Gson turns the array into text that becomes the value of the couponCode parameter beside
        // the base parameters.
        param.put("couponCode", gson.toJson(couponCodes));
        return Utils.buildUrlWithParams(url, param);
    }
}
