/*
 * Holds a success flag and groups of child attribute values from an attribute-list response.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.AttrChildValueBeen;

import java.util.ArrayList;

public class AttrCategoryListEntity {

    /**
     * Nested list in which each inner list is one group of child attribute values. It is null
     * until it is set.
     */
    private ArrayList<ArrayList<AttrChildValueBeen>> attrValue;

    private boolean success;
    
    public ArrayList<ArrayList<AttrChildValueBeen>> getAttrValue() {
        return attrValue;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAttrValue(ArrayList<ArrayList<AttrChildValueBeen>> attrValue) {
        this.attrValue = attrValue;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
