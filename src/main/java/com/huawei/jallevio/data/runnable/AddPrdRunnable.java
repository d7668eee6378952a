/*
 * Adds a list of order items to the cart with one JSON POST to the MCP multi-item endpoint, saving
 * cookies from the response, and wraps the parsed reply in an AddResultToast together with the
 * toUserCart flag. The result goes to the callback on the main thread when one was supplied,
 * otherwise to the EventBus. getData drives getHttpData, which sends the body built by
 * getRequestParams.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.huawei.jallevio.data.bean.AddResultToast;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.huawei.jallevio.data.bean.OrderItemReqArg;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.core.ThreadModeCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import unnamed.RequestCallback;

/**
 * 购物车内加入商品<br>
 * 
 */
public class AddPrdRunnable extends BaseRunnable {

    private static final String TAG = "AddPrdRunnable";

    private ArrayList<OrderItemReqArg> orderItemReqArgs;
    /**
     * Defaults to false and is only copied unchanged into the result.
     */
    private boolean toUserCart = false;

    /**
     * Takes the result on the main thread instead of the EventBus, when given.
     */
    private RequestCallback callback;

    public AddPrdRunnable(Context context, boolean toUserCart, ArrayList<OrderItemReqArg> cartInfoForDel) {
        super(context, URLConstants.MCP_URL + "mcp/v1/addMutilCartItem");
        this.toUserCart = toUserCart;
        this.orderItemReqArgs = cartInfoForDel;
    }

    public AddPrdRunnable(Context context, boolean toUserCart, ArrayList<OrderItemReqArg> cartInfoForDel,
        RequestCallback callback) {
        this(context, toUserCart, cartInfoForDel);
        this.callback = callback;
    }

    @Override
    public void getData() {
        CartDelReturnEntity checkResult = getHttpData();
        // A null reply from a failed request or bad JSON is still wrapped and delivered, so
        // receivers must handle a null add result.
        AddResultToast result = new AddResultToast();
        result.setAddPrdResult(checkResult);
        result.setToUserCart(toUserCart);
        if (callback != null) {
            ThreadModeCallback.runOnMainThread(() -> callback.onSuccess(result));
        } else {
            EventBus.getDefault().post(result);
        }
    }

    private CartDelReturnEntity getHttpData() {
        String methodPath = Utils.getCallerClazzName(TAG);
        CartDelReturnEntity cartDelResult = null;
        // Set on the shared holder immediately before the POST so the CSRF token is attached to
        // it.
        CSRFConextHolder.setNeedCsrfToken(true);

        String json = BaseHttpManager.synPost(getRequestParams(), String.class, methodPath,
                new SaveCookieCallback(true, context));
        Logger.e(TAG, "购物车中商品加入购物车" + json);
        try {

            if (!TextUtils.isEmpty(json)) {
                cartDelResult = gson.fromJson(json, CartDelReturnEntity.class);
            }

        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return cartDelResult;
    }

    private RequestParams getRequestParams() {

        // The whole item list is serialized to one JSON string and sent as the single mainItems
        // parameter.
        String items = gson.toJson(orderItemReqArgs);
        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        Utils.addRequestParams(params);
        params.addParameter("mainItems", items);
        return params;
    }

}
