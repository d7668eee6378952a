/*
 * Holds advertisement data for one response: a content string, appUrl and imgUrl strings, and four
 * lists of ScrollAds entries, all read and written through unchecked getters and setters. Every
 * field stays null until its setter is called, so callers must handle null lists.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * AdvertisementInfo：字段为调用方读写的服务端 JSON 字段
 */
public class AdvertisementInfo implements Serializable {
    /**
     * Fixed at 1, so Java serialization accepts streams written by other builds as long as the
     * fields stay compatible; changing it makes older streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String content;

    private List<ScrollAds> hwLifeAds;

    private List<ScrollAds> topSliderInfos;

    private List<ScrollAds> bannerInfos;

    /**
     * Typed as ArrayList, unlike the three List fields, so its setter accepts only ArrayList
     * instances.
     */
    private ArrayList<ScrollAds> groupAdsList;

    private String appUrl;

    private String imgUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ScrollAds> getHwLifeAds() {
        return hwLifeAds;
    }

    public void setHwLifeAds(List<ScrollAds> hwLifeAds) {
        this.hwLifeAds = hwLifeAds;
    }

    public List<ScrollAds> getTopSliderInfos() {
        return topSliderInfos;
    }

    public void setTopSliderInfos(List<ScrollAds> topSliderInfos) {
        this.topSliderInfos = topSliderInfos;
    }

    public List<ScrollAds> getBannerInfos() {
        return bannerInfos;
    }

    public void setBannerInfos(List<ScrollAds> bannerInfos) {
        this.bannerInfos = bannerInfos;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show in this bean.
     */
    public ArrayList<ScrollAds> getGroupAdsList() {
        return groupAdsList;
    }

    public void setGroupAdsList(ArrayList<ScrollAds> groupAdsList) {
        this.groupAdsList = groupAdsList;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
