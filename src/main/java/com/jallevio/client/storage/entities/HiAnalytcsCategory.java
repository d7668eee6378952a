package com.jallevio.client.storage.entities;

/**
 * HiAnalytcsCategory
 * 
 */
public class HiAnalytcsCategory extends HiAnalyticsContent {
    /**
     * @param index
     *            产品列表中的第几个Tab,为整型，为0时不写入
     * @param parentCategory
     *            父分类名字
     * @param ADID
     *            广告位ID
     * @param URL
     *            广告位URL
     * @param location
     *            位置，为-1时不写入
     * @param click
     *            前一个页面点击数
     */
    public HiAnalytcsCategory(int index, String parentCategory, String ADID,
            String URL, int location, String click) {
        super();
        map.clear();

        // Tab index 0 counts as unset and is skipped. Other values go in as an Integer, not as
        // text.
        if (index != 0) {
            map.put(this.index, index);
        }
        if (parentCategory != null) {
            map.put(this.parentCategory, parentCategory);
        }
        if (ADID != null) {
            map.put(this.ADID, ADID);
        }
        if (URL != null) {
            map.put(this.URL, URL);
        }
        // -1 means no location and is skipped. Other values are stored as text, so location 3
        // becomes "3".
        if (location != -1) {
            map.put(this.location, String.valueOf(location));
        }

        this.putClick(click);
    }

    /**
     * @param index
     *            产品列表中的第几个Tab,为整型，为0时不写入
     * @param category
     *            二级分类名字
     * @param parentCategory
     *            父分类名字
     * @param childCategory
     *            子分类名字
     * @param SKU
     *            商品ID
     * @param row
     *            位置行
     * @param column
     *            位置列
     * @param click
     *            前一个页面点击数
     */
    public HiAnalytcsCategory(int index, String category,
            String parentCategory, String childCategory, String SKU, int row,
            int column, String click) {
        super();
        map.clear();

        if (index != 0) {
            map.put(this.index, index);
        }
        if (category != null) {
            map.put(this.category, category);
        }
        if (parentCategory != null) {
            map.put(this.parentCategory, parentCategory);
        }
        if (childCategory != null) {
            map.put(this.childCategory, childCategory);
        }
        if (SKU != null) {
            map.put(this.SKU, SKU);
        }
        // Row and column are always written as text, even when 0. Index, by contrast, is skipped
        // at 0.
        map.put(this.row, String.valueOf(row));
        map.put(this.column, String.valueOf(column));

        this.putClick(click);
    }

    /**
     * 选中分类
     * 
     * @param SKUID
     * @param click
     */
    public HiAnalytcsCategory(String SKUID, String click) {
        super();
        map.clear();
        if (SKUID != null) {
            map.put(this.SKUID, SKUID);
        }

        this.putClick(click);
    }

}
