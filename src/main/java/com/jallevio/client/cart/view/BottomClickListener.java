package com.jallevio.client.cart.view;

/**
 * Hears the cart's bottom bar in edit mode: select-all toggled, delete pressed, and deletion
 * confirmed.
 */
public interface BottomClickListener {
    void isSelectAll(boolean isSelectAll);

    void doDelete();

    void refreshView();
}
