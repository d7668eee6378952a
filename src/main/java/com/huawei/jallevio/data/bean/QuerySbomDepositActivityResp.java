/*
 * Serializable holder for one DepositActivityEntity, with a getter, a setter and a toString for
 * logging.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.DepositActivityEntity;

import java.io.Serializable;

public class QuerySbomDepositActivityResp implements Serializable {


    private static final long serialVersionUID = 233003765121853135L;


    /**
     * Must be serializable itself for this holder to serialize, because it is a non-transient
     * field.
     */
    private DepositActivityEntity depositActivityInfo;


    /**
     * 获取
     */
    public DepositActivityEntity getDepositActivityInfo() {
        return depositActivityInfo;
    }


    public void setDepositActivityInfo(DepositActivityEntity depositActivityInfo) {
        this.depositActivityInfo = depositActivityInfo;
    }

    /**
     * toString
     */
    @Override
    public String toString() {
        // String concatenation calls the entity's toString, or prints "null" when none is set, so
        // this never throws on an empty holder.
        return "QuerySbomDepositActivityResp{" +
                "depositActivityInfo=" + depositActivityInfo +
                '}';
    }

}
