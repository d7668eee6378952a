/*
 * Carries one boolean, set by the constructor and changeable through the setter, that marks
 * whether loading should be shown.
 */
package com.jallevio.client.cart.entities;

public class CartShowLoadingEvent{
    private boolean isShowLoading=false;
    
    public CartShowLoadingEvent(boolean isShowLoading){
        this.isShowLoading=isShowLoading;
    }

    public boolean isShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }    
}
