/*
 * Holds one price result as plain fields with matching getters and setters and no checks. Being
 * Serializable, an instance can be stored or passed whole, provided its Product list elements and
 * PromoDepositSku are Serializable too. The list and the deposit SKU are kept by reference, not
 * copied.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.product.entities.PromoDepositSku;

import java.io.Serializable;
import java.util.List;

/**
 * 价格接口返回实体
 */
public class OrderPriceEntity implements Serializable
{
    /**
     * A fixed stream id: if it changes, instances serialized before the change fail to load with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = -8720818694929237037L;
    /**
     * A primitive double, so it reads 0.0 when never set, while the boxed orderType and point stay
     * null.
     */
    private double cashPay;

    private Integer orderType;

    private Integer point;

    private List<Product> productList;

    private PromoDepositSku promoDepositSku;

    private double totalOriginalPrice;

    public double getCashPay()
    {
        return cashPay;
    }

    public Integer getOrderType()
    {
        return orderType;
    }

    public Integer getPoint()
    {
        return point;
    }

    public List<Product> getProductList()
    {
        return productList;
    }

    public PromoDepositSku getPromoDepositSku()
    {
        return promoDepositSku;
    }

    public double getTotalOriginalPrice()
    {
        return totalOriginalPrice;
    }

    public void setCashPay(double cashPay)
    {
        this.cashPay = cashPay;
    }

    public void setOrderType(Integer orderType)
    {
        this.orderType = orderType;
    }

    public void setPoint(Integer point)
    {
        this.point = point;
    }

    public void setProductList(List<Product> productList)
    {
        this.productList = productList;
    }

    public void setPromoDepositSku(PromoDepositSku promoDepositSku)
    {
        this.promoDepositSku = promoDepositSku;
    }

    public void setTotalOriginalPrice(double totalOriginalPrice)
    {
        this.totalOriginalPrice = totalOriginalPrice;
    }
}
