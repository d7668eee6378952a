/*
 * Claims a coupon. The activity code, batch code and receive channel given to the constructor are
 * added as query parameters to the coupon-receive endpoint. A synchronous GET with the
 * application's cookies is sent, and the JSON reply is parsed into a CouponCodeEntity. On success
 * the entity is processed by operateCoupon, stamped with the requested batch and activity codes,
 * and posted on the default EventBus. Otherwise a CouponCodeEntity built from 9200 is posted, so
 * subscribers receive a result in both cases.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.huawei.jallevio.data.constant.URLConstants;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.entities.CouponCodeEntity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 领取优惠券
 */
public class GetCouponRunnable extends BaseRunnable<CouponCodeEntity> {

    /**
     * 标记
     */
    private static final String TAG = "GetCouponRunnable";
    /**
     * 活动号
     */
    private String activityCode;
    /**
     * 优惠劵批次编号
     */
    private String batchCode;
    /**
     * 领取渠道
     */
    private String receiveChannel;

    /**
     * 构造方法
     *
     * @param context     context
     * @param activityCode 活动号
     * @param batchCode   批次号
     * @param channelname 渠道名称
     */
    public GetCouponRunnable(Context context, String activityCode, String batchCode,
                             String channelname) {
        // The endpoint is the MCP base URL plus the fixed receive path; the query string is only
        // added later, in getHttpUrl.
        super(context, URLConstants.MCP_URL + "ams/coupon/receive");
        this.activityCode = activityCode;
        this.batchCode = batchCode;
        receiveChannel = channelname;
    }

    private CouponCodeEntity getHttpData() {
        String requestTag = Utils.getCallerClazzName(TAG);
        Map<String, String> map = Utils.getCookies(JallevioApplication.getInstance());
        String jsonData = BaseHttpManager.synGet(getHttpUrl(), map, null, String.class, false, requestTag);
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                return gson.fromJson(jsonData, CouponCodeEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, e.getMessage());
            }
        }
        // Returned for an empty body or malformed JSON; getData then posts the 9200 entity
        // instead.
        return null;
    }

    /**
     * 获取url
     */
    private String getHttpUrl() {
        // Parameters are added through Utils.putParameter rather than a plain put, so how null or
        // empty codes are handled is decided there. buildUrlWithParams then appends the map to the
        // base url.
        HashMap<String, String> map = new HashMap<>();
        Utils.putParameter(map, "activityCode", activityCode);
        Utils.putParameter(map, "batchCode", batchCode);
        Utils.putParameter(map, "receiveChannel", receiveChannel);
        return Utils.buildUrlWithParams(url, map);
    }


    @Override
    public void getData() {
        CouponCodeEntity codeEntity = getHttpData();
        if (codeEntity != null) {
            codeEntity.operateCoupon();
            // The codes sent in the request are written onto the parsed entity, replacing whatever
            // it already held, so each posted event carries the batch and activity it was
            // requested for.
            codeEntity.setBatchCode(batchCode);
            codeEntity.setActivityCode(activityCode);
            EventBus.getDefault().post(codeEntity);
        } else {
            EventBus.getDefault().post(new CouponCodeEntity(9200));
        }
    }
}
