/*
 * Loads a product's bundle information and posts it on EventBus, with a local database as a
 * fallback cache. The GET URL is built once in the constructor from the whole params map. getData
 * tries the network first. A parsed reply is saved to the cache, and a null network result is
 * replaced by the cached row for the same product id. Any non-null result has the requested
 * product and SKU ids attached before it is posted; if both sources give nothing, no event is
 * posted. The cache table is trimmed by 100 rows once it holds more than 500.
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
import com.jallevio.client.product.entities.ProductBasicPackageContent;
import com.jallevio.client.product.entities.ProductBundleInfosEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.ex.DbException;

/**
 * @ClassName: PrdBundleRunnable 基础套餐
 */
public class PrdBundleRunnable extends BaseRunnable {
    private static final String TAG = "PrdBundleRunnable";

    private String mPrdId = "";// 商品id
    private String mSkuCode = "";//商品版本id

    /**
     * @param context 上下文环境。
     * @param params  请求参数。
     */
    public PrdBundleRunnable(Context context, Map<String, String> params) {
        // Every entry of params, not only prdId and skuCode, ends up in the query string.
        super(context, Utils.buildUrlWithParams("https://mw.shop.example/product/getPrdCombInfoNew.json", params));
        // Map.get returns null for a missing key, so these fields can become null despite their
        // empty-string defaults.
        this.mPrdId = params.get("prdId");
        this.mSkuCode = params.get("skuCode");
    }

    @Override
    public void getData() {
        ProductBundleInfosEntity productBundle = getHttpData();
        if (productBundle == null) {// 如果加载不到网络数据，即从DB获取数据
            productBundle = getDBData();
        } else {// 如果加载网络数据成功，保存或更新数据库数据
            saveDBData(productBundle);
        }
        if (productBundle != null) {
            //加载数据成功，需要给一下请求参数
            productBundle.setRequest(mPrdId, mSkuCode);
            // Subscribers receive an event only when the network or the cache produced an entity.
            EventBus.getDefault().post(productBundle);
        }

    }

    /**
     * getHttpData
     *
     * @return ProductBundleInfosEntity
     */
    private ProductBundleInfosEntity getHttpData() {
        ProductBundleInfosEntity productBundleInfosEntity = null;
        // The refer value passed to the GET is derived from TAG.
        String refer = com.jallevio.client.utils.Utils.getCallerClazzName(TAG);
        String res = BaseHttpManager.synGet(url, String.class, refer);

        try {
            if (!TextUtils.isEmpty(res)) {
                // A parse failure is logged and leaves null, which makes getData fall back to the
                // database.
                productBundleInfosEntity = gson.fromJson(res, ProductBundleInfosEntity.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JsonSyntaxException = " + e.toString());
        }
        return productBundleInfosEntity;
    }

    /**
     * getDBData
     *
     * @return ProductBundleInfosEntity
     */
    private ProductBundleInfosEntity getDBData() {
        ProductBundleInfosEntity productBundleInfosEntity = null;
        try {
            // The cache is looked up by product id only, so different SKUs of the same product
            // share one row.
            ProductBasicPackageContent temp = dbManager.selector(ProductBasicPackageContent.class)
                    .where("requestPrdId", "=", mPrdId).findFirst();
            // A row with no stored JSON counts as a cache miss.
            if (temp != null && !TextUtils.isEmpty(temp.getJsonContent())) {
                productBundleInfosEntity = gson.fromJson(
                        temp.getJsonContent(), ProductBundleInfosEntity.class);
            }
        } catch (DbException e) {
            LogMaker.error(TAG, "getDBData DbException = " + e.toString());
        } catch (JsonSyntaxException e) {
            LogMaker.error(TAG, "JsonSyntaxException " + e.toString());
        } catch (Throwable throwable) {
        }

        return productBundleInfosEntity;
    }

    /**
     * saveDBData
     *
     * @param requestEntity RequestEntity
     */
    private void saveDBData(ProductBundleInfosEntity requestEntity) {
        try {
            // Only replies with isSuccess true and a non-empty product id are cached; an
            // unsuccessful reply is still posted by getData but not stored.
            if (requestEntity.isSuccess() && !TextUtils.isEmpty(mPrdId)) {
                List<ProductBasicPackageContent> temps = dbManager
                        .selector(ProductBasicPackageContent.class).findAll();
                // Example: with 501 rows, the first 100 rows returned by findAll are deleted,
                // leaving 401 before the write below; at exactly 500 rows nothing is deleted.
                if (null != temps && temps.size() > 500) {
                    LogMaker.debug(TAG, "saveDBData delete =" + temps.size());
                    int length = 100;
                    dbManager.delete(temps.subList(0, length));
                }
                ProductBasicPackageContent module = dbManager
                        .selector(ProductBasicPackageContent.class)
                        .where("requestPrdId", "=", mPrdId)
                        .findFirst();
                // A new object is built every time; on the update path it takes the existing row's
                // id so dbManager.update overwrites that row instead of adding one.
                ProductBasicPackageContent temp = new ProductBasicPackageContent();
                temp.requestPrdId = mPrdId;
                temp.setUpdateTime(DateUtil.formatDateTime(System.currentTimeMillis()));
                // The whole reply is stored as JSON, which getDBData parses back into the same
                // entity type.
                temp.setJsonContent(gson.toJson(requestEntity));
                if (module != null) {
                    temp.setId(module.getId());
                    dbManager.update(temp);
                    LogMaker.debug(TAG, "saveDBData update");
                } else {
                    dbManager.save(temp);
                    LogMaker.debug(TAG, "saveDBData save");
                }
            }
        } catch (DbException e) {
            // Database errors are only logged; getData still posts the network entity.
            LogMaker.error(TAG, "saveDBData DbException = " + e.toString());
        }
    }

}
