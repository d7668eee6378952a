/*
 * Records, for one test-activity SKU code, whether it is the default code and how many units have
 * sold, as a serializable object with plain accessors.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class PublicTestSbomInfo implements Serializable {
    private static final long serialVersionUID = -1588545721137609637L;

    private Boolean isDefalutSbomCode; // 福利测试活动商品默认sbomCode标识：true-默认，false-非默认

    private String sbomCode; // 福利测试sbomCode

    private Integer soldQuantity; // 福利测试sbomCode对应的商品已售数量

    /**
     * Returns a Boolean that is null when never set, a third state besides true and false; using
     * it directly in an if throws NullPointerException.
     */
    public Boolean getDefalutSbomCode() {
        return isDefalutSbomCode;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    /**
     * Also null until set, so unboxing it into an int can throw NullPointerException.
     */
    public Integer getSoldQuantity() {
        return soldQuantity;
    }

    public void setDefalutSbomCode(Boolean defalutSbomCode) {
        this.isDefalutSbomCode = defalutSbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSoldQuantity(Integer soldQuantity) {
        this.soldQuantity = soldQuantity;
    }
}
