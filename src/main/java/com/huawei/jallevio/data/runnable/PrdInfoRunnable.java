/*
 * Loads the basic information for one product and SKU, first from the network and then from a
 * local database cache keyed by product id, and posts the result on the default EventBus. getData
 * drives the flow: a parsed network response is written to the cache, and when the network gives
 * nothing the cached JSON is read back instead. If both sources fail, an empty entity is still
 * posted, so subscribers always receive an event.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.utils.DateUtil;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ProductBasicInfoContent;
import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

public class PrdInfoRunnable extends BaseRunnable {

    private static final String TAG = "PrdInfoRunnable";
    private String mSkuCode;
    private String mPrdId;
    private String mSkuId;

    /**
     * The values are read from the keys prdId, skuId and skuCode; a missing key leaves its field
     * null.
     */
    public PrdInfoRunnable(Context context, Map<String, String> requestMap) {
        super(context, "https://mw.shop.example/product/getPrdInfoNew.json");
        mPrdId = requestMap.get("prdId");
        mSkuId = requestMap.get("skuId");
        mSkuCode = requestMap.get("skuCode");
    }

    @Override
    public void getData() {
        ProductBasicInfoEntity productBasicInfoEntity = getHttpData();

        // A null here means the request failed, returned empty text or could not be parsed, so the
        // cache is consulted instead.
        if (productBasicInfoEntity == null) {
            productBasicInfoEntity = getDBData();
        } else {
            saveDBData(productBasicInfoEntity);
        }

        // Null at this point means both the network and the cache failed.
        if (productBasicInfoEntity == null) {
            productBasicInfoEntity = new ProductBasicInfoEntity();
        } else {
            // The robot URL is attached only to successful entities; it is an empty string when
            // the preference is not set.
            if (productBasicInfoEntity.isSuccess()) {
                String robotUrl;
                robotUrl = spManager.getString("service_robot_url_4app","");
                productBasicInfoEntity.setRobotUrl(robotUrl);
                Logger.i(TAG,"从systemconfig中获取的在线客服地址塞入数据 :" + robotUrl);
            }
        }
        // The entity is tagged with the requested product id and SKU code before it is posted.
        productBasicInfoEntity.setRequest(mPrdId, mSkuCode);
        EventBus.getDefault().post(productBasicInfoEntity);
    }

    /**
     * 网络获取数据
     */
    private ProductBasicInfoEntity getHttpData() {
        ProductBasicInfoEntity productBasicInfoEntity = null;
        String fullClassName = Utils.getCallerClazzName(TAG);
        String json = BaseHttpManager.synGet(getHttpUrl(), String.class, fullClassName);
        Logger.i(TAG, "json " + json);
        // Empty or null JSON skips parsing, and a parse error is logged; both cases return null,
        // which leads getData to read the cache.
        if (!TextUtils.isEmpty(json)) {
            try {
				productBasicInfoEntity = gson.fromJson(json,ProductBasicInfoEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return productBasicInfoEntity;
    }

    /**
     * 获取数据库中的数据
     */
    private ProductBasicInfoEntity getDBData() {
        ProductBasicInfoEntity productBasicInfoEntity = null;
        try {
            ProductBasicInfoContent productBasicInfoDBVo = dbManager.selector(ProductBasicInfoContent.class).where("requestPrdId", "=", mPrdId).findFirst();
            boolean isData = false;
            if (productBasicInfoDBVo != null) {
                if (!TextUtils.isEmpty(productBasicInfoDBVo.getJsonContent())) {
                    isData = true;
                }
            }

            // If there is no row, or the row has empty JSON content, the method returns null.
            if (isData) {
                productBasicInfoEntity = gson.fromJson(productBasicInfoDBVo.getJsonContent(), ProductBasicInfoEntity.class);
            }
        } catch (DbException e) {
            Logger.e(TAG, "getDBData DbException = " + e.toString());
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }

        return productBasicInfoEntity;
    }

    /**
     * 存储数据
     */
    private void saveDBData(ProductBasicInfoEntity productBasicInfoEntity) {
        try {
            // Only successful responses that have a product id are cached.
            if (productBasicInfoEntity.isSuccess() && !TextUtils.isEmpty(mPrdId )) {

                // All rows are loaded just to count them. Above 500 rows (for example 501), the
                // first 100 in the returned list are deleted, which leaves 401 before the new row
                // is written.
                List<ProductBasicInfoContent> dblist = dbManager.selector(ProductBasicInfoContent.class).findAll();
                if (dblist!=null && dblist.size()>500){
                    Logger.i(TAG,"saveDBData delete =" + dblist.size() );
                    dbManager.delete(dblist.subList(0,100));
                }


                // Reusing the existing row's id makes update replace the row, so a product never
                // gets a second cached entry.
                ProductBasicInfoContent dbVoOld = dbManager.selector(ProductBasicInfoContent.class).where("requestPrdId", "=", mPrdId).findFirst();
                ProductBasicInfoContent productBasicInfoDBVo = new ProductBasicInfoContent();
                productBasicInfoDBVo.requestPrdId = mPrdId;
                productBasicInfoDBVo.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
				productBasicInfoDBVo.setJsonContent(gson.toJson(productBasicInfoEntity));

                if (dbVoOld != null) {
                    productBasicInfoDBVo.setId(dbVoOld.getId());
                    dbManager.update(productBasicInfoDBVo);
                    Logger.i(TAG,"saveDBData update");
                } else {
                    dbManager.save(productBasicInfoDBVo);
                    Logger.i(TAG,"saveDBData save");
                }
            }
        } catch (DbException e) {
            Logger.e(TAG, "saveDBData DbException = " + e.toString());
        }

    }

    private String getHttpUrl(){
        // LinkedHashMap keeps the query parameters in the order prdId, skuId, skuCode when they
        // are appended to the base URL given to the superclass.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("prdId", mPrdId);
        params.put("skuId", mSkuId);
        params.put("skuCode", mSkuCode);
        String httpUrl = Utils.buildUrlWithParams(url, params);
        Logger.i(TAG,"httpUrl = " + httpUrl);
        return httpUrl;
    }


}
