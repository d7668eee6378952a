/*
 * Event carrying a shopping cart count, given at construction and read through obtainCartnum; the
 * count can be replaced later and is not range-checked.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.EventEntity;

public class ShopCartNumEventEntity extends EventEntity {

    private int cartnum;

    public ShopCartNumEventEntity(int cartnum) {
        this.cartnum = cartnum;
    }

    public int obtainCartnum() {
        return cartnum;
    }

    public void setCartnum(int cartnum) {
        this.cartnum = cartnum;
    }
}
