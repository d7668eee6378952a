/*
 * One fraction resource identifier, type byte 0x0a. Resolving it yields the fraction.
 */
package com.jallevio.client.cache;

public final class R$fraction {

    	public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

    	private R$fraction() {
    	}
}
