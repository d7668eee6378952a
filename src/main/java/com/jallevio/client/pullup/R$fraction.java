/*
 * Holds one fraction resource ID (type 0x0a), read with Resources.getFraction(id, base, pbase).
 */
package com.jallevio.client.pullup;

public final class R$fraction {
  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

  private R$fraction() {}
}
