/*
 * Response event carrying the parent attribute list, each parent holding its own children and
 * selection.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

public class CategoryAttrEventEntity extends ResponseBean {

    /**
     * This fixed id keeps serialized instances compatible with the ResponseBean serialization.
     */
    private static final long serialVersionUID = -7784414634811853742L;

    private List<AttrParentValueBeen> attrParent;

    public List<AttrParentValueBeen> obtainAttrParent() {
        return attrParent;
    }

    public void setAttrParent(List<AttrParentValueBeen> attrParent) {
        this.attrParent = attrParent;
    }
}
