/*
 * Message entity that carries recommended products for a category, with a result code and a
 * success flag.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class CategoryRecommendPrdInfoListEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = -5758570761898412033L;
    private String code;
    /**
     * The field is named products, but its accessors are getPrdList and setPrdList. The
     * no-argument constructor leaves it null.
     */
    private List<CategoryRecommendPrdInfoEntity> products;
    private boolean success;

    /**
     * Keeps the caller's list by reference.
     */
    public CategoryRecommendPrdInfoListEntity(List<CategoryRecommendPrdInfoEntity> list) {
        this.products = list;
    }

    public CategoryRecommendPrdInfoListEntity() {
    }

    public String getCode() {
        return this.code;
    }

    public List<CategoryRecommendPrdInfoEntity> getPrdList() {
        return this.products;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrdList(List<CategoryRecommendPrdInfoEntity> products) {
        this.products = products;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
