/*
 * One parent attribute holding its list of child values and the name of the child currently
 * selected.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.AttrChildValueBeen;

import java.util.List;

public class AttrParentValueBeen {

    private List<AttrChildValueBeen> childList;

    private String name;

    /**
     * The selected name is stored independently of childList. resetSelectedAttrName does not check
     * that the name belongs to a child, and the value starts as null.
     */
    private String selectedAttrName;

    public String getName() {
        return name;
    }

    public String getSelectedAttrName() {
        return selectedAttrName;
    }

    /**
     * 得到子属性列表
     * 
     * @return List<AttrChildValueBeen>
     */
    public List<AttrChildValueBeen> obtainChildList() {
        return childList;
    }

    /**
     * 重新设置被选择的子属性
     * 
     * @param selectedName
     *            被选择的子属性名称
     */
    public void resetSelectedAttrName(String selectedName) {
        this.selectedAttrName = selectedName;
    }

    public void setChildList(List<AttrChildValueBeen> childList) {
        this.childList = childList;
    }

    public void setName(String parentAttrName) {
        this.name = parentAttrName;
    }
}
