package com.jallevio.client.storage.entities;

/**
 * Product list and virtual purchase events.
 */
public class HiAnalyticsProduct extends HiAnalyticsContent {

    /**
     * 产品列表
     * 
     * @param productId
     *            产品编号
     * @param row
     *            位置行
     * @param column
     *            位置列
     * @param click
     *            前一个页面点击数
     */
    public HiAnalyticsProduct(String productId, int row, int column,
            String click) {
        super();
        map.clear();

        if (productId != null) {
            map.put(this.productId, productId);
        }
        // Row and column are always written as text. Row 2 and column 0 give "2" and "0".
        map.put(this.row, String.valueOf(row));
        map.put(this.column, String.valueOf(column));
        this.putClick(click);
    }

    /**
     * 虚拟产品购买
     * 
     * @param buttonName
     *            闪购按钮名称 （没有buttonName则为空）
     * @param SKUCode
     *            选择SKU
     * @param bindId
     *            已选择捆绑产品ID
     * @param click
     *            前一个页面点击数
     */
    public HiAnalyticsProduct(String buttonName, String SKUCode, String bindId,
            String click) {
        super();
        map.clear();

        if (buttonName != null) {
            map.put(this.buttonName, buttonName);
        }
        if (SKUCode != null) {
            // SKUCode and bindId use the shared static keys, the same ones HiAnalytcsCart writes.
            map.put(HiAnalyticsContent.SKUCode, SKUCode);
        }
        if (bindId != null) {
            map.put(HiAnalyticsContent.bindId, bindId);
        }
        this.putClick(click);
    }

}
