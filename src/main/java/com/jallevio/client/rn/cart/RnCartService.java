/*
 * Native service reached as "cart". BaseNativeService.invoke maps the JS action name to
 * refreshCart or refreshCartNum. Each forwards to the IRnCart set by setImpl and then settles the
 * promise through back2Rn.
 */
package com.jallevio.client.rn.cart;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.rn.communication.BaseNativeService;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.utils.RnLog;

/**
 * 购物车服务
 */
public class RnCartService extends BaseNativeService {
    private static final String TAG = "RnCartService";
    private IRnCart mCartImpl;

    /**
     * 刷新购物车
     * @param params 参数
     * @param promise 回调
     */
    public void refreshCart(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "refreshCart");
        // With no implementation set yet, the cart call is skipped, but JS is still answered.
        if (mCartImpl != null) {
            mCartImpl.refreshCart();
        }
        back2Rn(promise, "ok");
    }

    /**
     * 刷新购物车数量
     * @param params 参数
     * @param promise 回调
     */
    public void refreshCartNum(ReadableMap params, Promise promise) {
        RnLog.i(TAG, "refreshCartNum");
        // The count is read under "num" from the nested "params" map; a missing key or a value
        // that is not an Integer skips the callback.
        Object num = RnDataUtil.reactToMap(params.getMap("params")).get("num");
        if (num instanceof Integer) {
            if (mCartImpl != null) {
                mCartImpl.refreshCartNum((Integer) num);
            }
        }
        back2Rn(promise, "ok");
    }

    /**
     * 注入实现类
     * @param cartImpl 购物车实现类
     */
    public void setImpl(IRnCart cartImpl) {
        mCartImpl = cartImpl;
    }
}
