/*
 * Carries one attribute record: a code, name and value, an int label with a separate labelValue
 * string, and the sbomCode and sbomId it belongs to. It is a Serializable getter and setter holder
 * with no logic.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SimpleGbomAttr implements Serializable {
    private static final long serialVersionUID = 438225774639661074L;

    private String labelValue;

    private String attrCode;

    private String attrName;

    private String attrValue;

    /**
     * label and labelValue are independent fields; setting one never updates the other, and
     * nothing here keeps them consistent.
     */
    private int label;

    /**
     * sbomCode and sbomId are two separate strings, each null until set, with no check that they
     * refer to the same item.
     */
    private String sbomCode;

    private String sbomId;

    public String getAttrCode() {
        return attrCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public int getLabel() {
        return label;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomId() {
        return sbomId;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomId(String sbomId) {
        this.sbomId = sbomId;
    }
}
