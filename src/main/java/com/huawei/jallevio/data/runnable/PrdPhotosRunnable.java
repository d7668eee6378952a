/*
 * Loads photo data for a product and SKU, first from a local table cache and then from the
 * network. getData posts the cached entity on EventBus when a prdId is present and a stored row
 * parses, then always starts an HTTP GET. dealHttpResponse parses the reply and stores successful
 * results in the table keyed by requestPrdId. It then posts the result, or an empty entity when
 * parsing fails. A subscriber can therefore receive two posts per call, cached first and fresh
 * second, each tagged with the prdId and skuCode through setRequest.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.utils.DateUtil;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ProductDetailImgContent;
import com.huawei.jallevio.data.bean.ProductSkuImgEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;
import org.xutils.http.HttpMethod;

/**
 * 获取 SKu 轮播图的接口
 *
 */
public class PrdPhotosRunnable extends BaseCallbackRunnable {
    private static final String TAG = "PrdPhotosRunnable";

    /**
     * Taken from the prdId request parameter; when empty, the cache is neither read nor written.
     */
    private String mPrdId = null;

    private String mSkuCode = null;

    public PrdPhotosRunnable(Context context, Map<String, String> builder) {
        super(context, Utils.buildUrlWithParams("https://mw.shop.example/product/getPrdPhotos.json", builder));
        mPrdId = builder.get("prdId");
        mSkuCode = builder.get("skuCode");
    }

    @Override
    public void getData() {
        // The cache is read synchronously before the request starts, so cached data can be shown
        // before the network reply arrives.
        if (!TextUtils.isEmpty(mPrdId)) {
            ProductSkuImgEntity now3dEntity = getDBData();
            postData(now3dEntity);
        }
        httpRequest();
    }

    /**
     * Does nothing for null, so a cache miss posts nothing.
     */
    private void postData(ProductSkuImgEntity now3dEntity) {
        if (now3dEntity != null) {
            now3dEntity.setRequest(mPrdId, mSkuCode);
            EventBus.getDefault().post(now3dEntity);
        }
    }

    @Override
    public void httpRequest() {
        // This object is passed as the callback handed to requestHasCache.
        BaseHttpManager.requestHasCache(HttpMethod.GET, null, url,
                                        Utils.getCallerClazzName(TAG),
                                        3000L, this);
    }

    @Override
    public void dealHttpResponse(String httpResponse) {
        ProductSkuImgEntity httpResult = null;
        if (!TextUtils.isEmpty(httpResponse)) {
            try {
                httpResult = gson.fromJson(httpResponse, ProductSkuImgEntity.class);
            } catch (JsonSyntaxException e) {
                Logger.e(TAG, "JsonSyntaxException = " + e.toString());
            }
        }
        if (httpResult != null) {
            saveDBData(httpResult);
        } else {
            // An empty entity is posted when parsing fails, so subscribers still get an answer.
            httpResult = new ProductSkuImgEntity();
        }
        postData(httpResult);
    }

    /**
     * Returns null when there is no row, the stored JSON is empty, the database fails or the JSON
     * is malformed.
     */
    private ProductSkuImgEntity getDBData() {
        ProductDetailImgContent now3dContent = null;
        ProductSkuImgEntity dbResult = null;
        try {
            now3dContent =
                    dbManager.selector(ProductDetailImgContent.class).where("requestPrdId", "=", mPrdId).findFirst();
            boolean isPrdPhotoNotNull = now3dContent != null && !TextUtils.isEmpty(now3dContent.getJsonContent());
            if (isPrdPhotoNotNull) {
                dbResult = gson.fromJson(now3dContent.getJsonContent(), ProductSkuImgEntity.class);
            }
        } catch (DbException e) {
            Logger.e(TAG, "getDBData DbException = " + e.toString());
        } catch (JsonSyntaxException e) {
            Logger.e(TAG, "JsonSyntaxException = " + e.toString());
        }
        return dbResult;
    }

    private void saveDBData(ProductSkuImgEntity httpResult) {
        try {
            // Only successful results are cached; unsuccessful ones are still posted by
            // dealHttpResponse.
            if (httpResult.isSuccess() && !TextUtils.isEmpty(mPrdId)) {
                List<ProductDetailImgContent> dblist = dbManager.selector(ProductDetailImgContent.class).findAll();
                // trim the oldest cached entries once the table grows too large
                if (dblist != null && dblist.size() > 500) {
                    Logger.i(TAG, "saveDBData delete =" + dblist.size());
                    // Deletes the first 100 rows in findAll order; for example, a table of 501
                    // rows drops to 401 before the new row is written.
                    dbManager.delete(dblist.subList(0, 100));
                }
                ProductDetailImgContent prdContent = dbManager.selector(ProductDetailImgContent.class).where(
                        "requestPrdId", "=", mPrdId).findFirst();

                ProductDetailImgContent prdPhotoContent = new ProductDetailImgContent();
                prdPhotoContent.setRequestPrdId(mPrdId);
                prdPhotoContent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
                prdPhotoContent.setJsonContent(gson.toJson(httpResult));
                if (prdContent != null) {
                    // Reusing the existing row's id lets update overwrite that row instead of
                    // adding a second one for the same prdId.
                    prdPhotoContent.setId(prdContent.getId());
                    dbManager.update(prdPhotoContent);
                    Logger.i(TAG, "saveDBData update");
                } else {
                    dbManager.save(prdPhotoContent);
                    Logger.i(TAG, "saveDBData save");
                }
            }
        } catch (DbException e) {
            Logger.e(TAG, "saveDBData DbException = " + e.toString());
        }
    }

}
