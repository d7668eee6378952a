/*
 * Fetches product parameters for a SKU, or for a map of query values, through BaseHttpManager.
 * Replies go to a ProductParamsManagerHandler on the main Looper, which posts them as events. When
 * the device is offline, no request is made and a message with arg1 2 is sent instead.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.utils.Utils;

import java.util.Map;

import org.xutils.http.HttpMethod;

public class ProductParamsManager extends BaseHttpManager {

    private static final String TAG = "ProductParamsManager";
    private Handler mHandler;
    private Context mContext;

    private static final String KEY_SKUID = "skuId";
    private static final int REQUEST_PRODUCT_PARAMETERS = 1;
    /**
     * The handler reads this to tag the posted event, and the per-request handler in
     * getData(String) resets it before each dispatch.
     */
    String skuId;

    public ProductParamsManager(Context context) {
        this.mContext = context;
        mHandler = new ProductParamsManagerHandler(this, Looper.getMainLooper());
    }

    public void getData(String skuId) {
        String url = "https://mw.shop.example/product/getPrdParameters.json" + "?" + KEY_SKUID + "=" + skuId;
        this.skuId = skuId;
        final String requestSkuId = skuId;
        // This wrapper and mHandler both run on the main Looper, and dispatchMessage is
        // synchronous. Restoring skuId right before dispatch therefore makes the event carry the
        // SKU of the request that produced the reply, even if a later getData call changed the
        // field.
        Handler requestHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ProductParamsManager.this.skuId = requestSkuId;
                mHandler.dispatchMessage(msg);
            }
        };
        if (!Utils.isNetworkConnected(mContext)) {
            Message msg = new Message();
            msg.what = REQUEST_PRODUCT_PARAMETERS;
            // arg1 2 is the offline marker, which the handler maps to response code 2.
            msg.arg1 = 2;
            requestHandler.sendMessage(msg);

        } else {
            execute(HttpMethod.GET, null, url,
                    new CommonHttpRequestCallBack(requestHandler, REQUEST_PRODUCT_PARAMETERS), false);
        }

    }

    /**
     * This overload never sets skuId, so its event carries whatever SKU was stored last, or null
     * if none was.
     */
    public void getData(Map<String, String> map) {
        String url = Utils.makePrdUrl("https://mw.shop.example/product/getPrdParameters.json", map);
        if (!Utils.isNetworkConnected(mContext)) {
            Message msg = new Message();
            msg.what = REQUEST_PRODUCT_PARAMETERS;
            msg.arg1 = 2;
            mHandler.sendMessage(msg);

        } else {
            execute(HttpMethod.GET, null, url,
                    new CommonHttpRequestCallBack(mHandler, REQUEST_PRODUCT_PARAMETERS), false);
        }
    }
}
