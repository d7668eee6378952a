/*
 * Turns ProductDetailManager replies into EventBus events. A successful cart-add reply (what 1) is
 * passed on as cartPrdInfo to a filter request, whose reply comes back here as what 2. There the
 * cart quantities are summed and posted, so adding to the cart takes two round trips before any
 * event is posted. Arrival-notification replies (3) post a SetArriveEntity. Province replies (4)
 * post a ProvinceName and cache the name together with the current time.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.framework.utils.JsonUtil;
import com.jallevio.client.service.callback.ProductHttpRequestWithCallBack;
import com.jallevio.client.storage.entities.ProvinceName;
import com.jallevio.client.storage.entities.SetArriveEntity;
import com.jallevio.client.storage.entities.ShoppingCartInfo;
import com.jallevio.client.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Built by the no-argument Handler constructor, so it binds to the Looper of the thread that
 * creates the owning ProductDetailManager.
 */
class ProductDetailManagerMyHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Only a successful add (arg1 0) starts the filter request; a failed add posts no
                // event at all.
                if (msg.arg1 == 0) {
                    String result = msg.obj.toString();
                    filterCartPrd(result);
                }
                break;
            case 2:
                try {
                    int quantity = 0;
                    // Reads the "cart" value; a missing key or malformed JSON lands in the catch
                    // below, which logs and posts nothing.
                    JSONObject jObject = new JSONObject((String) msg.obj);
                    Object obj = jObject.get("cart");
                    ArrayList<ShoppingCartInfo> list = JsonUtil.jsonStringToList(obj.toString(), ShoppingCartInfo.class);
                    if (list != null && !list.isEmpty()) {
                        for (ShoppingCartInfo entity : list) {
                            String mainSkuId = entity.getMainSkuId();
                            // Only items with no main SKU id are counted; for example, quantities
                            // 2 (no main id), 1 (with a main id) and 3 (no main id) give a total
                            // of 5.
                            if (mainSkuId == null) {
                                quantity += entity.getQuantity();
                            }
                        }
                    }
                    // A fresh entity carrying only the total is posted, with 0 when the list is
                    // null or empty.
                    ShoppingCartInfo cartInfo = new ShoppingCartInfo();
                    cartInfo.setQuantity(quantity);
                    EventBus.getDefault().post(cartInfo);
                } catch (Exception e) {
                    Logger.e("ProductDetailManager", "Exception = e" + e.toString());
                }
                break;
            case 3:
                try {
                    JSONObject jObject = new JSONObject((String) msg.obj);
                    // A reply without a "success" key posts nothing; true posts SetArriveEntity(2)
                    // and false posts SetArriveEntity(4).
                    if (jObject.has("success")) {
                        boolean flag = jObject.getBoolean("success");
                        if (flag) {
                            EventBus.getDefault().post(new SetArriveEntity(2));
                        } else {
                            EventBus.getDefault().post(new SetArriveEntity(4));
                        }
                    }
                } catch (Exception e) {
                    Logger.e("ProductDetailManager", "REQUEST_PRODUCT_ARRIVEL_PUSH.Exception = e" + e.toString());
                }
                break;
            case 4:
                if (msg.arg1 == 0) {
                    {
                        if (msg != null && msg.obj != null) {
                            try {
                                // 去掉回调函数名前缀及括号
                                String result = ((String) msg.obj).substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
                                JSONObject jsonObject = new JSONObject(result);
                                String userProvince = jsonObject.getString("name");
                                EventBus.getDefault().post(new ProvinceName(userProvince));
                                // The name and the save time in milliseconds are stored under
                                // separate keys, after the event has been posted.
                                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveString("user_province", userProvince);
                                SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveString("user_province_expire_time", Long.toString(System.currentTimeMillis()));
                            } catch (JSONException e) {
                                // Subscribers receive a ProvinceName with a null name when the
                                // JSON is unreadable, the body is null, or the request failed
                                // (arg1 not 0).
                                EventBus.getDefault().post(new ProvinceName(null));
                                Logger.e("ProductDetailManager", "REQUEST_PROVINCE_BY_IP.JSONException = e" + e.toString());
                            }
                        } else {
                            EventBus.getDefault().post(new ProvinceName(null));
                            Logger.e("ProductDetailManager", "REQUEST_PROVINCE_BY_IP null");
                        }
                    }
                } else {
                    EventBus.getDefault().post(new ProvinceName(null));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 过滤购物车商品
     *
     * @param cartPrd
     */
    private void filterCartPrd(String cartPrd) {

        // Sends the add reply unchanged as cartPrdInfo, with the same cookies; code 2 routes the
        // answer back to this handler's second case.
        String requestUrl = "https://mw.shop.example/shoppingCart/filterPrd.json";
        Map<String, String> params = new HashMap<String, String>();
        params.put("cartPrdInfo", cartPrd);
        String url = Utils.makeUrl(requestUrl, params);
        RequestParams requestParams = new RequestParams(url);
        ProductDetailManager.initCookies(requestParams);
        x.http().get(requestParams, new ProductHttpRequestWithCallBack(this, 2));
    }
}
