/*
 * Response bean for the cart, holding the list of CartBPInfo entries plus totals for original
 * price, final price, discount and item count. The values are stored as received, with plain
 * accessors.
 */
package com.jallevio.client.cart.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartVO extends ResponseBean {

    /**
     * 购物车商品
     */
    private List<CartBPInfo> cartBPInfoList;

    /**
     * 总原始价格
     */
    private BigDecimal miniTotalOriginalPrice;

    /**
     * 总价格
     */
    private BigDecimal miniTotalPrice;

    /**
     * 优惠金额
     */
    private BigDecimal minipreferentialPrice;

    /**
     * 商品总的数量
     */
    private int totalNumber;

    /**
     * Returns the stored list itself; nothing here keeps totalNumber or the price totals in step
     * with it.
     */
    public List<CartBPInfo> getCartBPInfoList() {
        return cartBPInfoList;
    }

    public BigDecimal getMiniTotalOriginalPrice() {
        return miniTotalOriginalPrice;
    }

    /**
     * The totals are not computed from the list here. For example, an original total of 300.00 and
     * a total of 260.00 match a discount of 40.00 only if the source set all three that way.
     */
    public BigDecimal getMiniTotalPrice() {
        return miniTotalPrice;
    }

    public BigDecimal getMinipreferentialPrice() {
        return minipreferentialPrice;
    }

    /**
     * An int that defaults to 0; it is read back exactly as set and is never derived from the list
     * size here.
     */
    public int getTotalNumber() {
        return totalNumber;
    }

    public void setCartBPInfoList(List<CartBPInfo> cartBPInfoList) {
        this.cartBPInfoList = cartBPInfoList;
    }

    public void setMiniTotalOriginalPrice(BigDecimal miniTotalOriginalPrice) {
        this.miniTotalOriginalPrice = miniTotalOriginalPrice;
    }

    public void setMiniTotalPrice(BigDecimal miniTotalPrice) {
        this.miniTotalPrice = miniTotalPrice;
    }

    public void setMinipreferentialPrice(BigDecimal minipreferentialPrice) {
        this.minipreferentialPrice = minipreferentialPrice;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

}
