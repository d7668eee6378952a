/*
 * Holds a main cart item, its custom gift groups and the parent activity id of those gifts. Only
 * the default constructor exists, so all three start null. The list and the item are
 * package-private, so code in this package can write them directly as well as through the setters.
 */
package com.jallevio.client.cart.bean;

import com.huawei.jallevio.data.bean.CartDiyGiftGroup;
import com.huawei.jallevio.data.bean.CartItemInfo;

import java.util.List;

public class DiyGiftGroupEntity {

	/**
	 * 自定义赠品分组数据
	 */
	List<CartDiyGiftGroup> diyGiftGroupList;
	
	/**
     * 主商品数据
     */
	CartItemInfo mainCartItem;
	
	/**
     * 自定义赠品父项id
     */
    private String parentActivity;
    
    public List<CartDiyGiftGroup> getDiyGiftGroupList() {
        return diyGiftGroupList;
    }
    
    public CartItemInfo getMainCartItem() {
		return mainCartItem;
	}
    
    public String getParentActivity() {
        return parentActivity;
    }

	public void setDiyGiftGroupList(List<CartDiyGiftGroup> diyGiftGroupList) {
        this.diyGiftGroupList = diyGiftGroupList;
    }
	
	public void setMainCartItem(CartItemInfo mainCartItem) {
		this.mainCartItem = mainCartItem;
	}
	
	public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }
}
