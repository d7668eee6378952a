/*
 * Fetches a store list: getHttpData performs a blocking GET on the shop-list URL built from the
 * given parameters, strips the JSONP wrapper and parses Shops with the inherited Gson instance.
 * getData posts the result on the default EventBus with the request code set as its flag,
 * substituting an empty Shops on failure.
 */
package com.jallevio.client.store.honor.manager;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.common.constant.ApiUrls;
import com.huawei.jallevio.data.utils.Utils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.store.honor.entities.Shops;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店数据
 */
public class StoreRunnable extends BaseRunnable {

    /**
     * Request code 2 when created by OfflineStoreManager, separating this response from the nearby
     * list, which also posts Shops.
     */
    private int type;

    private String TAG;

    private Map<String, String> param;

    public StoreRunnable(Context context, int type, Map<String, String> params,String tag) {
        super(context, ApiUrls.STORE_SHOP_LIST_URL);
        this.type = type;
        TAG=tag;
        param = params;
    }

    private Shops getHttpData() {
        Shops shops = null;
        String sysTag = Utils.getCallerClazzName(TAG);
        String url = Utils.buildUrlWithParams(this.url, param);
        // The result comes back directly from synGet; url here is the locally built string, which
        // shadows the inherited base URL field.
        String result = BaseHttpManager.synGet(url, String.class, sysTag);
        if (result != null) {
            try {
                // 去掉 JSONP 包裹，取括号内的 JSON
                int left = result.indexOf("(") + 1;
                int right = result.lastIndexOf(")");
                if (left > 0 && right > 0) {
                    result = result.substring(left, right);
                    shops = gson.fromJson(result, Shops.class);
                }
            } catch (JsonSyntaxException ex) {
                LogMaker.error(TAG, ex.toString());
            }
        }
        return shops;
    }

    @Override
    public void getData() {
        Shops shops = getHttpData();
        // Null here means no response, a body without a parenthesised wrapper, or malformed JSON;
        // the empty Shops posted instead has a null list and resultCode 0.
        if (shops == null) {
            shops = new Shops();
        }
        shops.setRequestFlag(type);
        EventBus.getDefault().post(shops);
    }

}
