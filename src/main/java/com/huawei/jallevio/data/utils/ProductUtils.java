/*
 * Looks up a SKU by its id in a product's basic info.
 */
package com.huawei.jallevio.data.utils;

import com.huawei.jallevio.data.bean.ProductBasicInfoEntity;
import com.huawei.jallevio.data.bean.SkuInfo;

import java.util.ArrayList;

public class ProductUtils {

    /**
     * get Basic product info for sku.
     */
    public static SkuInfo getRightBasicSkuInfo(String skuId, ProductBasicInfoEntity basicInfo) {
        ArrayList<SkuInfo> skus = basicInfo.obtainSkuList();
        SkuInfo curSku = null;
        if ((skus == null) || (skus.size() == 0)) {
            return curSku;
        }
        // Linear scan that returns the first non-null SKU whose id equals skuId, or null when none
        // matches; skuId must not be null once a non-null entry is reached.
        for (int i = 0;i < skus.size();i++) {
            SkuInfo tempSku = skus.get(i);
            if (tempSku != null && skuId.equals(tempSku.getSkuId())) {
                curSku = tempSku;
                break;
            }
        }
        return curSku;
    }

}
