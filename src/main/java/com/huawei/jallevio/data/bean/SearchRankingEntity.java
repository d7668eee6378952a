package com.huawei.jallevio.data.bean;

import com.huawei.vmall.data.bean.SearchRankingModel;

import java.util.List;

/**
 * SearchRankingEntity: the hot search ranking list and the search id it was served under.
 */
public class SearchRankingEntity {
    private List<SearchRankingModel> resultList;

    private String sid;

    public List<SearchRankingModel> getResultList() {
        return resultList;
    }

    public String getSid() {
        return sid;
    }
}
