/*
 * Sends a bullet-screen message to a live room. The constructor fixes the text and live id, and
 * beforeRequest posts them as JSON with the device model as machineId plus the cookie header and
 * common parameters. onSuccess forwards a SendBarrageRsp once checkRes accepts the response. Each
 * failure this class reports, from onFail or from a rejected response, carries the same localized
 * string resource instead of the server's message.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.R;
import com.jallevio.client.live.bean.SendBarrageRsp;

/**
 * 发送弹幕
 *
 */
public class LiveSendBarrage extends BaseRequest {
    public String message;

    public String liveId;

    public LiveSendBarrage(String message, String liveId) {
        this.message = message;
        this.liveId = liveId;
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        // machineId is filled from BaseUtils.getDeviceModel each time beforeRequest builds the
        // request.
        requester.setUrl(URLConstants.BASE_URL + "ams/live/sendBarrage")
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("mHwLiveId", liveId)
                .addParam("message", message)
                .addParam("machineId", BaseUtils.getDeviceModel())
                .setResponseClass(SendBarrageRsp.class)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(requester, callback);
    }

    /**
     * Overrides the two-argument onFail and ignores errorMap, so the caller sees the original
     * errorId but only the fixed localized message.
     */
    @Override
    public void onFail(int errorId, Object errorMap) {
        if (requestCallback != null) {
            requestCallback.onFail(errorId, BaseApplication.getApplication().getString(R.string.sslerror_toast_new));
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // The stored callback is used directly once checkRes passes. When checkRes fails, a
        // non-null callback gets -1 with the fixed message.
        if (checkRes(response, requestCallback)) {
            SendBarrageRsp barrageRsp = (SendBarrageRsp) response.getData();
            requestCallback.onSuccess(barrageRsp);
        } else if (requestCallback != null) {
            requestCallback.onFail(-1, BaseApplication.getApplication().getString(R.string.sslerror_toast_new));
        }
    }
}
