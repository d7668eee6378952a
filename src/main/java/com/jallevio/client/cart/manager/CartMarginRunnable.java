/*
 * Merges the cart and reports the outcome as a CartPostDataEntity with what 102, which
 * CartManager.onEvent handles. getData calls getHttpData, which sends a GET with the base
 * parameters and stored cookies and clears the margin_shop preference. It then parses the body
 * with Gson into CartDelReturnEntity. An event is posted on every call, and it is marked
 * successful only for a matching reply.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartDelReturnEntity;
import com.jallevio.client.cart.entities.CartPostDataEntity;
import com.jallevio.client.common.constants.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * 合并购物车Runnable
 *
 */
public class CartMarginRunnable extends BaseRunnable {
    /**
     * tag
     */
    private static final String TAG = "CartMarginRunnable";

    /**
     * 合并购物车Runnable构造函数
     *
     * @param context 上下文环境
     */
    public CartMarginRunnable(Context context) {
        super(context, ApiUrls.CART_MERGE_URL);
    }

    private CartPostDataEntity getHttpData() {
        // Created before the request and returned on every path; only a matching reply marks it
        // successful.
        CartPostDataEntity dataEntity = new CartPostDataEntity(102);
        String traceId = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(//
                getHttpUrl(), Utils.getCookies(context), String.class, traceId);
        LogMaker.error(TAG, "合并购物车" + result);
        //重置合并购物车的标志
        spManager.saveBoolean("margin_shop", false);
        if (!BaseUtils.isEmpty(result)) {
            try {
                CartDelReturnEntity delReturnEntity = gson.fromJson(result, CartDelReturnEntity.class);
                if (null != delReturnEntity) {
                    // Both conditions must hold: success true with code "0" counts as success,
                    // while success true with code "1" stays a failure.
                    if (delReturnEntity.getSuccess() && "0".equals(delReturnEntity.getCode())) {
                        spManager.saveString("cartId", "");
                        LogMaker.debug(TAG, "合并购物车成功");
                        dataEntity.setSuccess(true);
                    }
                }
            } catch (Exception e) {
                // A parse error leaves the event unsuccessful, but getData still posts it.
                LogMaker.error(TAG, "CartMarginRunnable error");
            }
        }
        return dataEntity;
    }

    private String getHttpUrl() {
        Map<String, String> params = BaseUtils.getBaseParams();
        return Utils.buildUrlWithParams(url, params);
    }

    /**
     * getData获取数据
     */
    @Override
    public void getData() {
        CartPostDataEntity dataEntity = getHttpData();
        EventBus.getDefault().post(dataEntity);
    }
}
