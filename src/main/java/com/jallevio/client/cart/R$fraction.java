/*
 * Holds one named int constant, 2131361792; the value is a whole number, not a fractional amount,
 * whatever the class name suggests.
 */
package com.jallevio.client.cart;

/**
 * Class defining the application's resources
 */

public final class R$fraction {
    /**
     * This private constructor is the only one, which together with final leaves the static field
     * as the class's only use.
     */
    private R$fraction() {
    }

    /**
     * hwprogressbar_comet_tail_alpha_transfer_factor的资源id
     * 2131361792
     */
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;
}
