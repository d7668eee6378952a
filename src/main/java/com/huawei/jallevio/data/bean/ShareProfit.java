package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * ShareProfit：字段为调用方读写的服务端 JSON 字段
 */
public class ShareProfit extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Object> shareProfitVoList;

    private String cpsUserInfo;

    private String shareProfitRule;

    public List<Object> getShareProfitVoList() {
        return shareProfitVoList;
    }

    public void setShareProfitVoList(List<Object> shareProfitVoList) {
        this.shareProfitVoList = shareProfitVoList;
    }

    public String getCpsUserInfo() {
        return cpsUserInfo;
    }

    public void setCpsUserInfo(String cpsUserInfo) {
        this.cpsUserInfo = cpsUserInfo;
    }

    public String getShareProfitRule() {
        return shareProfitRule;
    }

    public void setShareProfitRule(String shareProfitRule) {
        this.shareProfitRule = shareProfitRule;
    }
}
