/*
 * Groups a cart view for Java serialization: a free-form property map, the CartDelCartVO with
 * totals and items, and a list of recommended products.
 */
package com.jallevio.client.cart.entities;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CartDelInfoNew
 * @Description:购物车数据实体
 */
public class CartDelInfoNew implements Serializable {
    /**
     * Values are typed Object, so serializing this object works only if the map and every stored
     * value are serializable.
     */
    private Map<String, Object> cartProp;

    private CartDelCartVO cartVO;

    /**
     * Serializing this object also needs the list and each CartProduct in it to be serializable.
     */
    private List<CartProduct> recmndProductList;

    public Map<String, Object> getCartProp() {
        return cartProp;
    }

    public void setCartProp(Map<String, Object> cartProp) {
        this.cartProp = cartProp;
    }

    public CartDelCartVO getCartVO() {
        return cartVO;
    }

    public void setCartVO(CartDelCartVO cartVO) {
        this.cartVO = cartVO;
    }

    public List<CartProduct> getRecmndProductList() {
        return recmndProductList;
    }

    public void setRecmndProductList(List<CartProduct> recmndProductList) {
        this.recmndProductList = recmndProductList;
    }
}
