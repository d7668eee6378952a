/*
 * Gson target for the default delivery location reply; a new instance has success false and a null
 * shoppingConfg, which is what gets posted when the request or parsing fails.
 */
package com.jallevio.client.deliveryAddress.entities;

public class DefaultMapLocation {
    private boolean success;
    private ShoppingConfg shoppingConfg;


    public ShoppingConfg getShoppingConfg() {
        return shoppingConfg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setShoppingConfg(ShoppingConfg shoppingConfg) {
        this.shoppingConfg = shoppingConfg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
