/*
 * Category list response holding the entries and a success flag on top of the base message entity.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class CategoryInfoListEntity extends AbstractMessageEntity {
    /**
     * This is null until it is set. Each entry may carry its own sub categories.
     */
    private List<CategoryInfoEntity> categoryInfoList;

    private boolean success;

    public List<CategoryInfoEntity> getCategoryInfoList() {
        return categoryInfoList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCategoryInfoList(List<CategoryInfoEntity> categoryInfoList) {
        this.categoryInfoList = categoryInfoList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
