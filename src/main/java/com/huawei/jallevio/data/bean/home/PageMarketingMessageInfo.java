/*
 * Mutable holder for a marketing message's content, title, list of InteractButtonInfo entries and
 * two picture URLs. Each field has a getter and setter that store and return the same reference
 * unchanged.
 */
package com.huawei.jallevio.data.bean.home;

import java.util.List;

/**
 * 类简述：营销消息具体内容实体类
 */
public class PageMarketingMessageInfo {

    private String custContent;

    private String custTitle;

    /**
     * Null until set, and the getter hands back the stored list itself, so a caller that modifies
     * it modifies this object's list.
     */
    private List<InteractButtonInfo> interactButtonInfoList;

    /**
     * The app/WAP and web picture URLs are kept separately, and nothing here falls back from one
     * to the other when one is null.
     */
    private String picAppWapUrl;

    private String picWebUrl;

    public String getCustContent() {
        return custContent;
    }

    public String getCustTitle() {
        return custTitle;
    }

    public List<InteractButtonInfo> getInteractButtonInfoList() {
        return interactButtonInfoList;
    }

    public String getPicAppWapUrl() {
        return picAppWapUrl;
    }

    public String getPicWebUrl() {
        return picWebUrl;
    }

    public void setCustContent(String custContent) {
        this.custContent = custContent;
    }

    public void setCustTitle(String custTitle) {
        this.custTitle = custTitle;
    }

    public void setInteractButtonInfoList(List<InteractButtonInfo> interactButtonInfoList) {
        this.interactButtonInfoList = interactButtonInfoList;
    }

    public void setPicAppWapUrl(String picAppWapUrl) {
        this.picAppWapUrl = picAppWapUrl;
    }

    public void setPicWebUrl(String picWebUrl) {
        this.picWebUrl = picWebUrl;
    }

}
