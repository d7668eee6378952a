/*
 * Fetches rush-buy data in the background. run() makes a synchronous GET to requestUrl with
 * cookies and SSL parameters, then dispatches on requestCode to one of three handlers. Each
 * handler strips a wrapper from the response text, parses the rest with Gson and posts the entity
 * on EventBus. The queue handler also stores the queue state in SharedPerformanceManager under
 * keys built from the uid and activity id given to the constructor. Any other request code
 * discards the response.
 */
package com.jallevio.client.product.manager;

import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.product.entities.SkuRushbuyInfoEntity;
import com.jallevio.client.product.entities.YYIsQueue;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * SKU Rush buy related interface.
 *
 */
public class RushBuyRunnable extends ProductInfoRunnable {
    /**
     * Get sku rushbuy info
     */
    public static final int GET_SKU_RUSHBUY_INFO = 13;

    /**
     * Get is on the list or not
     */
    public static final int GET_USER_ISQUEUE = 14;

    /**
     * get sku rushbuy pull
     */
    public static final int GET_SKU_RUSHBUY_PULL = 16;


    /**
     * TAG
     */
    private static final String TAG = "ProductBasicManager";

    /**
     * request url
     */
    String requestUrl;

    /**
     * request code
     */
    int requestCode;

    /**
     * user id
     */
    private String mUid;

    /**
     * promotion id;
     */
    private long mActivityId;

    /**
     * uid and activityId are only used to build the preference keys in postIsQueue.
     */
    public RushBuyRunnable(ProductBasicManager productBasicManager,
                           String uid, long activityId,String url, int code) {
        super(productBasicManager);
        this.mUid = uid;
        this.mActivityId = activityId;
        this.requestUrl = url;
        this.requestCode = code;
    }

    /**
     * Notify the page to refresh
     *
     * @param result json
     */
    private void dealPullSkuRushbuyInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                // Drops the first 8 characters and the parentheses around the body. Nothing is
                // posted for an empty response, a null entity or an exception, unlike
                // postSkuRushbuyInfo.
                String json = result.substring(8).replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
                SkuRushbuyInfoEntity skuRushbuyInfoEntity = GsonUtils.fromJson(json,
                        SkuRushbuyInfoEntity.class);
                // A null entity from Gson is dropped without a post.
                if (skuRushbuyInfoEntity != null) {
                    EventBus.getDefault().post(skuRushbuyInfoEntity);
                }
            } catch (Exception e) {
                Logger.e(TAG, "GET_SKU_RUSHBUY_PUll.Exception = " + e);
            }
        }
    }

    /**
     * Notice the update if the user appointment
     *
     * @param result json
     */
    private void postIsQueue(String result) {
        Logger.i(TAG, "postIsQueue result " + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                // The first 13 characters are dropped and every parenthesis is removed, not only
                // the outer ones, so parentheses inside values are lost too.
                String json = result.substring(13).replace("(", "").replace(")", "");
                YYIsQueue isQueue = GsonUtils.fromJson(json, YYIsQueue.class);
                StringBuilder isQueueKey = new StringBuilder();
                // Example: activity 42 and uid "u1" give the keys "isqueue-42-u1" and
                // "queueSign-42-u1".
                isQueueKey.append("isqueue-").append(mActivityId).append("-").append(mUid);
                StringBuilder queueSignKey = new StringBuilder();
                queueSignKey.append("queueSign-").append(mActivityId).append("-").append(mUid);
                // saveInt is called with the value first and the key second, the reverse of
                // saveString on the next line. A null isQueue throws here, and the catch posts an
                // empty YYIsQueue.
                SharedPerformanceManager.newInstance(JallevioApplication.a()).saveInt(isQueue.getIsqueue(), isQueueKey.toString());
                SharedPerformanceManager.newInstance(JallevioApplication.a()).saveString(queueSignKey.toString(), isQueue.getQueueSign());
                EventBus.getDefault().post(isQueue);
            } catch (Exception e) {
                Logger.e(TAG, "GET_USER_ISQUEUE.Exception = " + e);
                // On a parse failure the posted entity keeps its default isqueue, unlike the
                // empty-response branch, which sets it to 1.
                EventBus.getDefault().post(new YYIsQueue());
            }
        } else {
            // request failed: post a queue state with isqueue set to 1
            Logger.d(TAG, "GET_USER_ISQUEUE request failed ");
            YYIsQueue isQueue = new YYIsQueue();
            isQueue.setIsqueue(1);
            EventBus.getDefault().post(isQueue);
        }
    }

    /**
     * Notify the page data refresh
     *
     * @param result json
     */
    private void postSkuRushbuyInfo(String result) {
        Logger.i(TAG, "抢购接口返回 json： " + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                // Same unwrapping as the pull handler. Unlike that handler, every branch here
                // posts an entity, and a parsed result is posted without a null check.
                String json = result.substring(8)
                        .replaceFirst("^\\s*\\(", "").replaceFirst("\\)\\s*;?\\s*$", "");
                SkuRushbuyInfoEntity skuRushbuyInfo = GsonUtils.fromJson(json,
                        SkuRushbuyInfoEntity.class);
                EventBus.getDefault().post(skuRushbuyInfo);
            } catch (Exception e) {
                Logger.e(TAG, "GET_SKU_RUSHBUY_INFO.Exception = " + e);
                EventBus.getDefault().post(new SkuRushbuyInfoEntity());
            }

        } else {
            // request failed: post an empty entity
            Logger.d(TAG, "GET_SKU_RUSHBUY_INFO request result failed");
            EventBus.getDefault().post(new SkuRushbuyInfoEntity());
        }
    }

    @Override
    public void run() {
        super.run();
        // Cookies and SslParamsBuilder are used for every request code, unlike the per-code choice
        // made elsewhere.
        Map headerMap = Utils.getCookies(JallevioApplication.a());
        String clzName = Utils.getCallerClazzName(TAG);
        String result = BaseHttpManager.synGet(requestUrl, headerMap,
                new SslParamsBuilder(), String.class, false, clzName);
        Logger.i(TAG, "RushBuyRunnable requestCode " + this.requestCode + "返回 ： " + result);
        // The handler is chosen only after the response has arrived. An empty or null result is
        // still handed to the handler, which decides what to post.
        switch (this.requestCode) {
            case GET_SKU_RUSHBUY_INFO:
                postSkuRushbuyInfo(result);
                break;
            case GET_USER_ISQUEUE:
                postIsQueue(result);
                break;
            case GET_SKU_RUSHBUY_PULL:
                dealPullSkuRushbuyInfo(result);
                break;
            default:
                break;
        }
    }
}
