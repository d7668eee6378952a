/*
 * Fetches the cart count with a blocking GET. When the reply parses, reports success and carries
 * code "0", the count is broadcast twice on the default EventBus. The first post is a
 * CartNumberPostEntity, which CartNumberManager.onEvent uses to refresh its cache. The second is a
 * ShopCartNumEventEntity for the number's displays. getData drives the steps in order: getHttpUrl
 * adds the common parameters, getHttpData requests and parses with the inherited gson, and the
 * checks decide whether to post.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartNumber;
import com.jallevio.client.cart.entities.CartNumberPostEntity;
import com.jallevio.client.common.constant.ApiUrls;
import com.jallevio.client.framework.utils2.JallevioDataUtils;
import java.util.Map;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.entities.ShopCartNumEventEntity;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class CartNumberRunnable extends BaseRunnable {
    private static final String TAG = "CartNumberRunnable";

    /**
     * 有参构造函数
     *
     * @param context 上下文
     */
    public CartNumberRunnable(Context context) {
        super(context, ApiUrls.CART_NUMBER_URL);
    }


    private CartNumber getHttpData() {
        String logTag = Utils.getCallerClazzName("CartNumberRunnable");
        // Sends no body and attaches a SaveCookieCallback built with true. An empty or unparsable
        // reply yields null instead of throwing.
        String result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true), logTag);
        if (!BaseUtils.isEmpty(result)) {
            try {
                return gson.fromJson(result, CartNumber.class);

            } catch (JsonSyntaxException e) {
                LogMaker.info(TAG, "CartNumberRunnable error");
            }
        }
        return null;
    }


    /**
     * http地址
     *
     * @return 地址
     */
    private String getHttpUrl() {
        Map<String, String> params = JallevioDataUtils
                .getCommonParams();
        return Utils.buildUrlWithParams(url,
                params);
    }

    /**
     * 后台请求购物车数量
     */
    @Override
    public void getData() {
        CartNumber cartNumber = getHttpData();
        int number;
        // Any failure posts nothing: no reply, bad JSON, isSuccess false, or a code other than
        // "0". Listeners keep their old count, and CartNumberManager's flag stays unchanged.
        if (cartNumber != null && cartNumber.isSuccess() && "0".equals(cartNumber.getCode())) {
            number = cartNumber.getNum();

            // The values 103 and true go to CartNumberPostEntity unchanged.
            // CartNumberManager.onEvent reads only the number from it.
            EventBus.getDefault().post(new CartNumberPostEntity(103, true, number));

            EventBus.getDefault().post(new ShopCartNumEventEntity(number));
        }
    }
}
