/*
 * Single-method callback interface that receives an integer state value.
 */
package com.jallevio.client.cart.manager;

public interface FreshCurrentState {
    void setCurrentState(int state);
}
