/*
 * Forwards cart events from React Native. refreshCart notifies the JS side of the host named
 * bp_cart and then emits a page refresh through VEventSend, while refreshCartNum posts the new
 * count on the default EventBus for native subscribers.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;

import com.jallevio.client.framework.bean.ShopCartNumEventEntity;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.rn.cart.IRnCart;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogManager.LogFacade;

public class ReactNativeCartService implements IRnCart {
    private static final String TAG = "ReactNativeCartService";

    private Context mContext;

    public ReactNativeCartService(Context applicationContext) {
        mContext = applicationContext;
    }

    @Override
    public void refreshCart() {
        LogFacade.info(TAG, "refreshCart");
        // The host is looked up by name on each call rather than kept in a field.
        ReactNativeBaseHost localHost = JallevioRnManager.getInstance().getLocalHostByName("bp_cart");
        RnNotifyJsUtils.getInstance().notifyCartRefresh(localHost, "");
        VEventSend.getInstance().emitRefreshCartPage();
    }

    /**
     * 更新购物车数量
     *
     * @param cartNum 购物车数量
     */
    @Override
    public void refreshCartNum(int cartNum) {
        LogFacade.info(TAG, "refreshCartNum");
        EventBus.getDefault().post(new ShopCartNumEventEntity(cartNum));
    }
}
