/*
 * Loads the whole cart and posts it on EventBus. getData first reads uid and cartId from
 * SharedPerformanceManager. When both are empty, it posts a new CartInfo with error code 1 and
 * sends no request. Otherwise getHttpData sends a GET to the cart-info endpoint with the base
 * parameters and stored cookies and parses the body through CartUtil.parserPostData; the result is
 * flagged and classified before posting.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartInfo;
import com.jallevio.client.common.constants.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.manager.BaseRunnable;

import org.greenrobot.eventbus.EventBus;

/**
 * CartInfoRunnable
 *
 */
public class CartInfoRunnable extends BaseRunnable {
    /**
     * TAG
     */
    private static final String TAG = "CartInfoRunnable";
    /**
     * SharedPerformanceManager
     */
    private SharedPerformanceManager sharedPerformanceManager;
    /**
     * cartid
     */
    private String cartId;
    /**
     * uid
     */
    private String uid;
    public CartInfoRunnable(Context context) {
        super(context, ApiUrls.CART_INFO_URL);
        // The preference store is opened once here, but the uid and cartId values are read again
        // on every getData call.
        sharedPerformanceManager = SharedPerformanceManager.newInstance(context);
    }

    /**
     * 获取购物车信息
     *
     * @return CartInfo
     */
    private CartInfo getHttpData() {
        String traceId = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, traceId);
        LogMaker.debug(TAG, "CartInfo_result=" + result);
        return CartUtil.parserPostData(result, gson);
    }

    private String getHttpUrl() {
        Map<String, String> params = BaseUtils.getBaseParams();
        LogMaker.debug(TAG, "CartInfo_url=" + Utils.buildUrlWithParams(url, params));
        return Utils.buildUrlWithParams(url, params);
    }


    /**
     * getData获取数据
     */
    @Override
    public void getData() {
        uid = sharedPerformanceManager.getString("uid", "");
        cartId = sharedPerformanceManager.getString("cartId", "");
        // Both must be empty to skip the request: a uid of "" with a cartId of "c1" still queries
        // the server.
        if (BaseUtils.isEmpty(uid) && BaseUtils.isEmpty(cartId)){
            CartInfo cartInfo = new CartInfo();
            cartInfo.resetErrorCode(1);
            //将结果发送给主线程
            EventBus.getDefault().post(cartInfo);
        }else{
            CartInfo cartInfo = getHttpData();
            // True here, unlike the delete and disselect runnables, which set false after applying
            // the extend and preferential data themselves.
            cartInfo.setNeedRequestOthers(true);
            //综合处理
            CartUtil.classifySubItem(cartInfo);
            //将结果发送给主线程
            EventBus.getDefault().post(cartInfo);
        }
    }
}
