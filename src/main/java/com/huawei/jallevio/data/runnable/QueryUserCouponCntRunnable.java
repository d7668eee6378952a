/*
 * Requests the user's coupon count with a GET carrying only the default parameters, parses the
 * reply into UserCouponCntInfo and posts it on the EventBus. An empty or unparsable reply posts
 * nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.UserCouponCntInfo;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 查询用户优惠券数量信息
 */
public class QueryUserCouponCntRunnable extends BaseRunnable {
    private static final String TAG = "QueryUserCouponCntRunnable";

    /**
     * 初始化
     * 
     * @param context
     *            上下文
     */
    public QueryUserCouponCntRunnable(Context context) {
        super(context, URLConstants.MCP_URL + "mcp/queryUserCouponCnt");
    }

    @Override
    public void getData() {
        UserCouponCntInfo couponNum = getHttpData();
        if (couponNum != null) {
            EventBus.getDefault().post(couponNum);
        }
    }

    private UserCouponCntInfo getHttpData() {
        UserCouponCntInfo couponCntInfo = null;
        // The response body comes back directly as a String; no request body is passed, and the
        // callback is built with true and the context.
        String result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true,
                context), Utils.getCallerClazzName(TAG));
        Logger.i(TAG, result);
        // A null or empty reply skips parsing, and a JsonSyntaxException also leaves the result
        // null.
        if (!TextUtils.isEmpty(result)) {
            try {
                couponCntInfo = gson.fromJson(result, UserCouponCntInfo.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.toString());
                couponCntInfo = null;
            }
        }
        return couponCntInfo;
    }

    private String getHttpUrl() {
        LinkedHashMap<String, String> urlMap = Utils.getDefaultParams();
        // The query string holds only the default parameters from Utils.
        return Utils.buildUrlWithParams(url, urlMap);
    }
}
