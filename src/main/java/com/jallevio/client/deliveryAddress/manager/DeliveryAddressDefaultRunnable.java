/*
 * Fetches the server's default delivery location and broadcasts it over EventBus. getData builds
 * the request through getHttpUrl, runs it in getHttpData, and posts what comes back. A throwable
 * from the request, an empty body or malformed JSON each leave a null result, which getData
 * replaces with a fresh DefaultMapLocation, so subscribers get an event for those failures too and
 * must check isSuccess.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constants.ApiUrls;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.deliveryAddress.entities.DefaultMapLocation;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 获取默认的服务器配送地址
 */

public class DeliveryAddressDefaultRunnable extends BaseRunnable {
    private static final String TAG = "DeliveryAddressDefaultRunnable";

    public DeliveryAddressDefaultRunnable(Context mContext) {
        super(mContext, ApiUrls.DEFAULT_LOCATION_URL);
    }

    /**
     * Adds version=1.0 to the inherited url and attaches the stored cookies to the request before
     * it is sent.
     */
    private RequestParams getHttpUrl() {
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("version", "1.0");
        RequestParams requestParams = new RequestParams(Utils.buildUrlWithParams(url, param));
        //拼接参数
        Utils.initCookies(context, requestParams);
        return requestParams;

    }


    private DefaultMapLocation getHttpData() {
        String result = null;
        RequestParams params = getHttpUrl();
        // Any Throwable from the request is only logged; result stays null, so the parse step is
        // skipped.
        try {
            result = BaseHttpManager.getRequest(
                    params, String.class, Utils.getCallerClazzName(TAG));
        } catch (Throwable throwable) {
            LogMaker.error(TAG, "result=" + throwable.toString());
        }
        DefaultMapLocation data = null;
        if (!BaseUtils.isEmpty(result)) {
            try {
                data = gson.fromJson(result, DefaultMapLocation.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "DeliveryAddressDefaultRunnable error");
            }
        }
        return data;
    }


    @Override
    public void getData() {
        DefaultMapLocation mapLocation = getHttpData();
        if (mapLocation == null) {
            mapLocation = new DefaultMapLocation();
        }
        EventBus.getDefault().post(mapLocation);
    }

}
