/*
 * Builds one analytics payload for a recommended product and tags it as either a click or an
 * exposure, depending on the isClick value.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.ProductRecommendEntity;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.monitor.HiAnalyticsContent;

public class HiAnalyticsRecommendProduct extends HiAnalyticsContent {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 6301011280045562590L;

    /**
     * 构造函数
     * @param recommendDetailEntity 推荐商品信息
     * @param index 推荐商品位置
     * @param isClick 为1时上报点击，否则上报曝光
     * @param entity 获取ruleId和sid
     */
    public HiAnalyticsRecommendProduct(PrdRecommendDetailEntity recommendDetailEntity, int index, int isClick, ProductRecommendEntity entity) {
        map.clear();
        String productId = recommendDetailEntity.getProductId();
        String skuCode = recommendDetailEntity.getSkuCode();
        // All keys are added only when both the product id and the SKU code are non-null;
        // otherwise the map stays empty after the clear.
        if (productId != null && skuCode != null) {
            map.put("productId", productId);
            // this.skuCode names the inherited field used as the key, while the local skuCode
            // supplies the value.
            map.put(this.skuCode, skuCode);
            // The index and the click or exposure flags go in as Integer objects, not strings.
            map.put("index", index);
            map.put("ruleId", entity.getRuleId());
            map.put("sId", entity.getSid());
            // Only 1 reports a click; 0, 2 or any other value reports an exposure.
            if (isClick == 1) {
                map.put("click", 1);
            } else {
                map.put("exposure", 1);
            }
        }
    }
}
