/*
 * Builds the exposure event for one recommended item on the smart search screen. It stores the
 * non-null arguments under product keys and always marks exposure as "1".
 */
package com.jallevio.client.search.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

/**
 * 智能搜索界面推荐曝光事件监控对象
 * 
 */
public class HiAnalytcsSearchRecommend extends HiAnalyticsContent {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8415007181972865146L;

    /**
     * Arguments map by position: the first goes under searchWord, the second under SKUCode, the
     * third under productId, the fourth under ruleId and the fifth under sId.
     */
    public HiAnalytcsSearchRecommend(String searchResultNumType, String type,
        String pageIDs, String searchWord1, String search) {
        map.clear();
        if (searchResultNumType != null) {
            map.put(HiAnalytcsSearchRecommend.searchWord, searchResultNumType);
        }
        if (pageIDs != null) {
            map.put("productId", pageIDs);
        }
        if (type != null) {
            map.put(SKUCode, type);
        }
        if (search != null) {
            map.put("sId", search);
        }
        if (searchWord1 != null) {
            map.put("ruleId", searchWord1);
        }
        map.put("exposure", "1");

    }
}
