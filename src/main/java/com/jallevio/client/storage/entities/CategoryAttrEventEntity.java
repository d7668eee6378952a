/*
 * Holds the list of parent filter attributes for the category screen, carried in a response bean;
 * the list is null until set.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**全品类筛选条件实体类
 */ 
public class CategoryAttrEventEntity extends ResponseBean 
{
	private static final long serialVersionUID = -7784414634811853742L;
	private List<AttrParentValueBeen> attrParent;

	public List<AttrParentValueBeen> getAttrParent() {
		return attrParent;
	}

	public void setAttrParent(List<AttrParentValueBeen> attrParent) {
		this.attrParent = attrParent;
	}

}
