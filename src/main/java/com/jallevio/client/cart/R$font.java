package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$font {
    /**
     * The private constructor blocks instantiation. roboto_medium_numbers = 2131296256 =
     * 0x7F090000 is type 0x09, entry 0.
     */
    private R$font() {
    }

    /**
     * roboto_medium_numbers的资源id
     * 2131296256
     */
    public static final int roboto_medium_numbers = 2131296256;
}
