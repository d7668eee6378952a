/*
 * Holds one fraction resource ID, type byte 0x0a, entry 0, whose value is read with
 * Resources.getFraction.
 */
package com.jallevio.client.message;

public final class R$fraction
{

    public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

    private R$fraction()
    {
    }
}
