/*
 * Requests offline store data as JSONP: the home ad banner, the full store list, the nearest
 * stores, and province and city lists. Each call builds a query with a callback name and passes a
 * request code to the inherited execute. The reply reaches a Handler on this manager's own
 * HandlerThread, which strips the callback wrapper, parses the JSON into Adinfos, Shops or Region,
 * and posts it on EventBus from that background thread. quitHandlerThread stops the thread and
 * clears pending messages.
 */
package com.jallevio.client.service;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.storage.entities.Adinfos;
import com.jallevio.client.storage.entities.Region;
import com.jallevio.client.storage.entities.Shops;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

/**
 * 请求门店相关地址的的service
 *
 */
public class OfflineStoreManager extends BaseHttpManager {
    private static final String TAG = "OfflineStoreManager";

    /**
     * Bound to handlerThread's Looper, so parsing and EventBus posts run on that background
     * thread, not the main thread.
     */
    private Handler mHandler;

    // 首页广告轮播图
    public static final int OFFLINESTORE_GET_MAINAD_REQUESTCODE = 1;

    // 列表
    public static final int OFFLINESTORE_GET_SHOPLIST_REQUESTCODE = 2;

    // 离我最近列表
    public static final int OFFLINESTORE_GET_NEARLIST_REQUESTCODE = 3;

    // 省列表
    public static final int OFFLINESTORE_GET_REGION_Pr_REQUESTCODE = 4;

    // 市列表
    public static final int OFFLINESTORE_GET_REGION_CITY_REQUESTCODE = 5;

    /**
     * Set on the posted Region so subscribers can tell a province list from a city list.
     */
    public static final int REGION_TYPE_PRO = 1;

    public static final int REGION_TYPE_CITY = 2;

    /**
     * One thread per manager instance. It is started in the constructor and stopped only by
     * quitHandlerThread.
     */
    private HandlerThread handlerThread;

    /**
     * The thread is started before the handler is made because getLooper waits until the thread
     * has a Looper, and the Handler needs that Looper.
     */
    public OfflineStoreManager() {

        handlerThread = new HandlerThread(TAG);

        // A newly made thread is not alive, so this always starts it.
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }

        mHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (null == msg) {
                    return;
                }
                // Strip the JSONP callback wrapper
                String json = "";
                // Keeps the text between the first '(' and the last ')', so shoplistHandler({...})
                // becomes {...}. If obj is null or has no parentheses, substring or toString
                // throws, the error is logged and json stays empty.
                try {
                    String str = msg.obj.toString();
                    json = str.substring(str.indexOf("(") + 1,
                            str.lastIndexOf(")"));
                } catch (Exception e) {
                    Logger.e(TAG, e.toString());
                }

                switch (msg.what) {
                /*首页海报*/
                    case OFFLINESTORE_GET_MAINAD_REQUESTCODE:
                        // A failed parse still posts an empty Adinfos, so each ad reply produces
                        // one event.
                        Adinfos adinfos = null;
                        try {
                            adinfos = GsonUtils.fromJson(json, Adinfos.class);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                        if (null == adinfos) {
                            adinfos = new Adinfos();
                        }
                        EventBus.getDefault().post(adinfos);
                        break;
                /*全部门店和离我最近*/
                    case OFFLINESTORE_GET_SHOPLIST_REQUESTCODE:
                    // Both list codes parse to Shops. requestFlag is copied onto it so subscribers
                    // can tell the full list (2) from the nearest list (3).
                    case OFFLINESTORE_GET_NEARLIST_REQUESTCODE:
                        Shops shops = null;
                        try {
                            shops = GsonUtils.fromJson(json, Shops.class);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                        if (null == shops) {
                            shops = new Shops();
                        }
                        shops.setRequestFlag(msg.what);
                        EventBus.getDefault().post(shops);
                        break;
                /*获取省市列表*/
                    case OFFLINESTORE_GET_REGION_Pr_REQUESTCODE:
                    case OFFLINESTORE_GET_REGION_CITY_REQUESTCODE:
                        // Region gets its type from the request code: 4 gives REGION_TYPE_PRO (1)
                        // and 5 gives REGION_TYPE_CITY (2). A failed parse still posts an empty
                        // Region with that type.
                        Region region = null;
                        try {
                            region = GsonUtils.fromJson(json, Region.class);
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                        if (null == region) {
                            region = new Region();
                        }
                        if (msg.what == OFFLINESTORE_GET_REGION_Pr_REQUESTCODE) {
                            region.setType(REGION_TYPE_PRO);
                        } else {
                            region.setType(REGION_TYPE_CITY);
                        }
                        EventBus.getDefault().post(region);
                        break;


                    // Unknown codes post nothing.
                    default:
                        break;
                }
            }
        };
    }

    /**
     * @Title: getMainAd
     * @Description: 请求离门店轮播图
     */
    public void getMainAd() {
        // The callback value is the JSONP function name that the reply is wrapped in, and the
        // handler strips it off. The literal 1 passed below is
        // OFFLINESTORE_GET_MAINAD_REQUESTCODE.
        Map<String, String> requstData = new HashMap<String, String>();
        requstData.put("channel", "3");
        requstData.put("callback", "mainADHandler");
        String targetUrl = Utils.makeUrl(
                "https://webpublic.shop.example/offlineshop/getmainAd.json", requstData);
        execute(HttpMethod.GET, null, targetUrl,
                new CommonHttpRequestCallBack(mHandler, 1), false);

    }

    /**
     * @param lng
     * @param lat
     * @param province
     * @param city
     * @param dist
     * @Title: getNearlist
     */
    public void getNearlist(String lng, String lat, String province,
                            String city, String dist) {
        // lat, lng and province are always put into the map, while city and dist are left out when
        // empty. The literal 3 passed below is OFFLINESTORE_GET_NEARLIST_REQUESTCODE.
        Map<String, String> requstData = new HashMap<String, String>();
        requstData.put("channel", "3");
        requstData.put("lat", lat);
        requstData.put("lng", lng);
        requstData.put("province", province);

        if (!TextUtils.isEmpty(city))
            requstData.put("city", city);

        if (!TextUtils.isEmpty(dist))
            requstData.put("dist", dist);

        requstData.put("callback", "nearlistHandler");
        String targetUrl = Utils.makeUrl(
                "https://webpublic.shop.example/offlineshop/getnearlist.json", requstData);
        execute(HttpMethod.GET, null, targetUrl,
                new CommonHttpRequestCallBack(mHandler, 3), false);
    }

    /**
     * @param province
     * @param city
     * @param pageNo
     * @Title: getShopList @Description: 请求所有门店列表
     */
    public void getShopList(String province, String city, int pageNo) {
        // Province and city are optional filters, and the province goes under the key provice as
        // written. pageNo is sent as text, so page 2 gives pageno=2. The literal 2 passed below is
        // OFFLINESTORE_GET_SHOPLIST_REQUESTCODE.
        Map map = new HashMap<String, String>();
        map.put("channel", "3");

        if (!TextUtils.isEmpty(province))
            map.put("provice", province);

        if (!TextUtils.isEmpty(city))
            map.put("city", city);

        map.put("pageno", pageNo + "");
        map.put("callback", "shoplistHandler");
        String targetUrl = Utils.makeUrl("https://webpublic.shop.example/offlineshop/getshoplist.json",
                map);
        execute(HttpMethod.GET, null, targetUrl,
                new CommonHttpRequestCallBack(mHandler, 2), false);
    }

    /**
     * @param level
     * @param provce
     * @Title: getSpinnerProvinceData
     */
    public void getSpinnerProvinceData(String level, String provce) {
        // One endpoint serves both lists. An empty provce asks for provinces under code 4 with no
        // name parameter. A non-empty provce is sent as name and asks for that province's cities
        // under code 5. level is sent as given.
        Map requstData = new HashMap<String, String>();
        requstData.put("channel", "3");
        requstData.put("level", level);
        int requestFlag = OFFLINESTORE_GET_REGION_CITY_REQUESTCODE;
        requstData.put("callback", "regionHandler");
        if (TextUtils.isEmpty(provce)) {
            requestFlag = OFFLINESTORE_GET_REGION_Pr_REQUESTCODE;
        } else {
            requstData.put("name", provce);
        }
        String targetUrl = Utils.makeUrl(
                "https://webpublic.shop.example/offlineshop/region.json", requstData);
        execute(HttpMethod.GET, null, targetUrl,
                new CommonHttpRequestCallBack(mHandler, requestFlag), false);
    }

    /**
     * @Description: 退出线程
     */
    @SuppressLint("NewApi")
    public void quitHandlerThread() {

        // On API 18 and later, quitSafely lets messages already due be handled before the Looper
        // stops. Older versions quit at once and drop them.
        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= 18) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }
        }
        // Clears anything still queued on the handler. After this, replies to requests still in
        // flight are not handled, so call it only when the manager is no longer needed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
