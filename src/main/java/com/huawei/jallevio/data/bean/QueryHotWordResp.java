/*
 * Holds hot words; with no setter, the list stays null unless filled externally.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

/**
 * QueryHotWordResp
 */
public class QueryHotWordResp {
    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }
}
