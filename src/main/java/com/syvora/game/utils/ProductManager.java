/*
 * Single shared entry point for product, stock and coupon requests to the shopping data layer.
 * Most methods build a request object and pass it with the caller's callback to
 * JallevioDataManager, the query variants taking the callback wrapped in a WeakReference.
 * checkInventory instead submits its task to the shared cached thread pool, and findSkuById only
 * searches data already fetched. The instance comes from the nested Holder, created when Holder is
 * first loaded.
 */
package com.syvora.game.utils;

import android.os.Handler;

import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.bean.Address;
import com.huawei.jallevio.data.bean.CouponCodeEntity;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.huawei.jallevio.data.requests.product.GetCouponRequest;
import com.huawei.jallevio.data.requests.product.PrdInventoryRunnable;
import com.huawei.jallevio.data.requests.product.ProductBasicInfoRequest;
import com.huawei.jallevio.data.requests.product.ProductCouponRequest;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProductManager {

    /**
     * Cached pool: threads are created on demand and reused, with no upper bound, and every
     * checkInventory call shares it.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();


    /**
     * 获取赠券
     * @param couponActiveCode 赠券活动码
     * @param batchCode 赠券批次码
     * @param callback 回调
     */
    public void requestCoupon(String couponActiveCode, String batchCode, Callback callback) {
        // A missing code short-circuits: the callback's onSuccess receives a CouponCodeEntity
        // built with 9201, synchronously on the calling thread, and no request is sent, so
        // callback must be non-null on this path.
        if (null == couponActiveCode || null == batchCode) {
            callback.onSuccess(new CouponCodeEntity(9201));
            return;
        }
        GetCouponRequest couponRequest = new GetCouponRequest();
        couponRequest.setActivityCode(couponActiveCode);
        couponRequest.setBatchCode(batchCode);
        couponRequest.setReceiveChannel(2);
        JallevioDataManager.startRequest(couponRequest, callback);
    }

    /**
     * 库存查询任务调度方法
     * @param skuList 商品集合
     * @param mainSkuInfo 主sku
     * @param deliveryMode 配送方式
     * @param storeCode 门店id
     * @param address 客户地址信息
     * @param callback 回调
     */
    public void checkInventory(List<SkuInfo> skuList, SkuInfo mainSkuInfo, String deliveryMode,
        String storeCode, Address address, WeakReference<Callback> callback) {
        // new Handler() binds to the calling thread's Looper and throws if there is none, so this
        // must be called from a thread with a Looper, such as the main thread.
        PrdInventoryRunnable inventoryRunnable = new PrdInventoryRunnable(new Handler());
        executor.submit(inventoryRunnable.withSkuList(skuList)
            .withMainSku(mainSkuInfo)
            .withCallback(callback)
            .withDeliveryType(deliveryMode)
            .withMerchantStoreId(storeCode)
            .withAddress(address));
    }

    /**
     * 请求商品详情信息
     * @param prdId 商品ID
     * @param sbomCode 商品code
     * @param callback 回调
     */
    public void queryProductBasicInfo(String prdId, String sbomCode, WeakReference<Callback> callback) {
        ProductBasicInfoRequest req = new ProductBasicInfoRequest();
        // sbomCode takes priority; prdId is sent only when sbomCode is empty.
        if (!BaseUtils.isEmpty(sbomCode)) {
            req.setSbomCode(sbomCode);
        } else {
            req.setPrdId(prdId);
        }
        JallevioDataManager.startRequestWithWeakCallback(req, callback);
    }

    /**
     * 获取商品详情信息中的SkuInfo
     * @return SkuInfo
     */
    public SkuInfo findSkuById(String skuId, ProductBasicInfoEntity productInfoEntity) {
        // Linear scan returning the first entry whose skuId matches; null entries are skipped, and
        // a null product, empty id, empty list or no match all give null.
        if ((null == productInfoEntity) || (BaseUtils.isEmpty(skuId))) {
            return null;
        }
        ArrayList<SkuInfo> skuInfoList = productInfoEntity.obtainSkuList();
        if ((skuInfoList != null) && (skuInfoList.size() != 0)) {
            int skuListSize = skuInfoList.size();
            for (int i = 0; i < skuListSize; i++) {
                SkuInfo skuInfo = skuInfoList.get(i);
                if ((null != skuInfo) && (skuId.equals(skuInfo.getSkuId()))) {
                    return skuInfo;
                }
            }
        }
        return null;
    }

    /**
     * 请求商品赠券信息
     * @param skuIds skuIds
     * @param callback callback
     */
    public void queryProductCoupons(List<String> skuIds, WeakReference<Callback> callback) {
        // When BaseUtils.isListEmpty reports the list empty, no request is sent and the callback
        // is never invoked.
        if (BaseUtils.isListEmpty(skuIds)) {
            return;
        }
        ProductCouponRequest query = new ProductCouponRequest();
        query.setSbom(skuIds);
        JallevioDataManager.startRequestWithWeakCallback(query, callback);
    }

    private ProductManager() {
    }

    /**
     * The JVM initialises Holder on first access from getInstance, so the instance is created
     * once, on first use, under the class-initialisation lock.
     */
    public static class Holder {
        public static ProductManager instance = new ProductManager();

        public static ProductManager get() {
            return instance;
        }
    }

    public static ProductManager getInstance() {
        return ProductManager.Holder.get();
    }
}
