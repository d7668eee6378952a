/*
 * Serializable section of top content: guide buttons, big and small lists of ContentKeyInfo items,
 * and the text for a header with a more link. ContentBaseEntity holds a list of these sections.
 * The four-argument constructor of TopContentTitle takes the same four text values: title,
 * descTitle, description and a more url. All fields are null until their setters are called.
 */
package com.jallevio.client.discover.entities;

import com.huawei.jallevio.data.bean.ContentKeyInfo;

import java.io.Serializable;
import java.util.List;

public class TopContentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Reuses ButtonGuide, the same type as the topAds list in ContentBaseEntity.
     */
    private List<ButtonGuide> typeInfo;

    private List<ContentKeyInfo> topContentBigList;

    private List<ContentKeyInfo> topContentSmallList;

    private String title;

    private String descTitle;

    private String description;

    /**
     * Because the field itself is named getMoreURL, its accessors become getGetMoreURL and
     * setGetMoreURL.
     */
    private String getMoreURL;

    public String getDescTitle() {
        return descTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getGetMoreURL() {
        return getMoreURL;
    }

    public String getTitle() {
        return title;
    }

    public List<ContentKeyInfo> getTopContentBigList() {
        return topContentBigList;
    }

    public List<ContentKeyInfo> getTopContentSmallList() {
        return topContentSmallList;
    }

    public List<ButtonGuide> getTypeInfo() {
        return typeInfo;
    }

    public void setDescTitle(String descTitle) {
        this.descTitle = descTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGetMoreURL(String getMoreURL) {
        this.getMoreURL = getMoreURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopContentBigList(List<ContentKeyInfo> topContentBigList) {
        this.topContentBigList = topContentBigList;
    }

    public void setTopContentSmallList(List<ContentKeyInfo> topContentSmallList) {
        this.topContentSmallList = topContentSmallList;
    }

    public void setTypeInfo(List<ButtonGuide> typeInfo) {
        this.typeInfo = typeInfo;
    }

}
