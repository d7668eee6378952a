/*
 * Queries the claim states of several coupons with a single GET. Results come back only through
 * queryStateResults, which runs the request on the calling thread. getJson turns the
 * ActivityCouponInfo list into a JSON array of activity and batch code pairs, and getHttpUrl puts
 * that array into the listQueryCouponStateReqs query parameter. getHttpData then sends the request
 * with a SaveCookieCallback and parses the reply.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ActivityCouponInfo;
import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QueryCouponStateResp;
import com.huawei.jallevio.data.bean.QueryCouponStateResult;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

/**
 * 领取优惠券状态
 */
public class GetCouponStateRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "GetCouponStateRunnable";
    /**
     * 需要查询优惠券信息
     */
    private List<ActivityCouponInfo> activityCouponInfos;

    /**
     * 请求优惠券状态信息构造
     * @param activityCouponInfos 需要查询优惠券信息
     */
    public GetCouponStateRunnable(Context context, List<ActivityCouponInfo> activityCouponInfos) {
        super(context, URLConstants.MCP_URL + "ams/coupon/queryCouponStates");
        this.activityCouponInfos = activityCouponInfos;
    }

    @Override
    public void getData() {

    }

    /**
     * 查询优惠券状态信息
     *
     * @return 优惠券状态信息
     */
    public List<QueryCouponStateResult> queryStateResults() {

        QueryCouponStateResp response = getHttpData();
        // Null is returned both when the request or parsing fails and when the reply has no state
        // data, so callers cannot tell these apart and must check for null.
        if (null != response && !Utils.isListEmpty(response.getCouponStateData())) {
            return response.getCouponStateData();
        } else {
            return null;
        }
    }

    /**
     * 网络请求获取优惠券状态信息
     *
     * @return 优惠券状态信息Bean
     */
    private QueryCouponStateResp getHttpData() {
        QueryCouponStateResp response = null;
        String json = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true, context), Utils.getCallerClazzName(TAG));
        // An empty or null body is not parsed, so response stays null.
        if (!TextUtils.isEmpty(json)) {
            try {
                response = gson.fromJson(json, QueryCouponStateResp.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return response;
    }

    /**
     * 拼装请求URL
     */
    private String getHttpUrl() {
        ArrayMap<String, String> urlMap = new ArrayMap<>();
        // The whole JSON array is sent as the value of one query parameter, not as repeated
        // parameters.
        urlMap.put("listQueryCouponStateReqs", getJson());
        return Utils.buildUrlWithParams(url, urlMap);
    }

    /**
     * 拼装查询参数JSON
     */
    private String getJson() {
        List<QueryCouponStateReq> queryCouponStates = new ArrayList<>();
        // One request object per coupon, in list order: two coupons give a two-element array, and
        // an empty list gives [].
        for (ActivityCouponInfo couponInfo : activityCouponInfos) {
            QueryCouponStateReq queryCouponStateReq = new QueryCouponStateReq();
            queryCouponStateReq.setActivityCode(couponInfo.getActivityCode());
            queryCouponStateReq.setBatchCode(couponInfo.getBatchCode());
            queryCouponStates.add(queryCouponStateReq);
        }
        return gson.toJson(queryCouponStates);
    }
}
