package com.huawei.jallevio.data.bean;

/**
 * attrMap类
 */
public class AttrsMapBean {
    /*
     * 商品添加到购物车时的价格
     */
    private String product_add_price;
    /* 商品添加到购物车时的时间 */
    private String product_add_time;

    /**
     * @return getProduct_add_price
     */
    public String getProduct_add_price() {
        return product_add_price;
    }

    /**
     * <sets product_add_price>
     * @param product_add_price product add price
     */
    public void setProduct_add_price(String product_add_price) {
        // Price is stored as raw text with no parsing or check. Callers needing a number must
        // convert it and handle null or bad text.
        this.product_add_price = product_add_price;
    }

    /**
     * @return getProduct_add_time
     */
    public String getProduct_add_time() {
        return product_add_time;
    }

    /**
     * <sets product_add_time>
     * @param product_add_time product add time
     */
    public void setProduct_add_time(String product_add_time) {
        // Time is also kept as plain text, with no format enforced here.
        this.product_add_time = product_add_time;
    }
}
