/*
 * Describes one product category read from JSON: ID, name, link, image and an optional list of
 * subcategories of the same type, which lets categories nest to any depth. A focus flag, false by
 * default, marks the selected entry.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AndroidCategory implements Serializable {
    private static final long serialVersionUID = -7302467208656250466L;
    //品类的ID
    private Long cid;
    private String name;
    //品类的链接地址
    private String categoryUrl;
    //品类的图片地址
    private String picUrl;
    //二级分组列表
    private List<AndroidCategory> secondCategorys;
    //是否被选中
    private boolean isFocused = false;

    public String getCategoryUrl() {
        return categoryUrl;
    }

    /**
     * The ID is a boxed Long, so it is null rather than 0 when the JSON has no ID.
     */
    public Long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * Returns the stored list itself, or null when none was set.
     */
    public List<AndroidCategory> getSecondCategorys() {
        return secondCategorys;
    }

    public boolean isFocused() {
        return isFocused;
    }

    public void setCategoryUrl(String categoryUrl) {
        this.categoryUrl = categoryUrl;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }

    /**
     * Through isFocused and this setter, Jackson sees the property as focused, not isFocused.
     */
    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSecondCategorys(List<AndroidCategory> secondCategorys) {
        this.secondCategorys = secondCategorys;
    }


}
