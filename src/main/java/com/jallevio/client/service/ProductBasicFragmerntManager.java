/*
 * Issues the product-detail page's HTTP requests and routes every reply through one MyHandler by
 * message code, so all results reach subscribers as EventBus events rather than return values.
 * Most requests are fire-and-forget GETs. Only the queue check keeps a cancelable handle, and it
 * may answer from cached preferences without any request. The static mUid, mActivityId and
 * mSkuCode carry request context to the handler, so they are written before the matching request
 * is sent. After release(), mHandler is null.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.content.Context;
import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.BaseHttpRequestCallBack;
import com.ixlavik.framework.base.CommonHttpRequestCallBack;
import com.ixlavik.framework.base.SslParamsBuilder;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.huawei.cloudservice.CloudAccount;
import com.jallevio.client.activity.product.ProductDetailActivity;
import com.jallevio.client.storage.entities.ProductBasicInfoEntity;
import com.jallevio.client.storage.entities.ResponseBean;
import com.jallevio.client.storage.entities.YYIsQueue;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 网络请求接口
 */
public class ProductBasicFragmerntManager extends BaseHttpManager {
    /**
     * tag
     */
    private static final String TAG = "ProductBasicFragmerntManager";

    /**
     * 获取商品预计到货时间
     */
    private static final int PRODUCT_ARRIVAL_ESTIMATE_TIME = 5;

    /**
     * Codes 5–8 and 12–15 must match the literal case labels in MyHandler's switch; only 9–11 are
     * referenced there by name.
     */
    private static final int LOCATION_BY_USER_IP = 6;

    private static final int QUERY_USER_ADDRS = 7;

    private static final int MATCH_AREA = 8;

    /**
     * 根据省级行政区域编码获取省级行政区域名称
     */
    public static final int GET_AREA_PROVINCE_BY_CODE = 9;

    /**
     * 根据市级行政区域编码获取市级行政区域名称
     */
    public static final int GET_AREA_CITY_BY_CODE = 10;

    /**
     * 根据地级行政区域编码获取地级行政区域名称
     */
    public static final int GET_AREA_DISTRICT_BY_CODE = 11;

    private static final int PRODUCT_BASIC_POINT_WEIGHT = 12;

    private static final int GET_SKU_RUSHBUY_INFO = 13;

    private static final int GET_USER_ISQUEUE = 14;

    private static final int EXEC_GET_USERADDRBYIP_METHOD = 15;

    /**
     * handler
     */
    private ProductBasicFragmerntManager$MyHandler mHandler = new ProductBasicFragmerntManager$MyHandler();

    /**
     * Static and set by isQueue before its request; MyHandler.postIsQueue reads it to build cache
     * keys.
     */
    static String mUid;

    /**
     * Static and set by isQueue from its shadowing parameter; read in MyHandler.postIsQueue for
     * the same keys.
     */
    static long mActivityId;

    /**
     * The SKU whose entry MyHandler takes from the point-weight map; set by getProductPointWeight.
     */
    static String mSkuCode;

    /**
     * Handle of the queue check in flight. It is cancelled before a new check starts and on
     * release.
     */
    private Callback.Cancelable mQueueCancelable;

    /**
     * GET请求商品基本数据
     * 
     * @param context
     *            ProductDetailActivity
     */
    public void getProductBasicData(ProductDetailActivity context) {
        if (!Utils.isNetworkConnected(context)) {
            EventBus.getDefault().post(new ProductBasicInfoEntity());
        }
        // Five independent GETs share the activity's parameter map. Each reply is parsed and
        // posted on its own, so subscribers cannot count on arrival order. The inventory request
        // (code 111) is the only one built with makeSkuRealUrl.
        execute(HttpMethod.GET, null,
                Utils.makeUrl("https://mw.shop.example/product/getPrdInfoNew.json", context.getParamMap()),
                new CommonHttpRequestCallBack(mHandler, 0), false);
        execute(HttpMethod.GET, null,
                Utils.makeUrl("https://mw.shop.example/product/getRelatedProducts.json", context.getParamMap()),
                new CommonHttpRequestCallBack(mHandler, 1), false);
        execute(HttpMethod.GET, null,
                Utils.makeUrl("https://mw.shop.example/product/getPrdCombInfoNew.json", context.getParamMap()),
                new CommonHttpRequestCallBack(mHandler, 2), false);
        execute(HttpMethod.GET, null,
                Utils.makeUrl("https://mw.shop.example/product/getPrdPhotos.json", context.getParamMap()),
                new CommonHttpRequestCallBack(mHandler, 3), false);
        execute(HttpMethod.GET, null,
                Utils.makeSkuRealUrl("https://www.shop.example/product/realInventory.json", context.getParamMap()),
                new CommonHttpRequestCallBack(mHandler, 111), false);
    }

    /**
     * The reply, code 5, is posted as an ArrivalEstimateEntity; parameter i is always sent empty.
     */
    public void getPrdArrivalEstimateTime(String district, String productId) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("d", district);
        paramMap.put("p", productId);
        paramMap.put("i", "");
        String url = Utils.makeUrl("https://www.shop.example/order/estimateTime.json", paramMap);
        execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(mHandler, PRODUCT_ARRIVAL_ESTIMATE_TIME),
                false);
    }

    /**
     * Defers to the handler, whose code-15 case checks the two-hour ipaddress cache before any
     * network call.
     */
    public void getUserAddrByIp() {
        mHandler.sendEmptyMessage(EXEC_GET_USERADDRBYIP_METHOD);
    }

    /**
     * With no stored uid, the request sends an empty token and site ID, the IMEI as device ID, and
     * device type 0. With a uid, it sends the cloud account's token, site ID, device ID and type,
     * and falls back to the same signed-out values when no account is found. The reply goes to
     * code 7.
     */
    public void getUserAddrs(Context context) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String uid = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
        if (uid == null || uid.isEmpty()) {
            paramMap.put("st", "");
            paramMap.put("siteID", "");
            paramMap.put("deviceid", Utils.getIMEI());
            paramMap.put("devicetype", "0");
        } else {
            CloudAccount cloudAccount = CloudAccount.getCloudAccountByUserID(context, uid);
            paramMap.put("st", cloudAccount == null ? "" : cloudAccount.getServiceToken());
            paramMap.put("siteID", cloudAccount == null ? "" : String.valueOf(cloudAccount.getSiteId()));
            paramMap.put("deviceid", cloudAccount == null ? Utils.getIMEI() : cloudAccount.getDeviceId());
            paramMap.put("devicetype", cloudAccount == null ? "0" : cloudAccount.getDeviceType());
        }
        paramMap.put("appID", "YOUR_APP_ID");
        paramMap.put("terminalType", "");
        String url = Utils.makeUrl("https://mw.shop.example/shop/member/queryUserAddressList.json", paramMap);
        execute(HttpMethod.GET, null, url, new BaseHttpRequestCallBack(mHandler, QUERY_USER_ADDRS),
                new SslParamsBuilder(), false);
    }

    public void getProductPointWeight(ProductDetailActivity context, String skuCode) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("callback", "callback");
        paramMap.put("sbomCode", skuCode);
        // Stored before the request because the reply carries a map keyed by SKU, and the handler
        // needs to know which entry to take.
        ProductBasicFragmerntManager.mSkuCode = skuCode;
        String url = Utils.makeUrl("https://member.shop.example/point/queryPointWeight.json", paramMap);
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        execute(HttpMethod.GET, params, url, new CommonHttpRequestCallBack(mHandler, PRODUCT_BASIC_POINT_WEIGHT),
                false);
    }

    /**
     * The activity argument becomes the message code, so it must be one of the three GET_AREA
     * codes (9–11) for the reply to be parsed as AreaInfos. Any other value goes to a different
     * case or is ignored.
     */
    public void getUserAddrByName(int type, long code, int activity) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("type", String.valueOf(type));
        paramMap.put("code", String.valueOf(code));
        String url = Utils.makeUrl("https://mw.shop.example/shop/address/areaInfo.json", paramMap);
        execute(HttpMethod.GET, null, url, new BaseHttpRequestCallBack(mHandler, activity), false);
    }

    public void getSkuRushbuyInfo(String skuIds) {
        // An empty ID list returns without a request and without an event.
        if (TextUtils.isEmpty(skuIds)) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("callback", "callback");
        paramMap.put("skuIds", skuIds);
        // The current time makes each request URL distinct.
        paramMap.put("t", String.valueOf(System.currentTimeMillis()));
        String url = Utils.makeUrl("https://ord01.shop.example/getSkuRushbuyInfo.json", paramMap);
        RequestParams params = new RequestParams(url, new SslParamsBuilder(), null, null);
        execute(HttpMethod.GET, params, url, new CommonHttpRequestCallBack(mHandler, GET_SKU_RUSHBUY_INFO), false);
    }

    /**
     * 查询用户是否在排队或取消排队的接口
     */
    public void isQueue(String qid, long endTime, long mActivityId) {
        // These keys match the ones MyHandler.postIsQueue writes: isqueue-<activity>-<uid> and
        // queueSign-<activity>-<uid>.
        String uid = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
        StringBuilder builder = new StringBuilder();
        builder.append("isqueue-").append(mActivityId).append("-").append(uid);
        String isQueue = builder.toString();
        StringBuilder builder2 = new StringBuilder();
        builder2.append("queueSign-").append(mActivityId).append("-").append(uid);
        String queueSign = builder2.toString();
        int isQueueFlag = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getInt(isQueue, 0);
        String querySign = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString(queueSign, "");
        // A fresh query is sent if the end time has passed, the cached flag is 0, or no sign is
        // stored. Otherwise the cache answers; for example, a future endTime with flag 1 and a
        // stored sign posts YYIsQueue(1, sign) without a request.
        if (System.currentTimeMillis() > endTime || isQueueFlag == 0 || TextUtils.isEmpty(querySign)) {
            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("callback", "callbackqueue");
            paramMap.put("uid", uid);
            paramMap.put("qid", qid);
            mUid = uid;
            // The parameter shadows the static field, hence the class-qualified assignment that
            // MyHandler later reads.
            ProductBasicFragmerntManager.mActivityId = mActivityId;
            String url = Utils.makeUrl("https://yy.shop.example/ivy/isqueue.jsp", paramMap);
            // Only one queue check is kept in flight; the older one is cancelled first.
            if (mQueueCancelable != null) {
                mQueueCancelable.cancel();
            }
            mQueueCancelable = execute(HttpMethod.GET, null, url, new CommonHttpRequestCallBack(mHandler, GET_USER_ISQUEUE), false);
        } else {
            postYyisQueue(isQueueFlag, querySign);
        }
    }

    /**
     * Rebuilds the event from cached values, so subscribers receive the same type as from a live
     * reply.
     */
    private void postYyisQueue(int isQueue, String querySign) {
        YYIsQueue yyIsQueue = new YYIsQueue();
        yyIsQueue.setIsqueue(isQueue);
        yyIsQueue.setQueueSign(querySign);
        EventBus.getDefault().post(yyIsQueue);
    }

    /**
     * 释放
     */
    public void release() {
        // Removing queued messages stops replies already in the queue from being posted. Nulling
        // the handler makes a second release skip this step.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (null != mQueueCancelable && !mQueueCancelable.isCancelled()) {
            mQueueCancelable.cancel();
        }
    }

    /**
     * If both the transport and the body report success, returns the parsed entity with
     * responseCode set to 0; a parsed body whose own flag is false is returned unchanged. If the
     * transport failed, or Gson returned null or threw (silently), a new empty instance of
     * classOfT is built with its no-arg constructor, so that type's subscribers still get an
     * event. Null is returned only when that construction fails.
     */
    static ResponseBean parseProductResponseEntity(String data, Class<?> classOfT, boolean isSuccess) {
        ResponseBean responseBean = null;
        try {
            if (isSuccess) {
                responseBean = (ResponseBean) GsonUtils.fromJson(data, classOfT);
                if (responseBean != null && responseBean.isSuccess()) {
                    responseBean.setResponseCode(0);
                }
            }
        } catch (Exception e) {
        }
        if (responseBean == null) {
            try {
                responseBean = (ResponseBean) classOfT.newInstance();
            } catch (Exception e) {
                Logger.e(TAG, "Exception = " + e);
            }
        }
        return responseBean;
    }

}
