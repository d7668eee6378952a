package com.jallevio.client.cart.view;

/**
 * Tracks checked item ids separately for normal and edit mode.
 */
public interface IProductCheckListener {

    void addNormalList(String itemId);

    void removeNormalList(String itemId);

    void addEdit(String itemId);

    void removeEdit(String itemId);

    /**
     * Determine if the item id is checked
     * @param itemId skuCode together
     * @return boolean
     */
    boolean isChecked(String itemId);
}
