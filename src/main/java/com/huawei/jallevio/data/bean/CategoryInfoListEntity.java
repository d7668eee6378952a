/*
 * Message entity that carries a list of category entries. It also records whether the request
 * succeeded and whether the data came from the database.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.AbstractMessageEntity;
import com.jallevio.client.framework.data.CategoryInfoEntity;

import java.util.List;

public class CategoryInfoListEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = -2527865136669908464L;
    private List<CategoryInfoEntity> categoryInfoList;
    private boolean isFromDBData;
    /**
     * Both flags default to false.
     */
    private boolean success;

    public List<CategoryInfoEntity> getCategoryInfoList() {
        return this.categoryInfoList;
    }

    public boolean isFromDBData() {
        return this.isFromDBData;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCategoryInfoList(List<CategoryInfoEntity> categoryInfoList) {
        this.categoryInfoList = categoryInfoList;
    }

    /**
     * The setter is named setFromDBData while the getter is isFromDBData. Tools that pair
     * accessors by name need to match these two names.
     */
    public void setFromDBData(boolean isFromDBData) {
        this.isFromDBData = isFromDBData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
