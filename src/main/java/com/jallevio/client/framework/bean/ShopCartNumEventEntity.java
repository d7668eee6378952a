/*
 * Event that carries a shopping-cart item count, set at construction and changeable later.
 */
package com.jallevio.client.framework.bean;

import com.jallevio.client.common.entities.EventEntity;

/**
 *  购物车的实体类
 */
public class ShopCartNumEventEntity extends EventEntity {
    
    private int cartnum;

    public ShopCartNumEventEntity(int cartnum) {
        this.cartnum = cartnum;
    }
    
    public int obtainCartnum() {
        return cartnum;
    }
    
    /**
     * Writes the same cartnum field that obtainCartnum reads.
     */
    public void setCartnumber(int cartnumber) {
        this.cartnum = cartnumber;
    }
}
