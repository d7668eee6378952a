/*
 * Holds one constant ID of a fraction resource; the fraction itself is read through
 * Resources.getFraction.
 */
package com.jallevio.client.framework;

public final class R$fraction {

  public static final int hwprogressbar_comet_tail_alpha_transfer_factor = 2131361792;

  private R$fraction() {
  }
}
