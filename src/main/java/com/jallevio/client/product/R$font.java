/*
 * Holds the id 2131296256 of the one font resource as a compile-time constant.
 */
package com.jallevio.client.product;

public final class R$font {
    public static final int roboto_medium_numbers = 2131296256;

    private R$font() {
    }
}
