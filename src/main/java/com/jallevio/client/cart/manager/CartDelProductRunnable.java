/*
 * Deletes cart items on the server and broadcasts the result over EventBus. getData drives the
 * work: getHttpData sends the request built by getHttpUrl, refreshes the local cart items, then
 * parses the reply. A reply with msg "success" and retcode "0" is marked successful, and its cart
 * info is also posted as a CartPostDataEntity with code 8. A CartDelReturnEntity is posted in
 * every case, and an empty one is used when nothing could be parsed.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartDelInfoNew;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.jallevio.client.cart.entities.CartPostDataEntity;
import com.jallevio.client.common.constants.CommonConstants;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.OrderItemReqArg;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class CartDelProductRunnable extends BaseRunnable {
    private static final String TAG = "CartDelProductRunnable";

    /**
     * Items to delete; they are serialized into the "cartjson" parameter and also handed to the
     * local refresh.
     */
    private List<OrderItemReqArg> list;

    public CartDelProductRunnable(Context context, List<OrderItemReqArg> list) {
        super(context, CommonConstants.DEL_CART_URL);
        this.list = list;
    }

    private CartDelReturnEntity getHttpData() {
        CartDelReturnEntity cartDelReturnEntity = null;
        // A list that BaseUtils.isListEmpty reports as empty skips both the request and the local
        // refresh, so getData ends up posting an empty entity.
        if (!BaseUtils.isListEmpty(list)) {

            String delCartjsonStr = null;
            try {
                // Any throwable from the request is swallowed and leaves the string null, which
                // later skips parsing and yields null.
                delCartjsonStr = BaseHttpManager.getRequest(getHttpUrl(), String.class);
            } catch (Throwable e) {

            }
            LogMaker.debug(TAG, "delCartProduct :" + delCartjsonStr);
            // Runs before the reply is checked, so local cart items are refreshed even when the
            // request failed or returned nothing.
            CommonUtils.refreshCartItems(context,list, 0);

            try {
                // An empty or null body leaves the result null; malformed JSON is caught below and
                // also gives null.
                if (!TextUtils.isEmpty(delCartjsonStr)) {
                    cartDelReturnEntity = gson.fromJson(delCartjsonStr, CartDelReturnEntity.class);
                }
            } catch (JsonSyntaxException e) {
                LogMaker.debug(TAG, "delCartProduct error");
            }
        }
        return cartDelReturnEntity;
    }

    private RequestParams getHttpUrl() {
        HashMap<String, String> data = new HashMap<>();
        // All parameters go into a map that Utils.buildUrlWithParams puts into the URL, so the
        // request carries them in its query string.
        CommonUtils.putParam(data, "salePortal", "3");
        CommonUtils.putParam(data, "saleChannel", "1001");
        String cartjsonStr = null;
        try {
            // If serialization throws, cartjsonStr stays null and is still passed to putParam.
            cartjsonStr = gson.toJson(list);
        } catch (Exception e) {
            LogMaker.error(TAG, "CartDelProductRunnable error");
        }
        CommonUtils.putParam(data, "cartjson", cartjsonStr);
        RequestParams requestParams = new RequestParams(Utils.buildUrlWithParams(url, data));

        // Cookies are set on the request and a refer header built from TAG is added.
        Utils.initCookies(context, requestParams);
        requestParams.addHeader("refer", CommonUtils.getRefer(TAG));
        return requestParams;

    }


    @Override
    public void getData() {
        CartDelReturnEntity cartDelReturnEntity = getHttpData();
        if (cartDelReturnEntity != null) {
            // Both checks must hold: for example, msg "success" with retcode "1" skips this branch
            // and only the entity is posted, with success left unset.
            if ("success".equals(cartDelReturnEntity.getMsg()) && "0".equals(cartDelReturnEntity.getRetcode())) {
                cartDelReturnEntity.setSuccess(true);
                CartDelInfoNew cartItem = cartDelReturnEntity.getCartInfo();

                String json = null;
                try {
                    json = gson.toJson(cartItem);
                } catch (Exception e) {
                    LogMaker.error(TAG, e.toString());
                }

                // The cart-info event is posted only when serialization produced a non-empty
                // string.
                if(!TextUtils.isEmpty(json)){
                    CartPostDataEntity cartPostDataEntity = new CartPostDataEntity(8, json);
                    EventBus.getDefault().post(cartPostDataEntity);
                }
            }
        } else {
            cartDelReturnEntity = new CartDelReturnEntity();
        }
        EventBus.getDefault().post(cartDelReturnEntity);

    }
}
