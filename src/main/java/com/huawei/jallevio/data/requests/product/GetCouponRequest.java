/*
 * Claims a coupon for an activity and batch, and onSuccess always delivers a CouponCodeEntity to
 * the stored callback, never a failure. A parsed entity is stamped with the request's batch,
 * activity and channel. When no data came back, a blank entity with return code 9200 is built
 * instead. isPoint is copied onto the result in both cases.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * GetCouponRequest
 */
public class GetCouponRequest extends BaseRequest {
    public String activityCode;

    public String batchCode;

    /**
     * Defaults to 1 and is sent as a string param; setReceiveChannel overrides it.
     */
    public int receiveChannel = 1;

    /**
     * Not sent with the request; it is only copied onto the result entity.
     */
    public boolean isPoint = false;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl((URLConstants.BASE_URL + "ams/coupon/receive"))
            .setResponseClass(CouponCodeEntity.class).setStreaming(true)
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .addParam("activityCode", activityCode)
            .addParam("batchCode", batchCode)
            .addParam("receiveChannel", String.valueOf(receiveChannel))
            .addParam("modelType", Utils.getDeviceType())
            .setMimeType(MINEType.MIME_TYPE_JSON);
        // The return value comes from BaseRequest rather than a fixed true.
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        generateSpanSuccess();
        CouponCodeEntity entity = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            entity = (CouponCodeEntity) httpResponse.getData();
        }
        if (entity != null) {
            // operateCoupon runs on the server entity before the request's own codes overwrite
            // batch and activity on it.
            entity.operateCoupon();
            entity.setBatchCode(batchCode);
            entity.setActivityCode(activityCode);
            entity.setReceiveChannel(receiveChannel);
        } else {
            // A null response or null data lands here, and 9200 is set so the entity still carries
            // a return code without server data.
            entity = new CouponCodeEntity();
            entity.setReceiveChannel(receiveChannel);
            entity.setReturnCode(9200);
        }
        entity.setIsPoint(isPoint);
        requestCallback.onSuccess(entity);
    }

    /**
     * setActivityCode
     *
     * @param activityCode String
     */
    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    /**
     * setBatchCode
     *
     * @param batchCode String
     */
    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    /**
     * setReceiveChannel
     *
     * @param receiveChannel int
     */
    public void setReceiveChannel(int receiveChannel) {
        this.receiveChannel = receiveChannel;
    }
}
