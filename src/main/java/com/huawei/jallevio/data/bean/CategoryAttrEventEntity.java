/*
 * Extends ResponseBean with a list of AttrParentValueBeen, read through obtainAttrParent and
 * written through setAttrParent; the list is null until the setter assigns it.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.category.entities.AttrParentValueBeen;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * 获取商品列表属性总数据model
 */
public class CategoryAttrEventEntity extends ResponseBean {
    private static final long serialVersionUID = -7784414634811853742L;
    private List<AttrParentValueBeen> attrParent;    //attr类属性

    /**
     * @return List<AttrParentValueBeen>
     */
    public List<AttrParentValueBeen> obtainAttrParent() {
        return attrParent;
    }

    /**
     * sets AttrParent
     *
     * @param attrParent List<AttrParentValueBeen>
     */
    public void setAttrParent(List<AttrParentValueBeen> attrParent) {
        // Keeps the given list by reference without copying, and accepts null.
        this.attrParent = attrParent;
    }
}
