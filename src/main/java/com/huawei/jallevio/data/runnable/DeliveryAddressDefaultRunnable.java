/*
 * Loads the default delivery address from mcp/address/getDefaultAddressList and posts it on
 * EventBus. getData calls fetchDefaultAddress. That method builds a query URL from
 * Utils.getDefaultParams through buildRequestUrl, runs it with executeSync and a timeout of 15000,
 * and parses the text into a DefaultMapLocation. When the request fails or returns nothing, or
 * parsing fails, an empty DefaultMapLocation is posted rather than nothing.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.vmall.data.bean.DefaultMapLocation;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class DeliveryAddressDefaultRunnable extends BaseRunnable {
    public DeliveryAddressDefaultRunnable(Context context) {
        super(context, URLConstants.rootUrl + "mcp/address/getDefaultAddressList");
    }

    public final DefaultMapLocation fetchDefaultAddress() {
        // Starts as null, so an error caught below leaves it null. TextUtils.isEmpty treats null
        // as empty, so parsing is then skipped.
        String responseText = null;
        try {
            HttpResponse response = HttpManager.executeSync(buildHttpRequest(buildRequestUrl()));
            responseText = "";
            if (response != null) {
                responseText = response.getText();
            }
        } catch (Throwable e) {
            LogMaker.Companion.error("DeliveryAddressDefaultRunnable", "gethttpData exception happened");
        }
        DefaultMapLocation defaultAddress = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                defaultAddress = gson.fromJson(responseText, DefaultMapLocation.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.error("DeliveryAddressDefaultRunnable", "DeliveryAddressDefaultRunnable error");
            }
        }
        return defaultAddress;
    }

    public final String buildRequestUrl() {
        // Parameters go into the URL query rather than a body, and a LinkedHashMap iterates them
        // in insertion order.
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(url, params);
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        // The cookie callback is set on every build, before the base builder runs, rather than
        // once in the constructor.
        setTypedCallback(new SaveCookieCallback(true));
        super.buildHttpRequest(url);
        mHttpRequest.setTimeout(15000);
        return mHttpRequest;
    }

    @Override
    public void getData() {
        DefaultMapLocation mapLocation = fetchDefaultAddress();
        // A null result is replaced by a blank DefaultMapLocation, so a listener still gets an
        // event after a failure.
        if (mapLocation == null) {
            mapLocation = new DefaultMapLocation();
        }
        EventBus.getDefault().post(mapLocation);
    }
}
