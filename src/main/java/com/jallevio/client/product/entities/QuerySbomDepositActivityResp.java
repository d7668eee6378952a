/*
 * Wraps a single DepositActivityEntity as a serializable response. toString delegates to that
 * entity's own toString, or prints null when no entity is set.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class QuerySbomDepositActivityResp implements Serializable {

    private DepositActivityEntity depositActivityInfo;

    public DepositActivityEntity getDepositActivityInfo() {
        return depositActivityInfo;
    }

    public void setDepositActivityInfo(DepositActivityEntity depositActivityInfo) {
        this.depositActivityInfo = depositActivityInfo;
    }

    @Override
    public String toString() {
        return "QuerySbomDepositActivityResp{"
                + "depositActivityInfo=" + depositActivityInfo
                + '}';
    }
}
