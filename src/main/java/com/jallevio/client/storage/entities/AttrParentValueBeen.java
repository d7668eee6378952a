/*
 * Groups child attribute values under one named attribute and records the name of the currently
 * selected child as plain text.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttrParentValueBeen {
    private List<AttrChildValueBeen> childList;
    private String name;
    private String selectedAttrName;

    public String getName() {
        return name;
    }

    public String getSelectedAttrName() {
        return selectedAttrName;
    }

    public List<AttrChildValueBeen> obtainChildList() {
        return childList;
    }

    /**
     * Jackson does not treat this as a setter, so the selected name comes only from code calling
     * this method, not from JSON.
     */
    public void resetSelectedAttrName(String selectedAttrName) {
        this.selectedAttrName = selectedAttrName;
    }

    public void setChildList(List<AttrChildValueBeen> childList) {
        this.childList = childList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
