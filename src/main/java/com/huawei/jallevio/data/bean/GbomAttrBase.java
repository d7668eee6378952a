/*
 * Holds one product attribute as a code, id, name and value together with its parent attribute's
 * code, read through obtain-prefixed getters.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class GbomAttrBase implements Serializable {
    private static final long serialVersionUID = -3476003290815578294L;

    private String attrCode;

    /**
     * Boxed, so an attribute id that was never set reads as null rather than 0.
     */
    private Long attrId;

    private String attrName;

    private String attrValue;

    private String parentAttrCode;

    public String obtainAttrCode() {
        return attrCode;
    }

    public Long obtainAttrId() {
        return attrId;
    }

    public String obtainAttrName() {
        return attrName;
    }

    public String obtainAttrValue() {
        return attrValue;
    }

    public String obtainParentAttrCode() {
        return parentAttrCode;
    }

    public void setAttrCode(String attrCode2) {
        attrCode = attrCode2;
    }

    public void setAttrId(Long attrId2) {
        attrId = attrId2;
    }

    public void setAttrName(String attrName2) {
        attrName = attrName2;
    }

    public void setAttrValue(String attrValue2) {
        attrValue = attrValue2;
    }

    public void setParentAttrCode(String parentAttrCode2) {
        parentAttrCode = parentAttrCode2;
    }
}
