/*
 * Holds a mutable list of AndroidCategory objects, starting as an empty ArrayList so callers can
 * add items before any setter runs.
 */
package com.jallevio.client.channel.entities;

import com.jallevio.client.category.entities.AndroidCategory;

import java.util.ArrayList;
import java.util.List;

public class DataContent {
    List<AndroidCategory> virtualCategoryList;

    public DataContent() {
        this.virtualCategoryList = new ArrayList<>();
    }

    public List<AndroidCategory> getVirtualCategoryList() {
        return this.virtualCategoryList;
    }

    /**
     * Replaces the list reference itself, so passing null makes later getter calls return null.
     */
    public void setVirtualCategoryList(List<AndroidCategory> virtualCategoryList) {
        this.virtualCategoryList = virtualCategoryList;
    }
}
