/*
 * Requests the expected delivery time for one SKU and posts the result on EventBus. The request
 * URL is built when the request runs, from the base constant plus the stored parameter map. An
 * event is always posted. On success the parsed entity is tagged with the SKU. On failure a fresh
 * ArrivalEstimateEntity is posted instead, so subscribers receive something either way.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ArrivalEstimateEntity;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Class function：获取送达预期时间
 */
@NBSInstrumented
public class ArrivalEstimateRunnable extends BaseRunnable {
    private static final String TAG = "ArrivalEstimateRunnable";
    String mSkuId = "";
    /**
     * Holds the caller's map by reference; it is only read when getHttpUrl builds the URL.
     */
    HashMap<String, String> requestMap;

    public ArrivalEstimateRunnable(Context context, HashMap<String, String> params, String skuId) {
        super(context, URLConstants.PRODUCT_ARRIVAL_DELIVERY_TIME);
        requestMap = params;
        mSkuId = skuId;
    }

    @Override
    public void getData() {
        ArrivalEstimateEntity arrivalEstimateEntity = getHttpData();
        if (arrivalEstimateEntity != null) {
            // Stamps the SKU passed to the constructor onto the parsed result, which lets
            // subscribers match the response to its request.
            arrivalEstimateEntity.setSkuId(mSkuId);
            EventBus.getDefault().post(arrivalEstimateEntity);
        } else {
            // The fallback entity carries no skuId, because setSkuId is only called on the success
            // branch.
            EventBus.getDefault().post(new ArrivalEstimateEntity());
        }

    }

    private ArrivalEstimateEntity getHttpData() {
        String result = "";
        String callerModelName = Utils.getCallerClazzName(TAG);
        ArrivalEstimateEntity arrivalEstimateEntity = null;
        // Synchronous GET against the URL built from url and requestMap.
        result = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, false, callerModelName);
        Logger.d(TAG, " result= " + result);
        try {
            if (!TextUtils.isEmpty(result)) {
                arrivalEstimateEntity = gson.fromJson(result, ArrivalEstimateEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "postArrivalEstimateEntity.JSONException = e" + e.toString());
        }
        return arrivalEstimateEntity;
    }

    private String getHttpUrl() {
        // Appends requestMap to the base URL at request time, not in the constructor.
        String httpUrl = Utils.buildUrlWithParams(url, requestMap);
        Logger.d(TAG, httpUrl);
        return httpUrl;
    }
}
