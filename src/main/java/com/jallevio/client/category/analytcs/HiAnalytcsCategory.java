/*
 * Builds category-screen analytics payloads in the key/value map inherited from
 * HiAnalyticsContent. Each constructor and setter clears that map first and then puts only the
 * values given, so an object holds one event's fields at a time. A later setter call therefore
 * replaces what a constructor put rather than adding to it. Null strings and numeric arguments
 * equal to their sentinel are left out, and the click flag goes through the inherited putClick.
 * The short log line records which constructor form ran, though two forms share "1" and two share
 * "2".
 */
package com.jallevio.client.category.analytcs;

import com.jallevio.client.monitor.HiAnalyticsContent;

import utils.VmallLog;

/**
 * 分类数据上报
 */
public class HiAnalytcsCategory extends HiAnalyticsContent {

    public HiAnalytcsCategory(String sortValue, String productIdValue, String productnameValue, String SKUCodeValue, String locationValue,
        String isClick) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "1");
        map.clear();
        if (sortValue != null) {
            map.put(sort, sortValue);
        }
        if (productIdValue != null) {
            map.put(productId, productIdValue);
        }
        if (productnameValue != null) {
            map.put(productname, productnameValue);
        }
        if (SKUCodeValue != null) {
            map.put(SKUCode, SKUCodeValue);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        putClick(isClick);
    }
    /**
     * Same as the six-argument form, plus an optional sId value stored under the literal key
     * "sId".
     */
    public HiAnalytcsCategory(String sortValue, String productIdValue, String productnameValue, String SKUCodeValue, String locationValue,
                              String isClick,String sId) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "1");
        map.clear();
        if (sortValue != null) {
            map.put(sort, sortValue);
        }
        if (productIdValue != null) {
            map.put(productId, productIdValue);
        }
        if (sId != null) {
            map.put("sId", sId);
        }
        if (productnameValue != null) {
            map.put(productname, productnameValue);
        }
        if (SKUCodeValue != null) {
            map.put(SKUCode, SKUCodeValue);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        putClick(isClick);
    }

    /**
     * Adds no fields itself; one of the setters can fill the map afterwards.
     */
    public HiAnalytcsCategory() {
        super();
    }

    public HiAnalytcsCategory(String nameValue, String locationValue, String isClick) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "4");
        map.clear();
        if (nameValue != null) {
            map.put(name, nameValue);
        }
        if (locationValue != null) {
            map.put(location, locationValue);
        }
        putClick(isClick);
    }

    /**
     * An index of 0 and a locationValue of -1 mean absent. For example, index 3 with location -1
     * gives an INDEX of "3" and no location. landscapemode is put after the click flag.
     */
    public HiAnalytcsCategory(int index, String parentCategoryValue, String adId, String url, int locationValue, String isClick,
        String landscapemodeValue) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "2");
        map.clear();
        if (index != 0) {
            map.put(INDEX, String.valueOf(index));
        }
        if (parentCategoryValue != null) {
            map.put(parentCategory, parentCategoryValue);
        }
        if (adId != null) {
            map.put(ADID, adId);
        }
        if (url != null) {
            map.put(URL, url);
        }
        if (locationValue != -1) {
            map.put(location, String.valueOf(locationValue));
        }
        putClick(isClick);
        if (landscapemodeValue != null) {
            map.put(landscapemode, landscapemodeValue);
        }
    }

    /**
     * Row and column are always written, even when zero; only an index of 0 and null strings are
     * omitted.
     */
    public HiAnalytcsCategory(int index, String categoryValue, String parentCategoryValue, String childCategoryValue, String SKUValue,
        int rowValue, int columnValue, String isClick, String landscapemodeValue) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "2");
        map.clear();
        if (index != 0) {
            map.put(INDEX, String.valueOf(index));
        }
        if (categoryValue != null) {
            map.put(category, categoryValue);
        }
        if (parentCategoryValue != null) {
            map.put(parentCategory, parentCategoryValue);
        }
        if (childCategoryValue != null) {
            map.put(childCategory, childCategoryValue);
        }
        if (SKUValue != null) {
            map.put(SKU, SKUValue);
        }
        map.put(row, String.valueOf(rowValue));
        map.put(column, String.valueOf(columnValue));
        putClick(isClick);
        if (landscapemodeValue != null) {
            map.put(landscapemode, landscapemodeValue);
        }
    }

    /**
     * Row and column are always written here too, whatever their value.
     */
    public HiAnalytcsCategory(String SKUValue, int rowValue, int columnValue, String isClick, String landscapemodeValue, String flowIdValue,
        String traceIdValue) {
        VmallLog.INSTANCE.i("HiAnalytcsCategory", "3");
        map.clear();
        if (SKUValue != null) {
            map.put(SKU, SKUValue);
        }
        if (landscapemodeValue != null) {
            map.put(landscapemode, landscapemodeValue);
        }
        if (flowIdValue != null) {
            map.put(flowId, flowIdValue);
        }
        if (traceIdValue != null) {
            map.put(traceId, traceIdValue);
        }
        map.put(row, String.valueOf(rowValue));
        map.put(column, String.valueOf(columnValue));
        putClick(isClick);
    }

    /**
     * Clears the map, so any fields from the constructor are dropped, and no click flag is put.
     * The load type goes under the literal key "load".
     */
    public void setListInfo(String listidValue, String listnameValue, String loadType) {
        map.clear();
        if (listidValue != null) {
            map.put(listid, listidValue);
        }
        if (listnameValue != null) {
            map.put(listname, listnameValue);
        }
        if (loadType != null) {
            map.put("load", loadType);
        }
    }

    /**
     * Leaves only the load key, or an empty map when loadType is null.
     */
    public void setLoadState(String loadType) {
        map.clear();
        if (loadType != null) {
            map.put("load", loadType);
        }
    }

    /**
     * Replaces the whole map with the sort value and the click flag.
     */
    public void setSortClick(String sortValue, String isClick) {
        map.clear();
        if (sortValue != null) {
            map.put(sort, sortValue);
        }
        putClick(isClick);
    }
}
