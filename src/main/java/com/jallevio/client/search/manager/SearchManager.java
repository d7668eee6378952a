/*
 * Extracts activity hot words from a hot word response into a map from each word to its activity
 * URL.
 */
package com.jallevio.client.search.manager;

import com.huawei.jallevio.data.bean.HotWord;
import com.huawei.jallevio.data.bean.QueryHotWordResp;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger2;
import com.jallevio.client.framework.utils.BaseUtils;

public class SearchManager {

    public SearchManager() {
        Logger2.logger.info("SearchManager", "SearchManager");
    }

    /**
     * Keeps only words with isActivityWords equal to 1 and non-empty text. A null response or an
     * empty list gives a new empty map. A repeated word keeps the URL of its last occurrence.
     */
    public static Map<String, String> obtainActivityWords(QueryHotWordResp queryHotWordResp) {
        Logger2.logger.info("SearchManager", "obtainActivityWords");
        if(queryHotWordResp == null || BaseUtils.isListEmpty(queryHotWordResp.getHotWordList())) {
            return new HashMap<String, String>();
        }
        Map<String, String> keyWords = new HashMap<String, String>();
        for(HotWord hotWord : queryHotWordResp.getHotWordList()) {
            if(hotWord.getIsActivityWords() == 1 && !BaseUtils.isEmpty(hotWord.getWord())) {
                keyWords.put(hotWord.getWord(), hotWord.getActivityUrl());
            }
        }
        return keyWords;
    }

}
