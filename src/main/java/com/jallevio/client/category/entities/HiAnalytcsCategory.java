/*
 * Builds analytics payloads for category screens by filling the inherited map with only the fields
 * that were supplied. Each constructor first clears map, so only the values it puts remain. It
 * then skips null strings and the sentinel values index 0 and location -1. Row and column, where
 * taken, are always written. The click value always goes through the inherited putClick.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.HiAnalyticsContent;

public class HiAnalytcsCategory extends HiAnalyticsContent {
    public HiAnalytcsCategory(String skuId, String click) {
        map.clear();
        if (skuId != null) map.put(this.SKUID, skuId);
        putClick(click);
    }

    public HiAnalytcsCategory(int index, String parentCategory, String adid, String url, int location, String click, String landscapemode) {
        map.clear();
        // An index of 0 counts as absent; the index is stored as an int, while location below is
        // converted to a String.
        if (index != 0)
            map.put(this.index, index);
        if (parentCategory != null)
            map.put(this.parentCategory, parentCategory);
        if (adid != null)
            map.put(this.ADID, adid);
        if (url != null) {
            map.put(this.URL, url);
        }
        // A location of -1 counts as absent; any other value, including 0, is stored as its
        // decimal text.
        if (location != -1)
            map.put(this.location, String.valueOf(location));
        putClick(click);
        if (landscapemode != null) {
            map.put(this.landscapemode, landscapemode);
        }
    }

    public HiAnalytcsCategory(int index, String category, String parentCategory, String childCategory, String sku, int row, int column, String click, String landscapemode) {
        map.clear();
        if (index != 0)
            map.put(this.index, index);
        if (category != null)
            map.put(this.category, category);
        if (parentCategory != null)
            map.put(this.parentCategory, parentCategory);
        if (childCategory != null)
            map.put(this.childCategory, childCategory);
        if (sku != null)
            map.put(this.SKU, sku);
        // Row and column are written unconditionally, even when 0 or negative, as decimal strings;
        // for example, row 3 becomes "3".
        map.put(this.row, String.valueOf(row));
        map.put(this.column, String.valueOf(column));
        putClick(click);
        if (landscapemode != null) {
            map.put(this.landscapemode, landscapemode);
        }
    }
    /**
     * This variant takes no index or category fields; instead it adds flow and trace ids when they
     * are non-null.
     */
    public HiAnalytcsCategory(String sku,int row, int column, String click, String landscapemode, String flowId, String traceId){
        map.clear();
        if (sku != null)
            map.put(this.SKU, sku);
        if (landscapemode != null) {
            map.put(this.landscapemode, landscapemode);
        }
        if (flowId != null) {
            map.put(this.flowId, flowId);
        }
        if (traceId != null) {
            map.put(this.traceId, traceId);
        }
        map.put(this.row, String.valueOf(row));
        map.put(this.column, String.valueOf(column));
        putClick(click);
    }
}
