package com.jallevio.client.monitor;

public class HiAnalytcsCategory extends HiAnalyticsContent {
    private static final long serialVersionUID = 1L;

    public HiAnalytcsCategory() {
        super();
    }

    /**
     * Product click in a category list: sort, product, 1-based position, click flag, and the list's
     * sid and ruleId. Null values are left out.
     */
    public HiAnalytcsCategory(String sortValue, String productIdValue, String productName, String skuCodeValue,
        String locationValue, String isClick, String sid, String ruleId) {
        map.clear();
        putIfNotNull("sort", sortValue);
        putIfNotNull("productId", productIdValue);
        putIfNotNull("productName", productName);
        putIfNotNull(skuCode, skuCodeValue);
        putIfNotNull(location, locationValue);
        putIfNotNull("sid", sid);
        putIfNotNull("ruleId", ruleId);
        putClick(isClick);
    }

    /**
     * Category list opened: its id, its name and the load flag, replacing earlier keys.
     */
    public void setHiAnalytcs(String listId, String listName, String load) {
        map.clear();
        putIfNotNull("listid", listId);
        putIfNotNull("listname", listName);
        putIfNotNull("load", load);
    }

    /**
     * Sort tab clicked: the sort key and the click flag, replacing earlier keys.
     */
    public void categoryListCategoryClick(String sortValue, String isClick) {
        map.clear();
        putIfNotNull("sort", sortValue);
        putClick(isClick);
    }

    private void putIfNotNull(String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
    /**
     * Clears earlier keys, so after each call the map holds at most the load entry.
     */
    public void setHiAnalytcs(String load) {
        map.clear();
        if (load != null) {
            map.put("load", load);
        }
    }
}
