/*
 * Serializable flag holder; resetFromCheckAll is its only setter and isFromCheckAll reads the
 * value back.
 */
package com.jallevio.client.cart.entities;

import java.io.Serializable;

public class CalculatePrice implements Serializable {
    boolean isFromCheckAll;

    public boolean isFromCheckAll() {
        return isFromCheckAll;
    }

    public void resetFromCheckAll(boolean isFromCheckAll) {
        this.isFromCheckAll = isFromCheckAll;
    }
}
