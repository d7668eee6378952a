/*
 * Serves a product's photo data in up to two passes on a worker thread. A cached JSON copy from
 * the local database goes to the product manager first, then a fresh copy is fetched synchronously
 * and handed over again. run picks the path from the cache lookup, and requestBasicInfo does the
 * blocking GET and passes the raw body to parseBasicInfo. The same requestMap builds the query
 * string and supplies the product id and SKU code sent with every parse.
 */
package com.jallevio.client.product.manager;

import android.text.TextUtils;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.product.entities.ProductDetailImgContent;
import com.jallevio.client.product.entities.ProductSkuImgEntity;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;

/**
 * 先从数据库缓存读取商品图片信息，再从网络请求最新的商品图片信息
 */
public class SaveProductDbRunnable extends ProductInfoRunnable {
    private final String TAG = getClass().getName();
    /**
     * Query parameters for the photo URL; its prdId and skuCode entries also key the cache lookup
     * and tag each parse.
     */
    HashMap<String, String> requestMap;
    /**
     * Process code used only for the parse of the cached copy; the network calls pass their own
     * fixed codes instead.
     */
    int requestCode;

    public SaveProductDbRunnable(ProductBasicManager prdBasicMgr, HashMap<String, String> requestMap, int requestCode) {
        super(prdBasicMgr);
        this.requestMap = requestMap;
        this.requestCode = requestCode;
    }

    public void requestBasicInfo(String url, int processCode, Class<?> clazz, boolean isRespLocal, boolean needTest,
                                 String requestPrdId, String requestSkuCode) {
        String jsonBasicInfo;
        // Blocks until the response arrives, so this must run off the main thread; the body goes
        // to the parser without any check.
        jsonBasicInfo = BaseHttpManager.synGet(url, String.class, Utils.getCallerClazzName(TAG));
        Logger.i(TAG, "BasicInfoRunnable requestCode " + processCode + "返回 ： " + jsonBasicInfo);
        if (null != productBasicManager) {
            Logger.i(TAG, "BasicInfoRunnable requestCode " + processCode + isRespLocal + needTest);
            productBasicManager.parseBasicInfo(jsonBasicInfo, clazz, isRespLocal, needTest, requestPrdId,
                    requestSkuCode, processCode);
        }
    }

    @Override
    public void run() {
        super.run();
        String requestPrdId = requestMap.get("prdId");
        String requestSkuCode = requestMap.get("skuCode");
        try {
            // 从数据库中取出缓存的商品图片信息
            ProductDetailImgContent productSkuImgInfo = JallevioApplication.getInstance().getDbManager()
                    .selector(ProductDetailImgContent.class).where("requestPrdId", "=", requestPrdId).findFirst();
            // A row whose JSON content is null or empty counts as a miss and takes the
            // network-only branch below.
            if (null != productSkuImgInfo && !TextUtils.isEmpty(productSkuImgInfo.getJsonContent())) {

                String productPrdImgDbinfo = productSkuImgInfo.getJsonContent();
                Logger.i(TAG, "ProductSkuImgEntity into db get data=" + productPrdImgDbinfo);
                Logger.i(TAG, "BasicInfoRunnable from db " + productPrdImgDbinfo);
                productBasicManager.parseBasicInfo(productPrdImgDbinfo, ProductSkuImgEntity.class, true, false,
                        requestPrdId, requestSkuCode, requestCode);
                String url = Utils.makeUrl("https://mw.store.example/product/getPrdPhotos.json", requestMap);
                // The cached copy has already been parsed, so the fresh response is marked as not
                // local and carries its own process code.
                requestBasicInfo(url, 114, ProductSkuImgEntity.class, false, true,
                        requestPrdId, requestSkuCode);

            } else {
                // 从数据库中取不到
                String url = Utils.makeUrl("https://mw.store.example/product/getPrdPhotos.json", requestMap);
                requestBasicInfo(url, 3, ProductSkuImgEntity.class, true, true, requestPrdId, requestSkuCode);
            }

        } catch (Exception e) {
            // Any exception inside the try lands here, including one thrown by the cached parse or
            // by the first request. It then repeats the same request as the cache-miss branch.
            Logger.e(TAG, "ProductSkuImgEntity into db get data error " + e.toString());
            String url = Utils.makeUrl("https://mw.store.example/product/getPrdPhotos.json", requestMap);
            requestBasicInfo(url, 3, ProductSkuImgEntity.class, true, true, requestPrdId, requestSkuCode);
        }

    }
}
