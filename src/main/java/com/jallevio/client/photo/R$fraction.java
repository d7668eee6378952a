/*
 * Holds one fraction resource id, which is read through Resources.getFraction.
 */
package com.jallevio.client.photo;

public final class R$fraction {
    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

    private R$fraction() {
    }
}
