/*
 * Carries the share-profit answer on top of ResponseBean: a list of ShareProfitVoListBean entries,
 * a CpsUserInfoBean and the rule text as one string. The three fields are plain references with
 * accessors. Each is null until set, and the list is kept as given, with no copying or ordering.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * ShareProfit：字段为调用方读写的服务端 JSON 字段
 */
public class ShareProfit extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ShareProfitVoListBean> shareProfitVoList;

    private CpsUserInfoBean cpsUserInfo;

    private String shareProfitRule;

    public List<ShareProfitVoListBean> getShareProfitVoList() {
        return shareProfitVoList;
    }

    public void setShareProfitVoList(List<ShareProfitVoListBean> shareProfitVoList) {
        this.shareProfitVoList = shareProfitVoList;
    }

    public CpsUserInfoBean getCpsUserInfo() {
        return cpsUserInfo;
    }

    public void setCpsUserInfo(CpsUserInfoBean cpsUserInfo) {
        this.cpsUserInfo = cpsUserInfo;
    }

    public String getShareProfitRule() {
        return shareProfitRule;
    }

    public void setShareProfitRule(String shareProfitRule) {
        this.shareProfitRule = shareProfitRule;
    }
}
