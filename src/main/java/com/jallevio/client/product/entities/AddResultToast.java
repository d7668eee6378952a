/*
 * Holds the result of an add action for display: a toast text, null until set and read through
 * obtainToastTxt, and a toUserCart flag that stays false unless set.
 */
package com.jallevio.client.product.entities;

public class AddResultToast {
    private boolean toUserCart = false;

    private String toastTxt;

    public boolean isToUserCart() {
        return toUserCart;
    }

    public String obtainToastTxt() {
        return toastTxt;
    }

    public void setToUserCart(boolean toUserCart) {
        this.toUserCart = toUserCart;
    }

    public void setToastTxt(String toastTxt) {
        this.toastTxt = toastTxt;
    }
}
