/*
 * Loads image data for a product and its SKU, posting a cached copy first and then the server
 * result on EventBus. getData reads the cached ProductDetailImgContent JSON for prdId, skipping
 * this when prdId is empty, and posts it if present. It then runs a synchronous GET on the URL
 * built in the constructor. A parsed server response is cached when it reports success and prdId
 * is set. If the request or parse fails, a new empty ProductSkuImgEntity is posted instead, so
 * subscribers can receive up to two events in one run, each tagged with the requested prdId and
 * skuCode.
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.DateUtil;
import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.utils.Utils;
import com.jallevio.client.common.manager.BaseRunnable;
import com.jallevio.client.product.entities.ProductDetailImgContent;
import com.jallevio.client.product.entities.ProductSkuImgEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * 获取商品图片.
 *
 */
public class PrdPhotosRunnable extends BaseRunnable {

    /**
     * 打印标签.
     */
    private static final String TAG = "PrdPhotosRunnable";
    /**
     * 商品编码.
     */
    private String mPrdId;
    /**
     * skuCode.
     */
    private String mSkuCode;

    /**
     * 构造方法.
     *
     * @param context context
     * @param map     参数
     */
    public PrdPhotosRunnable(Context context, Map<String, String> map) {
        super(context, Utils.buildUrlWithParams("https://mw.shop.example/product/getPrdPhotos.json", map));
        this.mPrdId = map.get("prdId");
        // The same map supplies the URL query, the cache key and the tags that postData sets.
        this.mSkuCode = map.get("skuCode");
    }

    /**
     * 获取本地图片信息.
     *
     * @return ProductSkuImgEntity 图片信息实体.
     */
    private ProductSkuImgEntity getDBData() {
        ProductSkuImgEntity entity = null;
        try {
            ProductDetailImgContent productDetailImgContent = dbManager.selector(ProductDetailImgContent.class)
                .where("requestPrdId", "=", mPrdId).findFirst();
            String contentString = null;
            if (productDetailImgContent != null && !TextUtils.isEmpty(productDetailImgContent.getJsonContent())) {
                contentString = productDetailImgContent.getJsonContent();
            }
            // A missing row or empty JSON gives null, and postData then posts nothing for the
            // cache step.
            entity = (!TextUtils.isEmpty(contentString)) ? gson.fromJson(contentString, ProductSkuImgEntity.class) : null;
        } catch (DbException e) {
            LogMaker.error(TAG, "getDBData DbException = " + e.toString());
        } catch (JsonSyntaxException e1) {
            LogMaker.error(TAG, "JsonSyntaxException = " + e1.toString());
        } finally {
            // Returning from finally makes every path, including uncaught runtime exceptions from
            // the try, return the current entity, which is null unless parsing finished.
            return entity;
        }
    }

    /**
     * 获取接口图片信息.
     *
     * @return ProductSkuImgEntity 图片信息实体.
     */
    private ProductSkuImgEntity getHttpData() {
        //1.	数据请求中，获取返回值
        String realValue = BaseHttpManager.synGet(url, String.class, Utils.getCallerClazzName(TAG));
        //a)	数据请求成功后，BaseHttpManager.synGet返回可解析的json串
        if (!TextUtils.isEmpty(realValue)) {
            //2.	开始解析json串成为GSON实体类并存储在localPhotos中
            try {
                // A parse error is logged and null is returned, and getData then posts an empty
                // entity instead.
                ProductSkuImgEntity localPhotos = gson.fromJson(realValue, ProductSkuImgEntity.class);
                return localPhotos;
            } catch (JsonSyntaxException e) {
                LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        return null;
    }

    /**
     * 发送数据到订阅者.
     *
     * @param entity 图片信息实体.
     */
    private void postData(ProductSkuImgEntity entity) {
        if (entity != null) {
            // Tags every posted entity, whether cached or fresh, with this request's prdId and
            // skuCode so subscribers can match it to their request.
            entity.setRequest(mPrdId, mSkuCode);
            EventBus.getDefault().post(entity);
        }
    }

    /**
     * 存入本地数据库.
     *
     * @param entity 图片信息实体.
     */
    private void saveDBData(ProductSkuImgEntity entity) {
        try {
            // An unsuccessful reply is still posted by getData but never replaces the cached copy.
            if (entity.isSuccess() && !TextUtils.isEmpty(mPrdId)) {
                List<ProductDetailImgContent> list = dbManager.selector(ProductDetailImgContent.class).findAll();
                // With 501 cached rows, the first 100 returned by findAll are deleted, leaving 401
                // before this row is saved or updated.
                if (list != null && list.size() > 500) {
                    LogMaker.debug(TAG, "saveDBData delete =" + list.size());
                    dbManager.delete(list.subList(0, 100));
                }
                ProductDetailImgContent contentEntity = dbManager.selector(ProductDetailImgContent.class)
                    .where("requestPrdId", "=", mPrdId).findFirst();
                ProductDetailImgContent productDetailImgContent = new ProductDetailImgContent();
                productDetailImgContent.setRequestPrdId(mPrdId);
                productDetailImgContent.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
                productDetailImgContent.setJsonContent(gson.toJson(entity));
                if (contentEntity != null) {
                    // Reusing the existing id makes this an update, so each prdId keeps a single
                    // row.
                    productDetailImgContent.setId(contentEntity.getId());
                    dbManager.update(productDetailImgContent);
                    LogMaker.debug(TAG, "saveDBData update");
                } else {
                    dbManager.save(productDetailImgContent);
                    LogMaker.debug(TAG, "saveDBData save");
                }
            }
        } catch (DbException e2) {
            LogMaker.error(TAG, "saveDBData DbException = " + e2.toString());
        }
    }

    /**
     * 商品界面图片加载.
     */
    @Override
    public void getData() {

        // 1.本地数据库拿数据
        if (!TextUtils.isEmpty(mPrdId)) {
            // The cached copy is posted before the synchronous request starts, so it reaches
            // subscribers ahead of the server result.
            ProductSkuImgEntity localPhotoEntity = getDBData();
            postData(localPhotoEntity);
        }

        // 2.发送请求，获取服务器返回结果
        ProductSkuImgEntity productSkuImgEntity = getHttpData();

        if (productSkuImgEntity != null) {
            saveDBData(productSkuImgEntity);
        } else {
            // On failure an empty entity is still posted after any cached one, so subscribers get
            // a second event carrying only the request tags even when the network step failed.
            productSkuImgEntity = new ProductSkuImgEntity();
        }

        // 3.发送结果到订阅者
        postData(productSkuImgEntity);
    }
}
