/*
 * Builds analytics payloads for search events, writing search terms or product details into the
 * inherited map under HiAnalyticsContent key names, with click added last through putClick.
 */
package com.jallevio.client.storage.entities;

public class HiAnalytcsSearch extends HiAnalyticsContent {

    /**
     * 搜索
     * @param searchWord
     * @param click
     */
    public HiAnalytcsSearch(String searchWord, String click) {
        super();
        map.clear();
        // Unlike the other constructors, searchWord is written even when null, since HashMap
        // accepts null values, so this key is always present.
        map.put(this.searchWord, searchWord);
        putClick(click);
    }

    /**
     * HiAnalytcsSearch
     * @param productId
     *            产品编号
     * @param productname
     *            产品名
     * @param SKUID
     *            产品序列号
     * @param click
     *            前一个页面点击数
     */
    public HiAnalytcsSearch(String productId, String productname, String SKUID,
            String click) {
        super();
        // Only non-null product details are written; an absent one leaves no key at all.
        if (productId != null) {
            map.put(this.productId, productId);
        }
        if (productname != null) {
            map.put(this.productname, productname);
        }
        if (SKUID != null) {
            map.put(this.SKUID, SKUID);
        }
        putClick(click);
    }

    /**
     * HiAnalytcsSearch
     * 
     * @param searchSort
     *            搜索指定的产品排名
     * @param productId
     *            产品编号
     * @param productname
     *            产品名
     * @param SKUID
     *            产品序列号
     * @param location
     *            位置
     * @param click
     *            前一个页面点击数
     */
    public HiAnalytcsSearch(String searchSort, String productId,
            String productname, String SKUID, String location, String click) {
        super();

        // Each argument gets a key only when non-null, so readers of the map must treat a missing
        // key as an absent value.
        if (searchSort != null) {
            map.put(this.searchSort, searchSort);
        }
        if (productId != null) {
            map.put(this.productId, productId);
        }
        if (productname != null) {
            map.put(this.productname, productname);
        }
        if (SKUID != null) {
            map.put(this.SKUID, SKUID);
        }
        if (location != null) {
            map.put(this.location, location);
        }
        if (productId != null) {
            map.put(this.productId, productId);
        }
        putClick(click);
    }

}
