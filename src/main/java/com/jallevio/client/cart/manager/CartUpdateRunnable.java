/*
 * Sends a cart update as a POST, refreshes each local cart item, and reports the outcome over
 * EventBus. getData calls getHttpData, which builds the request in getHttpUrl. Building the
 * request also stores the request JSON in orderItemReqArgStr, which getData later puts into the
 * success event, so the request must be built before that event. On success, the reply's cart info
 * is serialized into cartInfoString and posted with code 8. On failure, the constructor's type
 * chooses the event: 7 posts a CartPostDataEntity with code 100, and any other value posts
 * CartShowLoadingEvent(false).
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartDelInfoNew;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.jallevio.client.cart.entities.CartPostDataEntity;
import com.jallevio.client.cart.entities.CartShowLoadingEvent;
import com.jallevio.client.common.constants.CommonConstants;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.utils.CommonUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.entities.OrderItemReqArg;
import com.jallevio.client.common.manager.BaseRunnable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class CartUpdateRunnable extends BaseRunnable {

    private static final String TAG = "CartUpdateRunnable";
    /**
     * Serialized cart info from a successful reply; read right after to build the success event.
     */
    String cartInfoString = null;
    /**
     * Request JSON written by getHttpUrl and sent back inside the success event next to the cart
     * info.
     */
    String orderItemReqArgStr = null;
    private List<OrderItemReqArg> orderItemReqArgs;
    private int type;

    public CartUpdateRunnable(Context context, List<OrderItemReqArg> orderItemReqArgs, int type) {
        super(context, CommonConstants.UPDATE_CART_URL);
        this.orderItemReqArgs = orderItemReqArgs;
        this.type = type;
    }

    private CartDelReturnEntity getHttpData() {
        String cartInfoStr = BaseHttpManager.synPost(getHttpUrl(), false, false, String.class, TAG);
        LogMaker.debug(TAG, "newcart/update :" + cartInfoStr);
        // Each item is refreshed locally whatever the reply was; a null list skips this step.
        if (orderItemReqArgs != null) {
            for (OrderItemReqArg itemReqArg : orderItemReqArgs) {
                CommonUtils.refreshCartItem(context, itemReqArg);
            }
        }
        try {
            if (!TextUtils.isEmpty(cartInfoStr)) {

                // Returns the parsed entity directly; malformed JSON is logged and falls through
                // to null.
                return gson.fromJson(cartInfoStr, CartDelReturnEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "categoryParse Exception" + e.toString());
        }
        return null;
    }

    private RequestParams getHttpUrl() {

        // The parameters are added to the RequestParams object, not built into the URL string.
        RequestParams params = new RequestParams(url);
        params.addParameter("salePortal", "3");
        params.addParameter("saleChannel", "1001");
        try {
            // If serialization throws, the exception is swallowed and the field's current value is
            // still sent as "cartjson".
            orderItemReqArgStr = gson.toJson(orderItemReqArgs);
        } catch (Exception e) {

        }
        params.addParameter("cartjson", orderItemReqArgStr);
        Utils.initCookies(context, params);
        params.addHeader("refer", CommonUtils.getRefer(TAG));

        return params;
    }

    @Override
    public void getData() {
        CartDelReturnEntity cartDelReturnEntity = getHttpData();

        boolean isSucess = false;
        // Same success rule as the delete runnable: msg exactly "success" and retcode exactly "0".
        if (cartDelReturnEntity != null&&"success".equals(cartDelReturnEntity.getMsg()) && "0".equals(cartDelReturnEntity.getRetcode())) {
            isSucess = true;
            CartDelInfoNew cartItem = cartDelReturnEntity.getCartInfo();
            try {
                cartInfoString = gson.toJson(cartItem);
            } catch (Exception e) {
                LogMaker.error(TAG, "CartUpdateRunnable error");
            }
        }
        if (isSucess) {
           // A successful reply whose cart info serializes to an empty string posts no event at
           // all, neither success nor failure.
           if(!TextUtils.isEmpty(cartInfoString)){
               CartPostDataEntity cartPostDataEntity = new CartPostDataEntity(
                       8, cartInfoString, orderItemReqArgStr);
               EventBus.getDefault().post(cartPostDataEntity);
           }
        } else {
            // Any failure, including a null reply, lands here; the event posted depends only on
            // type.
            if(type == 7){
                EventBus.getDefault().post(
                        new CartPostDataEntity(100));
            }else {
                EventBus.getDefault().post(
                        new CartShowLoadingEvent(false));
            }
        }
    }
}
