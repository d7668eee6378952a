/*
 * Holds a success flag and attribute values as a list of inner lists of AttrChildValueBeen; both
 * are plain fields with no checks and start as null and false.
 */
package com.huawei.jallevio.data.bean;

import java.util.ArrayList;

/**
 * 商品布局属性实体
 */

public class AttrCategoryListEntity {
    // attr类属性
    private ArrayList<ArrayList<AttrChildValueBeen>> attrValue;
    private boolean success;

    /**
     * @return attrValue
     */
    public ArrayList<ArrayList<AttrChildValueBeen>> getAttrValue() {
        return attrValue;
    }

    /**
     * sets attrValue
     * @param attrParent
     */
    public void setAttrValue(ArrayList<ArrayList<AttrChildValueBeen>> attrParent) {
        // Stores the caller's list by reference, so later changes to it show through getAttrValue.
        this.attrValue = attrParent;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
