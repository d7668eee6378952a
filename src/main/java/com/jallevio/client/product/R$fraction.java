/*
 * Holds the id 2131361792 of the one fraction resource, not the fraction itself.
 */
package com.jallevio.client.product;

public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

    private R$fraction() {
    }
}
