/*
 * Claims one coupon batch and broadcasts the result. getData calls getHttpData, which sends a JSON
 * POST with the activity code, batch code and receive channel, plus cookies and a CSRF token, and
 * parses the reply into a CouponCodeEntity. A parsed reply goes through operateCoupon and is
 * tagged with the request's codes and channel. A missing reply becomes a new entity that carries
 * only the channel and return code 9200. Either way, exactly one entity is posted on the EventBus.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 领取优惠券线程
 *
 */
public class GetCouponRunnable extends BaseRunnable {
    /**
     * 日志标识
     */
    private static final String TAG = "GetCouponRunnable";
    /**
     * 活动码
     */
    private String activityCode;

    /**
     * 批次码
     */
    private String batchCode;

    /**
     * 领取渠道
     */
    private int receiveChannel = 1;

    /**
     * 领券线程构造
     */
    public GetCouponRunnable(Context context, String activityCode, String batchCode, int receiveChannel) {
        super(context, URLConstants.MCP_URL + "ams/coupon/receive");
        this.activityCode = activityCode;
        this.batchCode = batchCode;
        this.receiveChannel = receiveChannel;
    }

    @Override
    public void getData() {

        CouponCodeEntity codeEntity = getHttpData();
        if (null != codeEntity) {
            codeEntity.operateCoupon();
            // The request's codes are copied onto the reply, so the posted entity names the coupon
            // that was claimed whatever the reply body contained.
            codeEntity.setBatchCode(batchCode);
            codeEntity.setActivityCode(activityCode);
            codeEntity.setReceiveChannel(receiveChannel);
        } else {
            codeEntity = new CouponCodeEntity();
            codeEntity.setReceiveChannel(receiveChannel);
            // 无网络/请求失败状态码
            codeEntity.setReturnCode(9200);
        }
        EventBus.getDefault().post(codeEntity);
    }

    /**
     * 向接口获取数据
     *
     * @return 券信息
     */
    private CouponCodeEntity getHttpData() {
        CouponCodeEntity codeEntity = null;
        String callerClazzName = Utils.getCallerClazzName(TAG);
        CSRFConextHolder.setNeedCsrfToken(true);
        String json = BaseHttpManager.synPost(getRequestParams(), false, false, String.class, callerClazzName);
        // An empty or null body skips parsing and leaves codeEntity null, which getData turns into
        // the 9200 result.
        if (!TextUtils.isEmpty(json)) {
            try {
                codeEntity = gson.fromJson(json, CouponCodeEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, e.getMessage() );
            }
        }
        return codeEntity;
    }

    /**
     * 拼装请求参数
     *
     * @return Request请求参数
     */
    private RequestParams getRequestParams() {
        RequestParams requestParams = new RequestParams(url);
        requestParams.addParameter("activityCode", activityCode);
        requestParams.addParameter("batchCode", batchCode);
        // The channel is sent as its decimal string, so 1 becomes "1"; setAsJsonContent makes the
        // parameters go out as a JSON body.
        requestParams.addParameter("receiveChannel", String.valueOf(receiveChannel));
        requestParams.setAsJsonContent(true);
        Utils.initCookies(context, requestParams);
        return requestParams;
    }
}
