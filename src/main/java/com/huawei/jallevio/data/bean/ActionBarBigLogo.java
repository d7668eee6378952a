/*
 * Holds one set of navigation tab icon URLs, one per tab (cart, category, find, index, mine), with
 * plain accessors. Only the index URL has a check of its own.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

/**
 * ActionBarBigLogo
 * tab图标bean
 *
 */
public class ActionBarBigLogo {
    /**
     * 导航-购物车
     */
    private String cart;

    /**
     * 导航-分类
     */
    private String category;
    /**
     * 发现频道tab图标URL
     */
    private String find;

    /**
     * 导航-首页
     */
    private String index;

    /**
     * 导航-我的
     */
    private String mine;

    /**
     * True for a null or zero-length index URL, as TextUtils.isEmpty defines it. ActionBarLogo
     * calls this on each variant set to see whether that set carries a home-tab icon.
     */
    public boolean isIndexUrlEmpty() {
        return TextUtils.isEmpty(index);
    }

    public String obtainCart() {
        return cart;
    }

    public String obtainCategory() {
        return category;
    }

    public String obtainFind() {
        return find;
    }

    public String obtainIndex() {
        return index;
    }

    public String obtainMine() {
        return mine;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFind(String find) {
        this.find = find;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }
}
