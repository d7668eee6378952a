/*
 * Sends product-detail requests: adding to the cart, registering an arrival notification for a
 * SKU, and finding the user's province. Cart and notification requests carry a Cookie header built
 * by initCookies from stored values. Replies go to one ProductDetailManagerMyHandler, whose switch
 * cases match the REQUEST_ codes. The province lookup posts a ProvinceName event at once when a
 * province is already cached; otherwise it asks the server and leaves posting and caching to the
 * handler.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.text.TextUtils;

import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.service.callback.ProductHttpRequestWithCallBack;
import com.jallevio.client.storage.entities.ProvinceName;
import com.jallevio.client.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商详
 */
public class ProductDetailManager {
    private static final String TAG = "ProductDetailManager";

    /**
     * Each code becomes the what of the reply message, and the handler switches on the same
     * literal values, so changing one here needs the matching case changed there.
     */
    private static final int REQUEST_SHOPPING_CART_ADD = 1;
    private static final int REQUEST_SHOPPING_CART_FILTERPRD = 2;
    private static final int REQUEST_PRODUCT_ARRIVEL_PUSH = 3;
    private static final int REQUEST_PROVINCE_BY_IP = 4;

    /**
     * These match the literal 8 characters the handler strips from the front of the province reply
     * and the "name" key it reads.
     */
    private static final int CALLBACK_STR_LEN = 8;
    private static final String PROVINCE_NAME = "name";

    /**
     * Handler 事件发送对象
     */
    private ProductDetailManagerMyHandler mHandler = new ProductDetailManagerMyHandler();

    /**
     * Builds the header fresh for each request from the stored uid, __ukmc, euid and cartId
     * values, leaving out empty ones; with only uid "a" and cartId "c" stored, the header is
     * "uid=a;cartId=c". It is static and package-visible, and the handler's filter request also
     * calls it.
     */
    static void initCookies(RequestParams params) {
        StringBuffer cookieBuffer = new StringBuffer();
        addToHeader(cookieBuffer, "uid");
        addToHeader(cookieBuffer, "__ukmc");
        addToHeader(cookieBuffer, "euid");
        addToHeader(cookieBuffer, "cartId");
        params.setUseCookie(false);
        params.setHeader("Cookie", cookieBuffer.toString());
    }

    private static void addToHeader(StringBuffer buffer, String key) {
        String value = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString(key, "");
        if (!value.isEmpty()) {
            if (buffer.length() > 0) {
                buffer.append(";");
            }
            buffer.append(key).append("=").append(value);
        }
    }

    /**
     * 添加购物车
     *
     * @param params
     */
    public void addShoppingCart(Map<String, String> params) {
        String requestUrl = "https://cart.shop.example/cart/add.json";
        // The params are encoded into the URL of a GET, and a successful reply makes the handler
        // start the cart filter request.
        String url = Utils.makeUrl(requestUrl, params);
        RequestParams requestParams = new RequestParams(url);
        initCookies(requestParams);
        x.http().get(requestParams, new ProductHttpRequestWithCallBack(mHandler, REQUEST_SHOPPING_CART_ADD));

    }

    /**
     * 添加到货通知
     *
     * @param skuId
     */
    public void arrivalPush(String skuId) {
        String requestUrl = "https://mw.shop.example/store/product/arrivalNotification.json";
        RequestParams requestParams = new RequestParams(requestUrl, new SslParamsBuilder(), null, null);
        requestParams.addParameter("skuId", skuId);
        requestParams.addParameter("token", SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getPushToken());
        requestParams.addParameter("uid", SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", ""));
        initCookies(requestParams);
        x.http().post(requestParams, new ProductHttpRequestWithCallBack(mHandler, REQUEST_PRODUCT_ARRIVEL_PUSH));
    }

    /**
     * 商详头部加载加载当前ip所在省
     */
    public void getProvinceByIp() {
        String USER_PROVINCE = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getProvinceString();
        // Once a province is cached, no request is made here.
        if (TextUtils.isEmpty(USER_PROVINCE)) {
            //获取当前用户所在的省
            String requestUrl = "https://www.shop.example/ip/province.json";
            RequestParams params = new RequestParams(requestUrl);
            x.http().get(params, new CommonHttpRequestCallBack(mHandler, REQUEST_PROVINCE_BY_IP));
        } else {
            EventBus.getDefault().post(new ProvinceName(USER_PROVINCE));
        }
    }

}
