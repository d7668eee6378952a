/*
 * Bundles one cart response: the CartDelCartVO totals, a list of CartProduct entries and a map of
 * extra properties.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CartDelInfoNew implements Serializable {
    private static final long serialVersionUID = 4297199104871318444L;

    private CartDelCartVO cartVO;

    private List<CartProduct> recmndProductList;

    /**
     * Values are typed Object; Java serialization of this class fails if any value in the map is
     * not serializable.
     */
    private Map<String, Object> cartProp;

    public Map<String, Object> getCartProp() {
        return cartProp;
    }

    public CartDelCartVO getCartVO() {
        return cartVO;
    }

    public List<CartProduct> getRecmndProductList() {
        return recmndProductList;
    }

    public void setCartProp(Map<String, Object> cartProp) {
        this.cartProp = cartProp;
    }

    public void setCartVO(CartDelCartVO cartVO) {
        this.cartVO = cartVO;
    }

    public void setRecmndProductList(List<CartProduct> recmndProductList) {
        this.recmndProductList = recmndProductList;
    }
}
