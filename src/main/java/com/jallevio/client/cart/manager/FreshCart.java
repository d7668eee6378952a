/*
 * Callback handed to the cart item factory; declares cart and timing-rush refresh calls.
 */
package com.jallevio.client.cart.manager;

public interface FreshCart {

    void setFreshcart(boolean isPlain, int mTabSelectIndex);
    void refreshTimingRush(int size);

}
