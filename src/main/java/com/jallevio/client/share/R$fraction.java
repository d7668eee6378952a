/*
 * A single int constant, 2131361792; the field holds an int, not a fractional value.
 */
package com.jallevio.client.share;

public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

    private R$fraction() {
    }
}
