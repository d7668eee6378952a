/*
 * Looks up a location address and posts it on the EventBus with the caller's type stamped on it,
 * or an Addr holding only the type when the request, parsing or success check fails or no address
 * is present. getHttpData picks the transport by type, times the call, unwraps the JSONP reply and
 * parses a LocationAddr.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.Addr;
import com.jallevio.client.product.entities.LocationAddr;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class AddressByIpRunnable extends BaseRunnable {

    private static final String TAG = "AddressByIpRunnable";
    private int                 type;

    public AddressByIpRunnable(Context context, int type) {
        super(context, URLConstants.WEB_URL + URLConstants.LOCATION_BY_USER_IP_SUF);
        this.type = type;
    }

    @Override
    public void getData() {
        LocationAddr locationAddr = getHttpData();
        if (locationAddr == null || !locationAddr.isSuccess() || locationAddr.getAddress() == null) {
            EventBus.getDefault().post(new Addr(type));
        } else {
            if (locationAddr.getAddress() != null) {
                // Stamping the type on the address lets the receiver see which type was requested.
                locationAddr.getAddress().setType(type);
            }
            EventBus.getDefault().post(locationAddr);
        }
    }

    /**
     * 解析IP地址
     *
     * @return
     */
    private LocationAddr getHttpData() {
        String methodName = Utils.getCallerClazzName(TAG);
        long begin = System.currentTimeMillis();
        String json;
        // Type 1 goes through synRequest with a SaveCookieCallback that is passed false; every
        // other type uses a plain synGet with no headers or SSL parameters.
        if (1 == this.type) {
            json = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, 0, 5000, new SaveCookieCallback(false, this.context), methodName);
        } else {
            json = BaseHttpManager.synGet(getHttpUrl(), null, null, String.class, false, methodName);
        }
        long end = System.currentTimeMillis();
        Logger.d(TAG, "结束时间 = " + end + ", 开始时间 = " + begin + "; ip查询地区耗时：" + (end - begin));
        Logger.d(TAG, json);

        LocationAddr locationAddr = null;
        if (!TextUtils.isEmpty(json)) {
            // The reply's first eight characters are cut off, then a leading parenthesis and a
            // trailing parenthesis with optional semicolon are stripped, leaving plain JSON for
            // Gson.
            try {
                // 去掉 JSONP 回调包装
                json = json.substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
                locationAddr = gson.fromJson(json, LocationAddr.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return locationAddr;
    }

    private String getHttpUrl() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The callback parameter requests the JSONP-wrapped form that getHttpData unwraps.
        map.put("callback", "callback");
        String fullUrl = Utils.buildUrlWithParams(url, map);
        Logger.d(TAG, fullUrl);
        return fullUrl;
    }

}
