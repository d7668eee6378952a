/*
 * Holds the single font resource ID, 0x7f090000, as an inlined constant.
 */
package com.jallevio.client.address;

public final class R$font {
  public static final int roboto_medium_numbers = 0x7f090000;

  private R$font() {}
}
