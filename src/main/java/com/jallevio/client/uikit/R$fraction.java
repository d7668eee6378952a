/*
 * Holds one int ID constant; the fraction value is not stored here.
 */
package com.jallevio.client.uikit;

/**
 * Resource class
 */
public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

    private R$fraction() {
    }

}
