/*
 * Carries a list of RecommandPrdInfoEntity plus a success flag and an error code string, on top of
 * AbstractMessageEntity. The products field is exposed under the names getPrdList and setPrdList,
 * and can also be given at construction.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.cart.entities.RecommandPrdInfoEntity;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

/**
 * 推荐栏返回数据
 */
public class RecommandPrdInfoListEntity extends AbstractMessageEntity {
    private static final long serialVersionUID = -3978067739709946227L;
    private boolean success; // 操作成功true，操作失败false
    private String code; // 错误码
    /**
     * Stays null under the no-argument constructor until setPrdList assigns it.
     */
    private List<RecommandPrdInfoEntity> products;

    /**
     * <pre>
     * getCode
     * </pre>
     * 
     * @return String
     */
    public String getCode() {
        return code;
    }

    /**
     * <pre>
     * setCode
     * </pre>
     * 
     * @param code String
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Leaves products and code null and success false.
     */
    public RecommandPrdInfoListEntity() {
    }

    /**
     * @param prdList
     */
    public RecommandPrdInfoListEntity(List<RecommandPrdInfoEntity> prdList) {
        // Keeps the caller's list by reference, so later changes to it show through getPrdList.
        this.products = prdList;
    }

    /**
     * @return getPrdList
     */
    public List<RecommandPrdInfoEntity> getPrdList() {
        return products;
    }

    /**
     * sets prdList
     * 
     * @param prdList
     */
    public void setPrdList(List<RecommandPrdInfoEntity> prdList) {
        this.products = prdList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
