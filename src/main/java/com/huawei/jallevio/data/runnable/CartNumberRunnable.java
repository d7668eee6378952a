/*
 * Fetches the shopping-cart item count from the mcp/getTotalNum endpoint and broadcasts it over
 * EventBus. getData drives the flow. fetchCartNumber sends the request that buildHttpRequest
 * prepares and parses the reply text into a CartNumber. getData posts two events, and only when
 * the parsed result reports success with code "0".
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonSyntaxException;
import com.huawei.jallevio.data.bean.CartNumber;
import com.jallevio.client.cart.entities.CartNumberPostEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.callback.SaveCookieCallback;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

public class CartNumberRunnable extends BaseRunnable {
    public CartNumberRunnable(Context context) {
        super(context, URLConstants.rootUrl + "mcp/getTotalNum");
        // Set once at construction, so every request this instance builds carries a
        // SaveCookieCallback created with true.
        setTypedCallback(new SaveCookieCallback(true));
    }

    public final CartNumber fetchCartNumber() {
        // The body is read through getData and cast to String. A null response leaves the text
        // empty, so parsing is skipped and null is returned.
        HttpResponse response = HttpManager.execute(buildHttpRequest(url));
        String responseText = "";
        if (response != null) {
            responseText = (String) response.getData();
        }
        CartNumber cartNumber = null;
        if (!TextUtils.isEmpty(responseText)) {
            try {
                cartNumber = gson.fromJson(responseText, CartNumber.class);
            } catch (JsonSyntaxException e) {
                // Malformed JSON is logged and swallowed, which leaves cartNumber null.
                LogMaker.Companion.error("CartNumberRunnable", "CartNumberRunnable error");
            }
        }
        return cartNumber;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON).addParams(JallevioDataUtils.getCommonHeaders());
        return mHttpRequest;
    }

    @Override
    public void getData() {
        CartNumber cartNumber = fetchCartNumber();
        // A null result, an unsuccessful one or any code other than "0" sends no event at all.
        if (cartNumber != null && cartNumber.isSuccess() && "0".equals(cartNumber.getCode())) {
            int cartNum = cartNumber.getNum();
            // The same count goes out as two event types: a CartNumberPostEntity built with 103
            // and true, and a ShopCartNumEventEntity. For example, num 4 posts both events
            // carrying 4.
            EventBus.getDefault()
                .post(new CartNumberPostEntity(103, true, cartNum));
            EventBus.getDefault().post(new ShopCartNumEventEntity(cartNum));
        }
    }
}
