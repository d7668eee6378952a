/*
 * Registers an arrival reminder for one SKU and reports the outcome as a SetArriveEntity event.
 * getData calls getHttpData, which builds a POST from getRequestParams, sends it synchronously and
 * parses the reply into PrdArrival. The POST carries the SKU, the stored push token and uid, and
 * whatever CommonUtils.registerAPlusMap adds. A successful reply with isSet 0 maps to event code 1
 * and isSet 1 maps to code 3; an unsuccessful reply maps to code 2. No event is posted when the
 * request or parsing fails, or when a successful reply carries any other isSet value.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.PrdArrival;
import com.jallevio.client.product.entities.SetArriveEntity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 设置到货提醒.
 *
 */
public class PrdArrivalRunable extends BaseRunnable {

    /**
     * TAG.
     */
    private static final String TAG = "PrdArrivalRunable";
    /**
     * skuId.
     */
    private String mSkuId;
    /**
     * 设置成功标识.
     */
    private static final int SET_SUCCESS = 0;
    /**
     * 已设置标识.
     */
    private static final int ISSET = 1;

    /**
     * 构造方法.
     *
     * @param context context
     * @param mSkuID  skuId
     */
    public PrdArrivalRunable(Context context, String mSkuID) {
        super(context, "https://mw.shop.example/mall/product/arrivalNotification.json");
        mSkuId = mSkuID;
    }

    /**
     * 发送到货提醒请求.
     *
     * @return PrdArrival 返回实体
     */
    private PrdArrival getHttpData() {
        // 1.获取参数
        RequestParams params = getRequestParams();
        // 2.网络请求
        String localBuyResult = BaseHttpManager.synPost(params, false, false, String.class, Utils.getCallerClazzName(TAG));
        // 3.解析json
        if (!TextUtils.isEmpty(localBuyResult)) {
            try {
                // A parse failure is logged and ends in null, which getData treats like a failed
                // request by posting no event at all.
                return gson.fromJson(localBuyResult, PrdArrival.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    /**
     * 获取参数信息
     *
     * @return RequestParams 参数信息
     */
    private RequestParams getRequestParams() {
        RequestParams mRequestParams = new RequestParams(url, new SslParamsBuilder(), null, null);
        mRequestParams.addParameter("skuId", mSkuId);
        // Missing preferences fall back to empty strings, so the request is still sent when no
        // push token or uid has been stored.
        mRequestParams.addParameter("token", spManager.getString("pushToken", ""));
        mRequestParams.addParameter("uid", spManager.getString("uid", ""));
        CommonUtils.registerAPlusMap(context, mRequestParams);
        return mRequestParams;
    }

    /**
     * 参数回传.
     */
    @Override
    public void getData() {
        PrdArrival prdArrival = getHttpData();
        if (prdArrival != null) {
            if (prdArrival.isSuccess()) {
                int isSet = prdArrival.getIsSet();
                // Example: a successful reply with isSet 1 skips this branch and posts
                // SetArriveEntity(3), meaning the reminder already existed rather than being newly
                // set.
                if (SET_SUCCESS == isSet) {
                    LogMaker.debug(TAG, "set prd arrival succ");
                    EventBus.getDefault().post(new SetArriveEntity(1));
                } else if (ISSET == isSet) {
                    LogMaker.debug(TAG, "has set prd arrival");
                    EventBus.getDefault().post(new SetArriveEntity(3));
                }
            } else {
                LogMaker.debug(TAG, "set prd arrival fail");
                // Code 2 covers only a reply that parsed but reported failure; a null reply is
                // handled by the outer check and posts nothing.
                EventBus.getDefault().post(new SetArriveEntity(2));
            }
        }
    }
}
