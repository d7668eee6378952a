/*
 * Adds one item to the cart. The CartItem is serialized with Gson into the mainItem parameter of a
 * JSON-body POST, sent with the CSRF flag set and a SaveCookieCallback. The response is parsed
 * into a CartPostDataEntity, tagged with what code 101 and posted on EventBus. If the response is
 * missing or unparseable, a stand-alone entity built from (101, false, "104", "") is posted
 * instead, so subscribers always get one event carrying 101.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.cart.entities.CartItem;
import com.huawei.jallevio.data.bean.CartPostDataEntity;
import com.huawei.jallevio.data.callback.SaveCookieCallback;
import com.huawei.jallevio.data.constant.URLConstants;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 往后台新增商品
 */
@NBSInstrumented
public class CartAddRunnable extends BaseRunnable {

    private static final String TAG = "CartAddRunnable";
    private CartItem mCartItem;

    public CartAddRunnable(Context context, CartItem cartItem) {
        super(context, URLConstants.MCP_URL + "mcp/v1/addCartItem");
        mCartItem = cartItem;
    }

    @Override
    public void getData() {
        CartPostDataEntity cartPostDataEntity = getHttpData();
        if (cartPostDataEntity == null) {
            // Built locally when getHttpData returns null, keeping what code 101 so the same
            // subscriber branch sees both outcomes.
            cartPostDataEntity = new CartPostDataEntity(101, false, "104", "");
        } else {
            // Gives parsed responses the same what code 101 as the fallback.
            cartPostDataEntity.setWhat(101);
        }
        EventBus.getDefault().post(cartPostDataEntity);
    }

    private RequestParams getRequestParams() {
        // The whole item becomes one JSON string used as the value of the mainItem parameter.
        String json = gson.toJson(mCartItem);
        RequestParams params = new RequestParams(url);
        // Sends the parameters as a JSON body rather than form fields.
        params.setAsJsonContent(true);
        // Adds the shared request parameters before the item-specific one.
        Utils.addRequestParams(params);
        params.addParameter("mainItem", json);

        return params;
    }

    /**
     * 获取网络请求数据
     *
     * @return {@link CartPostDataEntity}
     */
    private CartPostDataEntity getHttpData() {
        // Set before synPost so the flag is in place when this POST is made.
        CSRFConextHolder.setNeedCsrfToken(true);
        String model = Utils.getCallerClazzName(TAG);
        // SaveCookieCallback(true, context) is handed to the POST together with the params built
        // by getRequestParams.
        String dataStr =
            BaseHttpManager.synPost(getRequestParams(), String.class, model, new SaveCookieCallback(true, context));

        Logger.e(TAG, "购物车中商品加入购物车" + dataStr);

        CartPostDataEntity cartPostDataEntity = null;
        try {
            if (!TextUtils.isEmpty(dataStr)) {
                cartPostDataEntity = gson.fromJson(dataStr, CartPostDataEntity.class);
            }
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, e.toString());
        }
        return cartPostDataEntity;
    }
}
