/*
 * Groups a main cart item with the package code, the parent activity id and the DIYGroup list that
 * form one bundled-purchase group. The constructor sets only the main item. The code, parent id
 * and group list stay null until their setters run, so readers must allow for null.
 */
package com.jallevio.client.cart.bean;

import com.huawei.jallevio.data.bean.CartItemInfo;
import com.huawei.jallevio.data.bean.DIYGroup;

import java.util.List;

/**
 * 搭配套购
 */
public class DIYPackageGroupEntity {

    /**
     * Has no setter other than setPackageCode and no constructor argument, so it is null for a
     * freshly built entity.
     */
    private String packageCode;

    /**
     * 搭配套购父项id
     */
    private String parentActivity;

    /**
     * 搭配套购数据
     */
    private List<DIYGroup> diyGroups;

    /**
     * 搭配套购主商品
     */
    private CartItemInfo cartItemInfo;

    public DIYPackageGroupEntity(CartItemInfo cartItemInfo) {
        this.cartItemInfo = cartItemInfo;
    }

    public CartItemInfo getCartItemInfo() {
        return cartItemInfo;
    }

    public List<DIYGroup> getDiyGroups() {
        return diyGroups;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public String getParentActivity() {
        return parentActivity;
    }

    public void setCartItemInfo(CartItemInfo cartItemInfo) {
        this.cartItemInfo = cartItemInfo;
    }

    public void setDiyGroups(List<DIYGroup> diyGroups) {
        this.diyGroups = diyGroups;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }
}
