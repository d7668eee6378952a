/*
 * Asks the server for the SKU codes of one order so they can be shared, and posts the result on
 * the EventBus. buildHttpRequest adds a cookie-saving callback, a JSON mime type, common headers
 * and the order code. getHttpData runs the request and parses the reply, and getData posts one
 * ShareSkucodesEntity whether or not this succeeded.
 */
package com.huawei.jallevio.data.runnable2;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.huawei.jallevio.data.bean.ShareSkucodesEntity;

import org.greenrobot.eventbus.EventBus;

public class ShareOrderRunnable extends BaseRunnable {
    /**
     * Sent as the "orderCode" request parameter.
     */
    public String orderCode;

    public ShareOrderRunnable(final Context context, final String orderCode) {
        super(context, URLConstants.BASE_URL + "mcp/share/getShareOrderSkuCode");
        this.context = context;
        this.orderCode = orderCode;
    }

    @Override
    public HttpRequest buildHttpRequest(final String url) {
        // The callback is set first; the base build then fills mHttpRequest, which the following
        // lines extend rather than replace.
        setTypedCallback(new SaveCookieCallback(true));
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonHeaders())
            .addParam("orderCode", orderCode);
        return mHttpRequest;
    }

    /**
     * Returns null when the response is missing, its text is empty or the JSON does not parse.
     */
    public final ShareSkucodesEntity getHttpData() {
        HttpRequest httpRequest = buildHttpRequest(url);
        HttpResponse httpResponse = HttpManager.execute(httpRequest);
        String responseText = "";
        if (null != httpResponse) {
            responseText = httpResponse.getText();
        }
        ShareSkucodesEntity shareSkucodesEntity = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                shareSkucodesEntity = gson.fromJson(responseText, ShareSkucodesEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("ShareOrderRunnable", "JsonSyntaxException");
            }
        }
        return shareSkucodesEntity;
    }

    @Override
    public void getData() {
        // Exactly one event of this type is posted. On failure it is an empty entity, so
        // subscribers waiting for the reply are still notified.
        ShareSkucodesEntity shareSkucodesEntity = getHttpData();
        if (shareSkucodesEntity != null) {
            EventBus.getDefault().post(shareSkucodesEntity);
        } else {
            EventBus.getDefault().post(new ShareSkucodesEntity());
        }
    }
}
