/*
 * Adds a single cart item by sending a GET to the cart-add endpoint and turning the reply into an
 * EventBus event. getData is the entry point. It calls getHttpData, which builds the request URL
 * through getHttpUrl from the base parameters plus the item serialized to JSON. getData then
 * classifies the response body by its code field. The gson, url and context members used here are
 * inherited from BaseRunnable, and CartManager receives the posted CartPostDataEntity on the main
 * thread.
 */
package com.jallevio.client.cart.manager;

import android.content.Context;
import java.util.Map;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.cart.entities.CartItem;
import com.jallevio.client.cart.entities.CartPostDataEntity;
import com.jallevio.client.cart.entities.RequestBeen;
import com.jallevio.client.common.constants.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.common.manager.SaveCookieCallback;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Adds one CartItem to the cart and always reports back through a CartPostDataEntity with what
 * 101, including for a body that has a code field missing or is not JSON.
 * CartManager.onEvent turns the 101 event into a toast.
 */
public class CartAddRunnable extends BaseRunnable {
    /**
     * Used both as the log tag and as the input to Utils.getCallerClazzName, which yields the
     * trace id sent with the request.
     */
    private static final String TAG = "CartAddRunnable";
    /**
     * 添加商品数量超出限额
     */
    private static final int ADD_FULL_CODE = 31301;
    /**
     * 待添加的CartItem
     */
    private CartItem mCartItem;

    /**
     * @param context  Context
     * @param cartItem 待添加的CartItem
     */
    public CartAddRunnable(Context context, CartItem cartItem) {
        // The endpoint is handed to BaseRunnable; getHttpUrl later appends query parameters to the
        // inherited url field.
        super(context, ApiUrls.CART_ADD_URL);
        // Only the reference is kept and the item is serialized when getData runs, so any change
        // made to it before then is what gets sent.
        mCartItem = cartItem;
    }

    /**
     * 获取数据
     *
     * @return result 数据
     */
    private String getHttpData() {
        String result;
        String traceId = Utils.getCallerClazzName(TAG);
        // The raw body is returned as a string with no parsing here; getData decides success or
        // failure from it.
        result = BaseHttpManager.synRequest(HttpMethod.GET, getHttpUrl(), null, new SaveCookieCallback(true), traceId);
        LogMaker.error(TAG, "购物车中商品加入购物车" + result);
        return result;
    }

    private RequestParams getHttpParam() {
        RequestBeen requestBean = new RequestBeen(//
                mCartItem, "3", "310", //
                "zh-CN", "CN");
        String dataString = "";
        try {
            dataString = gson.toJson(requestBean);
        } catch (Exception e) {
            LogMaker.error(TAG, e.getMessage());
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("req", dataString);
        return new RequestParams(Utils.buildUrlWithParams(url, param));
    }

    private String getHttpUrl() {
        Map<String, String> params = BaseUtils.getBaseParams();
        // The whole CartItem becomes one JSON string, carried in the mainItem query parameter next
        // to the base parameters.
        String mainItem = gson.toJson(mCartItem);
        LogMaker.debug(TAG, "mainItem str " + mainItem);
        params.put("mainItem", mainItem);
        LogMaker.debug(TAG, "url"+Utils.buildUrlWithParams(url, params));
        return Utils.buildUrlWithParams(url, params);
    }

    /**
     * getData 获取数据
     */
    @Override
    public void getData() {
        String result = getHttpData();
        // An empty body skips parsing and reports the generic "104" failure, which CartManager
        // shows as the blocking toast.
        if (BaseUtils.isEmpty(result)) {
            //请求没有返回数据
            CartPostDataEntity dataEntity = new CartPostDataEntity(//
                    101, false, "104", "");
            //将结果发送给主线程
            EventBus.getDefault().post(dataEntity);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // If the body has no code field or is not valid JSON, the "104" failure is posted.
                if (jsonObject.has("code")) {
                    //返回码
                    int code = jsonObject.getInt("code");
                    // For example, {"code":0} posts success and CartManager refetches the cart,
                    // {"code":31301} posts "TV0004" and the too-full toast, and {"code":5} posts
                    // "104".
                    if (0 == code) {
                        //请求成功
                        CartPostDataEntity dataEntity = new CartPostDataEntity(//
                                101);
                        //设置加入购物车成功标志
                        dataEntity.setSuccess(true);
                        //将结果发送给主线程
                        EventBus.getDefault().post(dataEntity);
                    } else if (ADD_FULL_CODE == code) {
                        //商品数量超过购物车限额
                        CartPostDataEntity dataEntity = new CartPostDataEntity(//
                                101, false, "TV0004", "");
                        //将结果发送给主线程
                        EventBus.getDefault().post(dataEntity);
                    } else {
                        //请求有异常
                        CartPostDataEntity dataEntity = new CartPostDataEntity(//
                                101, false, "104", "");
                        //将结果发送给主线程
                        EventBus.getDefault().post(dataEntity);
                    }
                } else {
                    EventBus.getDefault().post(new CartPostDataEntity(101, false, "104", ""));
                }
            } catch (JSONException e) {
                // A code that cannot be read as a number also lands here, because getInt throws
                // JSONException; the event is still posted, so CartManager gets a reply for every
                // add.
                e.printStackTrace();
                EventBus.getDefault().post(new CartPostDataEntity(101, false, "104", ""));
            }
        }
    }
}
