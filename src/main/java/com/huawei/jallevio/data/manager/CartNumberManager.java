/*
 * Caches the shopping-cart item count and broadcasts it over EventBus. The eager singleton
 * registers itself with EventBus on creation. It then receives CartNumberPostEntity events on the
 * main thread, which update the count and mark it as known. getCartNum either re-posts the known
 * count as a ShopCartNumEventEntity or starts a CartNumberRunnable on BaseHttpManager's thread to
 * fetch it again. putCartNum lets callers set the count directly, and release stops event updates.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.cart.entities.CartNumberPostEntity;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.bean.ShopCartNumEventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.huawei.jallevio.data.runnable.CartNumberRunnable;
import unnamed.LogManager.Logger;

public class CartNumberManager {
    private static final String TAG = "CartNumberManager";
    /**
     * Created eagerly when the class loads, so EventBus registration happens before the first
     * getInstance returns.
     */
    private static CartNumberManager mGetCartNum = new CartNumberManager();
    private int num;
    private boolean isSuccessBefore;

    private CartNumberManager() {
        num = 0;
        isSuccessBefore = false;
        EventBus.getDefault().register(this);
    }

    public void getCartNum(Context context, boolean isUpdate) {
        Logger.i(TAG, "doGet cart num");
        if (isUpdate) {
            Logger.i(TAG, "do real Get");
            getShopCartNumber(context);
        } else {
            // Without a known count, a fetch starts even when no update was requested.
            if (isSuccessBefore) {
                Logger.e(TAG, "getCartNum success before num = " + num);
                EventBus.getDefault().post(new ShopCartNumEventEntity(num));
            } else {
                getShopCartNumber(context);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartNumberPostEntity cnumber) {
        // A null event still marks the count as known and keeps the previous number.
        if (cnumber != null) {
            num = cnumber.getNum();
        }
        isSuccessBefore = true;
    }

    public void putCartNum(int number) {
        Logger.e(TAG, "number = for shopcart" + number);
        num = number;
        // A count of zero clears the known flag, so the next non-update getCartNum fetches instead
        // of posting 0.
        if (number != 0) {
            isSuccessBefore = true;
        } else {
            isSuccessBefore = false;
        }
    }

    /**
     * CartNumberManager getInstance
     *
     * @return CartNumberManager
     */
    public static CartNumberManager getInstance() {
        return mGetCartNum;
    }

    /**
     * try to get cart number
     *
     * @param context Context
     */
    public void getShopCartNumber(Context context) {
        CartNumberRunnable cartNumberThreadTask = new CartNumberRunnable(context);
        BaseHttpManager.startThread(cartNumberThreadTask);
    }

    /**
     * Unregister Event Bus
     */
    public void release() {
        // After this call, posted cart counts no longer reach this instance, and the singleton
        // does not register again.
        EventBus.getDefault().unregister(this);
    }
}
