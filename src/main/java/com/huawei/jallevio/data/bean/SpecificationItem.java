/*
 * A name/value specification node whose content list holds child items of the same type, so
 * specifications form a tree that callers walk recursively through obtainContent. type and
 * valueType are plain ints that are not checked here, and content stays null for a leaf unless it
 * is set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * specification item
 */
public class SpecificationItem implements Serializable {

    private static final long serialVersionUID = 8200023821178587793L;

    private String name;

    private String value;

    private int type;

    private int valueType;

    private List<SpecificationItem> content;

    public List<SpecificationItem> obtainContent() {
        return content;
    }

    public String obtainName() {
        return name;
    }

    public int obtainType() {
        return type;
    }

    public String obtainValue() {
        return value;
    }

    public int obtainValueType() {
        return valueType;
    }

    public void setContent(List<SpecificationItem> content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}
