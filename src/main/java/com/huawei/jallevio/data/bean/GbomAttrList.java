/*
 * Holds one attribute entry with its code, name, value and value code plus an integer id and
 * label.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class GbomAttrList implements Serializable {
    private static final long serialVersionUID = 8066077716416169403L;

    private String attrCode;

    private String attrName;

    private String attrValue;

    private String attrValueCode;

    /**
     * The id and label are primitives, so they read 0 when never set.
     */
    private int id;

    private int label;

    public String getAttrCode() {
        return attrCode;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getAttrValueCode() {
        return attrValueCode;
    }

    public int getId() {
        return id;
    }

    public int getLabel() {
        return label;
    }

    public void setAttrCode(String attrCode2) {
        attrCode = attrCode2;
    }

    public void setAttrName(String attrName2) {
        attrName = attrName2;
    }

    public void setAttrValue(String attrValue2) {
        attrValue = attrValue2;
    }

    public void setAttrValueCode(String attrValueCode2) {
        attrValueCode = attrValueCode2;
    }

    public void setId(int id2) {
        id = id2;
    }

    public void setLabel(int label2) {
        label = label2;
    }

    /**
     * Prints all six instance fields, with the string fields wrapped in single quotes.
     */
    public String toString() {
        return "GbomAttrList{attrCode='" + attrCode + '\'' + ", attrName='" + attrName + '\'' + ", attrValue='"
                + attrValue + '\'' + ", attrValueCode='" + attrValueCode + '\'' + ", id=" + id + ", label=" + label
                + '}';
    }
}
