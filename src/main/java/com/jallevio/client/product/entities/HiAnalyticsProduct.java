package com.jallevio.client.product.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

/**
 *
 * 商品详情上报商品信息
 */

public class HiAnalyticsProduct extends HiAnalyticsContent {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = 6733679073347945116L;

    /**
     * 构造函数
     *
     * @param productId
     *            String 商品ID
     * @param type
     *            String 商品类型
     * @param position
     *            商品在列表中的位置
     * @param skuCode
     *            skuCode商品SKU编码
     * @param click
     *            是否是点击
     */
    public HiAnalyticsProduct(final String productId, final String type, final String position, final String skuCode, boolean click) {
        // Clear the inherited map first so only this product's keys are sent; a null argument
        // leaves its key out instead of storing null.
        map.clear();
        if (productId != null) {
            map.put("productId", productId);
        }
        if (type != null) {
            map.put("type", type);
        }
        if (position != null) {
            // The key here is the inherited location field, not a literal string.
            map.put(location, position);
        }
        if (skuCode != null) {
            map.put("SKUCode", skuCode);
        }
        // Click is written as "1" only when true; false adds no key.
        if (click) {
            map.put("click", "1");
        }
    }

    /**
     * 商品的点击上报
     *
     * @param productId
     *            String 商品ID, null leaves the key out
     * @param click
     *            点击标记
     */
    public HiAnalyticsProduct(final String productId, final String click) {
        map.clear();
        if (productId != null) {
            map.put("productId", productId);
        }
        putClick(click);
    }

    /**
     * 商品状态的点击上报
     *
     * @param productId
     *            String 商品ID, null leaves the key out
     * @param type
     *            String 商品状态, null leaves the key out
     * @param click
     *            点击标记
     */
    public HiAnalyticsProduct(final String productId, final String type, final String click) {
        this(productId, click);
        if (type != null) {
            map.put("type", type);
        }
    }

    /**
     * 登录状态
     *
     * @param login
     *            登录状态
     */
    public void setLogin(final String login) {
        // A null login leaves any earlier value in place.
        if (login != null) {
            map.put("login", login);
        }
    }
}
