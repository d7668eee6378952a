/*
 * Holds one fraction resource identifier, 0x7f0a0000, which is read with Resources.getFraction(id,
 * base, pbase).
 */
package com.jallevio.client.discovernew;

public final class R$fraction {
  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 0x7f0a0000;

  private R$fraction() {}
}
