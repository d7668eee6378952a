/*
 * Response holding a success flag and the search result for a second-level product list.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.SearchResultEntity;

public class SecondLevelPrdListEntity {
    private boolean success;

    private SearchResultEntity data;

    public SearchResultEntity getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(SearchResultEntity data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
