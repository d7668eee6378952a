/*
 * Event carrying one cart count, given at construction and replaceable through setCartnum.
 */
package com.jallevio.client.common.entities;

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
