/*
 * Carries a list of RecommandPrdInfoEntity items with a string code and a success flag, on top of
 * AbstractMessageEntity. The list can be supplied through the one-argument constructor or through
 * setPrdList.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.framework.data.AbstractMessageEntity;

import java.util.List;

public class RecommandPrdInfoListEntity extends AbstractMessageEntity {
    private String code;

    public RecommandPrdInfoListEntity(){
        //do nothing
    }
    
    public RecommandPrdInfoListEntity(List<RecommandPrdInfoEntity> products){
        this.products = products;
    }
    
    private boolean success;

    public String getCode() {
        return code;
    }

    public List<RecommandPrdInfoEntity> getPrdList() {
        return products;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrdList(List<RecommandPrdInfoEntity> prdList) {
        this.products = prdList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declared last, but the constructor and accessors use it under the names prdList and
     * products; getPrdList returns this same reference, which is null after the no-arg
     * constructor.
     */
    private List<RecommandPrdInfoEntity> products;
}
