/*
 * Serializable node in the product category list, standing for a first-level or second-level
 * category. Children are held as the same type in secondCategorys, which forms a two-level tree.
 * isFocused is click state kept alongside the data and starts as false.
 */
package com.jallevio.client.category.entities;

import java.io.Serializable;
import java.util.List;

/**
 * <商品分类列表一级或者二级分类实体>
 */

public class AndroidCategory implements Serializable {
    /**
     * This fixed id keeps serialized instances compatible. Changing it makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -7302467208656250466L;

    private Long cid;// 分类cid

    private String name;// 分类名称

    private String categoryUrl; // 所在分类url

    private String picUrl;// 图片url

    private boolean isFocused = false; // 是否被点击

    /**
     * This is null until it is set; no empty list is created by default.
     */
    private List<AndroidCategory> secondCategorys;// 二级分类列表

    public String getCategoryUrl() {
        return categoryUrl;
    }

    public Long getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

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
