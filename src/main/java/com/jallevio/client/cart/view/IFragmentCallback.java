package com.jallevio.client.cart.view;

/**
 * Receives edit-mode changes through isEdit and price refresh requests through setPrice.
 */
public interface IFragmentCallback {

    /**
     * IFragmentCallback
     *
     * @param isEdit isEd
     */
    void isEdit(boolean isEdit);

    /**
     * IFragmentCallback
     */
    void setPrice();

}
