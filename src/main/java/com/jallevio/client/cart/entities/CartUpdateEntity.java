/*
 * Pairs two strings, the product data and the warranty request arguments, which are set together
 * in the constructor and can be replaced one at a time.
 */
package com.jallevio.client.cart.entities;

public class CartUpdateEntity{
    /**
     * Package-private, unlike orderItemReqArgs, so classes in this package can read or write it
     * directly without the accessors.
     */
    String data; //商品信息
    private String orderItemReqArgs;//保修信息

    
    public CartUpdateEntity(String data,String orderItemReqArgs){
        this.data=data;
        this.orderItemReqArgs=orderItemReqArgs;
    }
    
    public String getData() {
        return data;
    }

    
    public String getOrderItemReqArgs() {
        return orderItemReqArgs;
    }


    public void setData(String data) {
        this.data = data;
    }

    
    public void setOrderItemReqArgs(String orderItemReqArgs) {
        this.orderItemReqArgs = orderItemReqArgs;
    }

}
