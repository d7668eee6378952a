/*
 * Loads a product's basic information, trying the server first and a local cache table as
 * fallback, then posts one ProductBasicInfoEntity on EventBus. The constructor builds the full
 * query URL from the map and keeps prdId and skuCode, which serve as the cache key and to tag the
 * result. saveDBData caches a parsed server response that reports success. If the request or the
 * parse fails, getDBData reads the cached JSON for the same prdId instead. Each run posts exactly
 * one event: the entity from either source, or a new empty entity when both fail, tagged in every
 * case with the requested prdId and skuCode.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.DateUtil;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.ProductBasicInfoContent;
import com.jallevio.client.product.entities.ProductBasicInfoEntity;
import com.jallevio.client.product.entities.SkuInfo;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 获取商品基本信息.
 *
 */
public class PrdInfoRunnable extends BaseRunnable {

    private static final String TAG = "PrdInfoRunnable";
    /**
     * 商品编码.
     */
    private String mPrdId;
    /**
     * skuCode.
     */
    private String mSkuCode;

    /**
     * PrdInfoRunnable
     *
     * @param context context
     * @param map     参数
     */
    public PrdInfoRunnable(Context context, Map<String, String> map) {
        super(context, Utils.buildUrlWithParams("https://mw.shop.example/product/getPrdInfoNew.json", map));
        this.mPrdId = map.get("prdId");
        // map must not be null. Missing prdId or skuCode keys leave these fields null, and a null
        // mPrdId disables caching because of the empty check in saveDBData.
        this.mSkuCode = map.get("skuCode");
    }

    /**
     * 获取商品基本信息.
     *
     * @return ProductBasicInfoEntity 商品基本信息
     */
    private ProductBasicInfoEntity getDBData() {
        ProductBasicInfoEntity entity = null;
        try {
            ProductBasicInfoContent productBasicInfoContent = dbManager.selector(ProductBasicInfoContent.class)
                .where("requestPrdId", "=", mPrdId).findFirst();
            String contentString = null;
            if (productBasicInfoContent != null && !TextUtils.isEmpty(productBasicInfoContent.getJsonContent())) {
                contentString = productBasicInfoContent.getJsonContent();
            }
            // A missing row or empty stored JSON gives null without any parse attempt.
            entity = (!TextUtils.isEmpty(contentString)) ? gson.fromJson(contentString, ProductBasicInfoEntity.class) : null;
        } catch (DbException e) {
            LogMaker.error(TAG, "getDBData DbException = " + e.toString());
        } catch (JsonSyntaxException e1) {
            LogMaker.error(TAG, "JsonSyntaxException = " + e1.toString());
        } finally {
            // Returning from finally means any exception thrown in the try, whether caught or not,
            // ends with returning the current entity, which is null unless parsing finished.
            return entity;
        }
    }

    /**
     * 获取商品基本信息.
     *
     * @return ProductBasicInfoEntity 商品基本信息
     */
    private ProductBasicInfoEntity getHttpData() {
        //2.发送请求，获取服务器返回结果
        String prdInfoJson = BaseHttpManager.synGet(url, String.class, Utils.getCallerClazzName(TAG));
        LogMaker.debug(TAG, "json " + prdInfoJson);

        //  a)	数据请求成功后，BaseHttpManager.synGet返回可解析的json串
        if (!TextUtils.isEmpty(prdInfoJson)) {
            try {
                //b)	解析json串为GSON实体类
                return gson.fromJson(prdInfoJson, ProductBasicInfoEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    /**
     * 存入数据库.
     *
     * @param entity 商品基本信息实体
     */
    private void saveDBData(ProductBasicInfoEntity entity) {
        try {
            // Only successful responses are cached. An error reply is still posted by getData but
            // never overwrites a cached copy.
            if (entity.isSuccess() && !TextUtils.isEmpty(mPrdId)) {
                List<ProductBasicInfoContent> list = dbManager.selector(ProductBasicInfoContent.class).findAll();
                // Eviction: with more than 500 rows, the first 100 from findAll are deleted first;
                // for example, 600 rows become 500 before this write.
                if (list != null && list.size() > 500) {
                    LogMaker.debug(TAG, "saveDBData delete =" + list.size());
                    dbManager.delete(list.subList(0, 100));
                }
                ProductBasicInfoContent contentEntity = dbManager.selector(ProductBasicInfoContent.class)
                    .where("requestPrdId", "=", mPrdId).findFirst();
                ProductBasicInfoContent productBasicInfoContent = new ProductBasicInfoContent();
                // Keyed by the requested prdId rather than by anything in the response, which
                // matches the lookup in getDBData.
                productBasicInfoContent.requestPrdId = mPrdId;
                productBasicInfoContent.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
                productBasicInfoContent.setJsonContent(gson.toJson(entity));
                if (contentEntity != null) {
                    // Carrying over the existing id makes this an update, keeping one row per
                    // prdId.
                    productBasicInfoContent.setId(contentEntity.getId());
                    dbManager.update(productBasicInfoContent);
                    LogMaker.debug(TAG, "saveDBData update");
                } else {
                    dbManager.save(productBasicInfoContent);
                    LogMaker.debug(TAG, "saveDBData save");
                }
            }
        } catch (DbException e2) {
            LogMaker.error(TAG, "saveDBData DbException = " + e2.toString());
        }
    }

    /**
     * 获取数据.
     */
    @Override
    public void getData() {
        ProductBasicInfoEntity entity = getHttpData();
        if (entity == null) {
            entity = getDBData();
        } else {
            saveDBData(entity);
        }
        if (entity != null) {
            List<SkuInfo> skuList = entity.obtainSkuList();
            if (!BaseUtils.isListEmpty(skuList)) {
                // Each SKU's extend and accident lists are read through their getters and written
                // back through their setters before posting, so anything those accessors compute
                // ends up stored in the fields.
                for (SkuInfo info : skuList) {
                    info.setExtendPrdList(info.getExtendPrdList());
                    info.setAccidentPrdList(info.getAccidentPrdList());
                }
            }
        } else {
            // When neither source has data, a new empty entity is posted so subscribers still
            // receive an event for this request.
            entity = new ProductBasicInfoEntity();
        }
        entity.setRequest(mPrdId, mSkuCode);
        EventBus.getDefault().post(entity);
    }
}
