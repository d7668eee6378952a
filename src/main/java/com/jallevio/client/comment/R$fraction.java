/*
 * Holds one fraction resource ID, read through Resources.getFraction(id, base, pbase).
 */
package com.jallevio.client.comment;

public final class R$fraction {
  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

  private R$fraction() {}
}
